/*
 * newBuilder makes a fresh platform GetTopicsRequest.Builder; asBuilder returns its argument
 * unchanged and only fixes the static type.
 */
package app.measurement

import android.adservices.topics.GetTopicsRequest

/** Builders of platform topics requests. */
object TopicsRequestBuilder {
    @JvmStatic
    fun newBuilder(): GetTopicsRequest.Builder = GetTopicsRequest.Builder()

    @JvmStatic
    fun asBuilder(builder: GetTopicsRequest.Builder): GetTopicsRequest.Builder = builder
}
