package request

import com.bumptech.glide.request.RequestOptions

/** Glide request options. */
open class RequestSettings : RequestOptions()
