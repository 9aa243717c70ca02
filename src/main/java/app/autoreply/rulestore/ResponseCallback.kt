/*
 * Bundles three untyped slots, root, extra and source, whose meaning depends on which interface
 * reads them and on kind. As a Retrofit callback, a successful web-server reply replaces the rule
 * model's reply messages and launches a reply job in the app scope, using the rule, the received
 * message and the notification held in the slots. As a content-info provider the same slots are
 * read back as description, link URI and content URI. As a root holder, root is returned as a view
 * whose type is picked by kind.
 */
package app.autoreply.rulestore

import android.net.Uri
import android.content.ClipDescription
import android.service.notification.StatusBarNotification
import android.view.View
import android.widget.RelativeLayout
import android.widget.ScrollView
import app.autoreply.dao.DataConverters
import app.binding.RootHolder
import app.ime.InputContentInfoCompat as ContentInfoProvider
import app.reply.ReplyRuleJob as ReplyTask
import com.prilavex.autoreply.data.local.db.AutoReplyDb_Impl
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.ReceiveMessageModel
import com.prilavex.autoreply.models.WebServerResponseModel
import di.AppScope
import di.CoroutineBuilders
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCallback private constructor(@JvmField val kind: Int) : ContentInfoProvider, RootHolder, Callback<WebServerResponseModel> {
    @JvmField var root: Any? = null

    /** The database of the reply-message DAO (kind 0). */
    val db: AutoReplyDb_Impl get() = root as AutoReplyDb_Impl
    @JvmField var extra: Any? = null
    @JvmField var source: Any? = null

    constructor() : this(1)

    /**
     * Kind 0 setup. root must stay this database for db to cast, and the insertion adapter is
     * given this object itself.
     */
    constructor(database: AutoReplyDb_Impl) : this(0) {
        this.source = DataConverters()
        this.root = database
        this.extra = ModelInsertionAdapter(this, 6)
    }

    /**
     * General form. The caller must store values that match whichever role will read them. Nothing
     * is checked until a getter or onResponse casts the slots.
     */
    constructor(
        root: Any?,
        kind: Int,
        extra: Any?,
        source: Any?
    ) : this(kind) {
        this.root = root
        this.extra = extra
        this.source = source
    }

    override fun unwrap(): Any? {
        return null
    }

    override fun requestPermission() {
    }

    override fun onFailure(call: Call<WebServerResponseModel>, t: Throwable) {
    }

    override fun onResponse(
        call: Call<WebServerResponseModel>,
        response: Response<WebServerResponseModel>
    ) {
        try {
            // An unsuccessful reply, a null body or null messages leave the rule's replies
            // untouched and launch nothing. Any Exception thrown while handling the reply,
            // including one from the casts below, ends the handling without a reply job.
            if (response.isSuccessful) {
                val model = response.body()
                if (model != null) {
                    val webServerResponseList = model.messages
                    if (webServerResponseList != null) {
                        val messageRuleModel = root as MessageRuleModel
                        val receiveMessageModel = extra as ReceiveMessageModel
                        val statusBarNotification = source as StatusBarNotification
                        // Clearing first means the list holds only this response's messages. A
                        // non-null but empty messages list still clears the replies, and then the
                        // check below launches nothing.
                        messageRuleModel.replyMessages.clear()
                        webServerResponseList.map {
                            messageRuleModel.replyMessages.add(it.message)
                        }
                        if (messageRuleModel.replyMessages.isNotEmpty()) {
                            CoroutineBuilders.launch(
                                AppScope.INSTANCE,
                                null,
                                null,
                                ReplyTask(
                                    messageRuleModel,
                                    receiveMessageModel,
                                    statusBarNotification,
                                    null
                                ),
                                3
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }

    }

    override fun getDescription(): ClipDescription? {
        return extra as ClipDescription?
    }

    override fun getLinkUri(): Uri? {
        return source as Uri?
    }

    override fun getContentUri(): Uri? {
        return root as Uri?
    }

    override fun getRoot(): View? {
        // Kind 3 expects a ScrollView in root. Every other kind, including 0 and 1, casts root to
        // RelativeLayout.
        return when (kind) {
            3 -> root as ScrollView?
            else -> root as RelativeLayout?
        }
    }
}
