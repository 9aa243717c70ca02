// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.reply.coroutine

import app.http.RequestBuilder
import app.response.ResponseHandler
import app.stream.StreamReader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// Holds the suspended state of NavDestinationFilter.execute between resumptions.
class CoroutineStateMachine(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var model: ReplyModel? = null

    var sender: RequestBuilder? = null

    var receiver: ResponseHandler? = null

    var first: Ref.ObjectRef<Any>? = null

    var second: Ref.ObjectRef<Any>? = null

    var reader: StreamReader? = null
    var text: String? = null

    var third: Ref.ObjectRef<Any>? = null
    var result: Any? = null
    var label: Int = 0

    var helper: NavDestinationFilter? = null

    /**
     * Sets the sign bit of label so NavDestinationFilter.execute can tell that this call resumes a
     * suspension. The low bits still hold the step to continue from. The outcome of the previous
     * step is stored in result first.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        // Calls execute with null for every ordinary argument and this object as the continuation,
        // so the resumed code reads its working values from the fields of this object rather than
        // from the arguments.
        return (NavDestinationFilter::execute as (Any?, Any?, Any?, Any?, Continuation<Any?>) -> Any?)(
            null,
            null,
            null,
            null,
            this
        )
    }
}
