package androidx.lifecycle

/** ViewModel under its short name. */
abstract class b0_2 : ViewModel()
