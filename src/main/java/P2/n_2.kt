/*
 * Answers Glide's question of which request managers sit under a fragment manager. It walks the
 * fragments depth-first, looks up each fragment's lifecycle in the retriever's map, and skips
 * fragments that have no entry.
 */
package P2

import androidx.fragment.app.FragmentManager
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.RequestManagerTreeNode

/**
 * The request managers below a fragment manager (Glide's SupportRequestManagerTreeNode): those
 * the retriever keeps for the lifecycles of its fragments and of their children.
 */
class n_2(private val retriever: app.core2.Dispatcher, private val fragmentManager: FragmentManager) : RequestManagerTreeNode {
    override fun getDescendants(): Set<RequestManager> {
        val result = HashSet<RequestManager>()
        collect(fragmentManager, result)
        return result
    }

    private fun collect(manager: FragmentManager, result: MutableSet<RequestManager>) {
        // The map is keyed by Lifecycle, the same key T1.j removes; a fragment with no entry adds
        // nothing.
        val managers = retriever.data as java.util.HashMap<*, *>
        for (fragment in manager.fragments) {
            (managers[fragment.lifecycle] as RequestManager?)?.let { result.add(it) }
            collect(fragment.childFragmentManager, result)
        }
    }
}
