/*
 * Reads the adapter count when run; with no adapter or no rows nothing scrolls, and five rows
 * scroll to position 4.
 */
package testmessages

import com.prilavex.autoreply.ui.testrule.TestRuleFragment

/** Scrolls the test-rule message list to its last row (posted after rows are added). */
class ScrollAction(val fragment: TestRuleFragment, val kind: Int) : Runnable {
    override fun run() {
        val count = fragment.adapter?.itemCount ?: 0
        if (count > 0) fragment.binding?.messagesRecyclerView?.scrollToPosition(count - 1)
    }
}
