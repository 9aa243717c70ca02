package app.actionbar

import android.content.Context

/** The delegate of an activity's action bar; [context] is the activity's context. */
open class ActionBarDelegate(@JvmField val context: Context)
