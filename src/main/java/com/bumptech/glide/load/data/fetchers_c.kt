package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri

/** The fetcher of a content [uri]: kind 1 opens an InputStream, any other kind a ParcelFileDescriptor. */
fun a_2(resolver: ContentResolver, uri: Uri, kind: Int): DataFetcher<*> =
    if (kind == 1) StreamLocalUriFetcher(resolver, uri) else FileDescriptorLocalUriFetcher(resolver, uri)

/** The fetcher of an asset [path]: kind 1 opens an InputStream, any other kind a ParcelFileDescriptor. */
fun j(assets: AssetManager, path: String, kind: Int): DataFetcher<*> =
    if (kind == 1) StreamAssetPathFetcher(assets, path) else FileDescriptorAssetPathFetcher(assets, path)
