/*
 * Returns true only when the key is absent from store.keys(); kind makes no difference to the
 * result.
 */
package app.navigation

import app.navcore.KeyStore

class ContainsKeyPredicate(
    val store: KeyStore,
    val kind: Int
) : Function1<String, Boolean> {

    override fun invoke(key: String): Boolean {
        return when (kind) {
            0 -> !store.keys().contains(key)
            else -> !store.keys().contains(key)
        }
    }
}
