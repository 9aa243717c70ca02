package actionmode

import android.content.Context
import androidx.appcompat.view.SupportActionModeWrapper

/** An appcompat action mode, as the action-mode callback wrapper receives it. */
abstract class ActionModeHandle : androidx.appcompat.view.ActionMode()

/** The framework ActionMode wrapping one appcompat action mode ([handle]). */
class ActionModeInfo(context: Context, @JvmField val handle: ActionModeHandle) : SupportActionModeWrapper(context, handle)

/** A callback that receives appcompat action modes. */
interface ActionModeListener
