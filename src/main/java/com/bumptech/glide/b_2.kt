package com.bumptech.glide

import android.content.Context
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.RequestManagerRetriever
import com.bumptech.glide.manager.RequestManagerTreeNode

/** Glide's request-manager factory, with its build method under the short name [e]. */
interface b_2 : RequestManagerRetriever.RequestManagerFactory {
    fun e(glide: Glide, lifecycle: Lifecycle, treeNode: RequestManagerTreeNode, context: Context): RequestManager

    override fun build(glide: Glide, lifecycle: Lifecycle, requestManagerTreeNode: RequestManagerTreeNode, context: Context): RequestManager =
        e(glide, lifecycle, requestManagerTreeNode, context)
}
