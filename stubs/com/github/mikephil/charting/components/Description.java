// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is only on JitPack): a small pie
// chart view that draws the entries it is given as arcs in the data set's colours, with a hole
// and a centre text.
package com.github.mikephil.charting.components;

/** The description text in a corner of the chart (none is set, so none is drawn). */
public class Description extends ComponentBase {
}
