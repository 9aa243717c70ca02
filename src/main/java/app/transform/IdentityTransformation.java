/*
 * A stateless transformation that returns its input holder unchanged and adds nothing to the
 * digest, so one shared INSTANCE suffices.
 */
package app.transform;

import E1.n_2;

import app.resource.NavControllerHolder;

import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransformation implements n_2 {

    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public final NavControllerHolder apply(Context context, NavControllerHolder navControllerHolder, int i, int i2) {
        return navControllerHolder;
    }
}
