/*
 * Each call answers the same fragment instance it was constructed with.
 */
package providers

import androidx.fragment.app.Fragment

/** Gives the fragment itself as the owner of its view models (the store ViewModelLoader uses). */
class FragmentOwnerProvider(private val fragment: Fragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = fragment
}
