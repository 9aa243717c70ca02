package app.collections

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat

/** Loads a drawable resource, through AppCompat when the theme is the context's own. */
object DrawableLoader {
    @JvmStatic
    fun load(context: Context, themedContext: Context, id: Int, theme: Resources.Theme?): Drawable? =
        if (theme == null || theme == themedContext.theme) AppCompatResources.getDrawable(themedContext, id)
        else ResourcesCompat.getDrawable(context.resources, id, theme)
}
