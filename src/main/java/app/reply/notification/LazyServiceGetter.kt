/*
 * Lazily looks up one of two dependencies through d_2.n(owner).get, choosing which one by the type
 * value given at construction.
 */
package app.reply.notification

import app.autoreply.dao.AutoReplyRepository
import app.prefs.AppPreferences
import com.bumptech.glide.d_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection

class LazyServiceGetter(val owner: NotificationHandler, val type: Int) :
    Lambda<Any?>(0), Function0<Any?> {
    /**
     * Type 0 returns the AutoReplyRepository. Any other value, such as 1 or -3, returns
     * AppPreferences.
     */
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                d_2.n(owner).get(
                    Reflection.getOrCreateKotlinClass(AutoReplyRepository::class.java),
                    null,
                )
            }
            else -> {
                d_2.n(owner).get(
                    Reflection.getOrCreateKotlinClass(AppPreferences::class.java),
                    null,
                )
            }
        }
    }
}
