// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is only on JitPack): a small pie
// chart view that draws the entries it is given as arcs in the data set's colours, with a hole
// and a centre text.
package com.github.mikephil.charting.components;

/** The legend under the chart: a colour square and the label of each slice. */
public class Legend extends ComponentBase {
}
