/*
 * On each fragment attach, drops the fragment's tag from the owner's tags and tagMap; a tag found
 * in tags also gets the owner's observer added to its lifecycle.
 */
package app.autoreply

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener

class FragmentTagCleaner(
    val owner: DialogTagStore
) : FragmentOnAttachListener {
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        with(owner) {
            if (tags.remove(fragment.tag)) {
                fragment.lifecycle.addObserver(observer)
            }
            tagMap.remove(fragment.tag)
        }
    }
}
