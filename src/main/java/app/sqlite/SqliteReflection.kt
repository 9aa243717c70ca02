/*
 * The lazy is synchronized by default, so ProviderFactory(4) runs once, on first access.
 */
package app.sqlite

import app.navigation.ProviderFactory

/** SQLiteDatabase's hidden thread-session method, looked up once (ProviderFactory kind 4). */
object SqliteReflection {
    @JvmField
    val threadSessionMethod: Lazy<Any?> = lazy(ProviderFactory(4))
}
