/*
 * Declares two POST calls, built by Retrofit, that send a request model as the JSON body and give
 * back a Call for the response model. @Url replaces the client's base address, so callers pass the
 * full endpoint each time. The header map lets each call carry its own headers.
 */
package app.api

import com.prilavex.autoreply.models.GptRequestModel
import com.prilavex.autoreply.models.GptResponseModel
import com.prilavex.autoreply.models.WebServerRequestModel
import com.prilavex.autoreply.models.WebServerResponseModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The two requests of the reply engine. Each takes its full address, so one client serves the
 * chat-completions server and any user's web server.
 */
interface ApiService {

    @POST
    fun chatCompletion(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: GptRequestModel
    ): Call<GptResponseModel>

    @POST
    fun webServer(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: WebServerRequestModel
    ): Call<WebServerResponseModel>
}
