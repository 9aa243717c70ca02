/*
 * Configures views on the rule-ordering screen, choosing by kind. Kind 0 receives the RecyclerView
 * and gives it padding and item spacing, a reversed vertical layout stacked from the end, and a
 * swipe helper when the activity has an adapter. It then sets that adapter. Any other kind
 * receives a SwipeRefresh and installs a refresh listener built from the activity.
 */
package app.ui.callbacks2

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.SpacingItemDecoration
import app.ui.touch.MessageSwipeCallback
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.ArrangeRuleIndexActivity
import com.prilavex.autoreply.widgets.SwipeRefresh

class ArrangeRuleViewSetup(val activity: ArrangeRuleIndexActivity, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val binding = value as RecyclerView

                val verticalSpaceHeight = binding.resources.getDimension(R.dimen.padding_thin_vertical).toInt()

                // With clipToPadding off, items scroll through the top and bottom padding instead
                // of being cut at its edge.
                binding.clipToPadding = false

                binding.setPadding(0, verticalSpaceHeight, 0, verticalSpaceHeight)

                val horizontal = binding.resources.getDimension(R.dimen.padding_thin_horizontal).toInt()

                binding.addItemDecoration(SpacingItemDecoration(horizontal))

                /*reversed vertical layout manager*/
                val layoutManager = LinearLayoutManager(binding.context, LinearLayoutManager.VERTICAL, true)
                layoutManager.stackFromEnd = true
                binding.setHasFixedSize(true)
                binding.layoutManager = layoutManager

                /*item touch helper*/
                activity.adapter?.also {
                    // The swipe helper is attached only when the activity's adapter is non-null.
                    // With a null adapter the list gets no swipe handling, and its adapter is set
                    // to null.
                    val touchCallback = MessageSwipeCallback(it)
                    val helper = ItemTouchHelper(touchCallback)
                    helper.attachToRecyclerView(binding)
                }

                binding.adapter = activity.adapter
            }

            else -> {
                val binding = value as SwipeRefresh
                binding.setOnRefreshListener(com.google.firebase.crashlytics.internal.concurrency.a_2(activity, 11))
            }
        }
    }
}
