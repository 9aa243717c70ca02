/*
 * getResourceName returns the full "package:type/entry" form of the id.
 */
package app.navstack

import android.content.Context

/** The resource name of an id in [context]; throws Resources.NotFoundException for an unknown id. */
class IdNameResolver(val context: Context, val kind: Int) : (Int) -> String {
    override fun invoke(id: Int): String = context.resources.getResourceName(id)
}
