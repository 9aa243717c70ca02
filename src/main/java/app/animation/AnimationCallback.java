/*
 * Animator listener whose reaction is picked by the type passed in, with the stored data cast for
 * each type. Type 1 forwards start, end and cancel to a c0 along with the view, and type 0 only
 * touches a Transformer. Every other type acts only on end, handing an l0_2 and the view to h0_2.
 */
package app.animation;

import app.transform.Transformer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.core.view.c0;
import androidx.core.view.h0_2;
import androidx.core.view.l0_2;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

public final class AnimationCallback extends AnimatorListenerAdapter {
    /**
     * Must match the class of data, since each branch casts it without a check and a mismatch
     * throws ClassCastException.
     */
    public final int type;
    public final Object data;
    public final View view;

    public AnimationCallback(View view, int type, Object obj) {
        this.type = type;
        this.data = obj;
        this.view = view;
    }

    private final void handleAnimation(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (type) {
            case 1:
                ((c0) this.data).onAnimationCancel();
                return;
            case 0:
                ((Transformer) this.data).getClass();
                return;
            default:
                super.onAnimationCancel(animator);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        View view = this.view;
        Object obj = this.data;
        switch (type) {
            case 0:
                // Only reads a static field, so type 0 does no work on end.
                int i = MaterialSearchView.u;
                return;
            case 1:
                ((c0) obj).a(view);
                return;
            default:
                l0_2 animation = (l0_2) obj;
                animation.a.d(1.0f);
                h0_2.e(view, animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (type) {
            case 0:
                break;
            default:
                super.onAnimationRepeat(animator);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (type) {
            case 1:
                ((c0) this.data).b(this.view);
                return;
            case 0:
                ((Transformer) this.data).getClass();
                return;
            default:
                super.onAnimationStart(animator);
        }
    }
}
