// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is only on JitPack): a small pie
// chart view that draws the entries it is given as arcs in the data set's colours, with a hole
// and a centre text.
package com.github.mikephil.charting.components;

/** A part of a chart that can be switched off. */
public abstract class ComponentBase {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
