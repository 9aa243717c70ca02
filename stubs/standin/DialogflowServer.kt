// Stand-in for the Dialogflow ES server (gRPC service google.cloud.dialogflow.v2.Sessions,
// method DetectIntent), which can't be had here. A plain-text gRPC server (served grpc-netty and
// the served Dialogflow message classes) on 127.0.0.1 at a free port; point the app's setting
// "server_dialogflow" (app.api.ServerAddresses) at [url]. It keeps every request and answers a
// text query with one fulfillment text derived from it (see [reply]); a request without a
// session or text is refused with INVALID_ARGUMENT.
package standin

import com.google.cloud.dialogflow.v2.DetectIntentRequest
import com.google.cloud.dialogflow.v2.DetectIntentResponse
import com.google.cloud.dialogflow.v2.Intent
import com.google.cloud.dialogflow.v2.QueryResult
import io.grpc.MethodDescriptor
import io.grpc.Server
import io.grpc.ServerServiceDefinition
import io.grpc.Status
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder
import io.grpc.protobuf.ProtoUtils
import io.grpc.stub.ServerCalls
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class DialogflowServer : AutoCloseable {

    /** Every DetectIntent request received, in order. */
    val requests: MutableList<DetectIntentRequest> = CopyOnWriteArrayList()

    private val detectIntent: MethodDescriptor<DetectIntentRequest, DetectIntentResponse> =
        MethodDescriptor.newBuilder<DetectIntentRequest, DetectIntentResponse>()
            .setType(MethodDescriptor.MethodType.UNARY)
            .setFullMethodName(MethodDescriptor.generateFullMethodName("google.cloud.dialogflow.v2.Sessions", "DetectIntent"))
            .setRequestMarshaller(ProtoUtils.marshaller(DetectIntentRequest.getDefaultInstance()))
            .setResponseMarshaller(ProtoUtils.marshaller(DetectIntentResponse.getDefaultInstance()))
            .build()

    private val server: Server = NettyServerBuilder
        .forAddress(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0))
        .addService(
            ServerServiceDefinition.builder("google.cloud.dialogflow.v2.Sessions")
                .addMethod(detectIntent, ServerCalls.asyncUnaryCall { request, observer ->
                    requests.add(request)
                    val text = request.queryInput.text.text
                    // Only a blank session or text is refused. No credentials are checked, while
                    // the real Sessions service requires an authorized caller.
                    if (request.session.isBlank() || text.isBlank()) {
                        observer.onError(Status.INVALID_ARGUMENT.withDescription("session and text are required").asRuntimeException())
                        return@asyncUnaryCall
                    }
                    val language = request.queryInput.text.languageCode
                    // The text is never matched against intents: every answer names the fallback
                    // intent, and confidence, parameters and webhook fields are left unset.
                    val result = QueryResult.newBuilder()
                        .setQueryText(text)
                        .setLanguageCode(language)
                        .setIntent(Intent.newBuilder().setDisplayName("Default Fallback Intent"))
                        .setFulfillmentText(reply(request.session, text, language))
                        .addFulfillmentMessages(
                            Intent.Message.newBuilder().setText(
                                Intent.Message.Text.newBuilder().addText(reply(request.session, text, language))
                            )
                        )
                    // responseId is just a running count of requests, e.g. response-3, not the
                    // unique id the real service gives.
                    observer.onNext(
                        DetectIntentResponse.newBuilder().setResponseId("response-" + requests.size).setQueryResult(result).build()
                    )
                    observer.onCompleted()
                })
                .build()
        )
        .build()

    /** Address for the setting: plain gRPC on this machine. */
    val url: String get() = "http://127.0.0.1:" + server.port

    fun start(): DialogflowServer {
        server.start()
        return this
    }

    override fun close() {
        server.shutdownNow()
    }

    companion object {
        /** The agent's answer: the session's user id, the language and the text asked. */
        fun reply(session: String, text: String, language: String): String =
            session.substringAfterLast('/') + " asked in " + language + ": \"" + text + "\""
    }
}
