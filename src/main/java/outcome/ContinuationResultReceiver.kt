package outcome

import android.os.Build
import android.os.OutcomeReceiver
import androidx.annotation.RequiresApi
import androidx.core.os.asOutcomeReceiver
import kotlin.coroutines.Continuation

/** An OutcomeReceiver that resumes [continuation] with the result or the error. */
@RequiresApi(Build.VERSION_CODES.S)
fun <R, E : Throwable> ContinuationResultReceiver(continuation: Continuation<R>): OutcomeReceiver<R, E> =
    continuation.asOutcomeReceiver()
