package com.prilavex.autoreply.utils

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager for the paged lists: rows are added from posted tasks while the list may be
 * laying out, so an inconsistency RecyclerView detects during layout is logged and skipped for
 * that pass instead of ending the app.
 */
class WrapContentLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.w("WrapContentLayout", "List changed during layout", e)
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
