/*
 * Builds a phase sequence from a fixed list of NavDestinationFilter phases picked by mode, and
 * keeps an enabled flag that isEnabled reports.
 */
package response;

import app.adapter.NavDestinationFilter;

import pipeline.PhaseSequence;

public final class PipelinePhase extends PhaseSequence {
    public final boolean enabled;
    public final int mode;

    public PipelinePhase(boolean enabled, int mode) {
        // The phase array is built by a static method because it has to exist before super runs.
        // The static filters are already set, since class initialization finishes before any
        // constructor runs.
        super(phases(mode));
        this.mode = mode;
        this.enabled = enabled;
    }

    private static NavDestinationFilter[] phases(int mode) {
        // Mode 1 gives five phases in order: Receive, Parse, Transform, State, After. Every other
        // mode, 0 included, gives Before, State, After.
        switch (mode) {
            case 1:
                return new NavDestinationFilter[]{RECEIVE, PARSE, TRANSFORM, STATE_2, AFTER_2};
            default:
                return new NavDestinationFilter[]{BEFORE, STATE, AFTER};
        }
    }

    @Override
    public final boolean isEnabled() {
        switch (this.mode) {
            case 0:
                return this.enabled;
            default:
                return this.enabled;
        }
    }

    public static final NavDestinationFilter BEFORE = new NavDestinationFilter("Before", 2);
    public static final NavDestinationFilter STATE = new NavDestinationFilter("State", 2);
    public static final NavDestinationFilter AFTER = new NavDestinationFilter("After", 2);

    public static final NavDestinationFilter RECEIVE = new NavDestinationFilter("Receive", 2);
    public static final NavDestinationFilter PARSE = new NavDestinationFilter("Parse", 2);
    public static final NavDestinationFilter TRANSFORM = new NavDestinationFilter("Transform", 2);
    /**
     * STATE_2 and AFTER_2 reuse the names State and After but are separate objects from STATE and
     * AFTER.
     */
    public static final NavDestinationFilter STATE_2 = new NavDestinationFilter("State", 2);
    public static final NavDestinationFilter AFTER_2 = new NavDestinationFilter("After", 2);
}
