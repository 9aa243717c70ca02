/*
 * A SourceKey that maps a resource to another at a target width and height.
 */
package app.imagedecode;

import app.resource.NavControllerHolder;

import android.content.Context;

public interface Transformation extends SourceKey {
    NavControllerHolder transform(Context context, NavControllerHolder resource, int width, int height);
}
