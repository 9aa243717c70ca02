package app.common

import android.net.Uri

/** A deep-link request to match against navigation destinations. */
class LinkRequest(val uri: Uri?, val action: String?, val mimeType: String?)
