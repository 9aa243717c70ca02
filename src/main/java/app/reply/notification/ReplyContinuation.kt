// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package app.reply.notification

import android.service.notification.StatusBarNotification
import com.prilavex.autoreply.models.MenuConfigModel
import com.prilavex.autoreply.models.MenuReplyModel
import com.prilavex.autoreply.models.ReceiveMessageModel
import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.s_2

// Holds the suspended state of NotificationHandler.sendMenuReply between resumptions.
class ReplyContinuation(
    val owner: NotificationHandler,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    /**
     * Keeps the locals of sendMenuReply alive across suspension points. The values are written
     * before a suspending call and read back when invokeSuspend re-enters the method.
     */
    var state: Serializable? = null

    var config: MenuConfigModel? = null

    /**
     * indexA and indexB hold loop positions at the moment of suspension, so iteration can continue
     * from the same element after resuming.
     */
    var indexA: Int = 0

    var indexB: Int = 0

    var message: ReceiveMessageModel? = null

    /**
     * Ref.ObjectRef holders keep shared mutable locals, so updates made before suspension are seen
     * after it.
     */
    var first: Ref.ObjectRef<Any>? = null

    var second: Ref.ObjectRef<Any>? = null

    var third: Ref.ObjectRef<Any>? = null

    var fourth: Ref.ObjectRef<Any>? = null

    var primitiveRef: s_2? = null

    var fifth: Ref.ObjectRef<Any>? = null
    var notification: StatusBarNotification? = null

    var result: Any? = null
    var label: Int = 0
    var replyB: MenuReplyModel? = null
    var replyA: MenuReplyModel? = null
    var valueB: Any? = null
    var valueA: Any? = null

    /**
     * Stores the delivered value and sets the sign bit of label, which marks the call as a
     * resumption. The low bits keep the step number.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        // Re-enters sendMenuReply on owner with null arguments and this as the continuation. The
        // menu config, message and notification come from the fields stored here, not from the
        // arguments.
        return (owner::sendMenuReply as (MenuConfigModel?, ReceiveMessageModel?, StatusBarNotification?, Continuation<Any?>) -> Any?)(
            null,
            null,
            null,
            this
        )
    }
}
