package K

// R8 names of androidx.core types.

/** The executor font requests deliver their results on. */
typealias f_2 = java.util.concurrent.Executor

/** CancellationSignal.OnCancelListener */
typealias c_2 = android.os.CancellationSignal.OnCancelListener
