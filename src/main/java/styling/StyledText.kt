package styling

/** Text that carries its own styling. */
interface StyledText : CharSequence
