// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is only on JitPack): a small pie
// chart view that draws the entries it is given as arcs in the data set's colours, with a hole
// and a centre text.
package com.github.mikephil.charting.data;

/** One slice: its value and label. */
public class PieEntry {
    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
