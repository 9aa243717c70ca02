package app.core

import android.content.Context
import app.loader.DataFetcher

/** Fetches media-store data through a file loader or a URI loader, whichever the model suits. */
class FileFetcher(
    @JvmField val context: Context,
    @JvmField val fileLoader: Any,
    @JvmField val uriLoader: Any,
    @JvmField val dataClass: Class<*>,
) : DataFetcher
