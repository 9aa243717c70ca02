package input

import android.widget.EditText

/** Works on the text of [editText]. */
class EditTextController(@JvmField val editText: EditText)
