package app.banner;

import android.view.View;
import android.view.ViewGroup;

import java.util.UUID;

/**
 * The banner slot of one screen: the container the banner view goes into. It follows the screen's
 * lifecycle (pause, resume, destroy); destroying it empties and hides the slot.
 */
public final class AdViewWrapper {
    private final ViewGroup container;
    private final String objectId = UUID.randomUUID().toString();
    private boolean paused;

    public AdViewWrapper(ViewGroup container) {
        this.container = container;
    }

    public String getAdviewObjectId() {
        return objectId;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }
}
