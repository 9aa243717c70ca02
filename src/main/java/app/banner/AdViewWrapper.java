/*
 * Ties a banner to its container so a screen can pause, resume or tear it down through one object,
 * identified by a random UUID per wrapper.
 */
package app.banner;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.util.UUID;

/**
 * The banner slot of one screen: the banner view in the container it was put into. It follows the
 * screen's lifecycle (pause, resume, destroy); destroying it destroys the banner, empties and hides
 * the slot.
 */
public final class AdViewWrapper {
    private final ViewGroup container;
    private final AdView adView;
    private final String objectId = UUID.randomUUID().toString();

    public AdViewWrapper(ViewGroup container, AdView adView) {
        this.container = container;
        this.adView = adView;
    }

    public String getAdviewObjectId() {
        return objectId;
    }

    public void pause() {
        adView.pause();
    }

    public void resume() {
        adView.resume();
    }

    public void destroy() {
        adView.destroy();
        // The banner is destroyed before it leaves the container, and GONE then hides the emptied
        // slot so it takes no layout space.
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }
}
