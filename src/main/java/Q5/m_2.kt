package Q5

/** StringsKt (kotlin.text): the string functions the code calls under their shrunk names. */
object m_2 {
    /** contains(other, ignoreCase) */
    @JvmStatic
    fun e1(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    /** isBlank (null counts as blank) */
    @JvmStatic
    fun n1(text: CharSequence?): Boolean = text.isNullOrBlank()

    /** trim */
    @JvmStatic
    fun C1(text: CharSequence): CharSequence = text.trim()
}
