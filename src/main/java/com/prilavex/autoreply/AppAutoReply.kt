/*
 * Application subclass that records itself as a global instance, creates two notification channels
 * on Android O and later, and starts a Koin container. The second channel, suffixed _mute, gets
 * mute and quiet settings before both channels are registered with the NotificationManager. Koin
 * startup runs while holding a lock on a shared object and throws if a container is already
 * recorded.
 */
package com.prilavex.autoreply

import app.adapter.NotificationChannelHelper

import app.autoreply.callbacks.CallbackDispatcher

import B7.b_2

import x7.a_2

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import com.applovin.impl.adview.r_2

class AppAutoReply : Application() {
    companion object {
        /**
         * Set first in onCreate; reading it directly before then throws, which is why appContext
         * checks isInitialized.
         */
        lateinit var instance: AppAutoReply

        /** The application as a Context, or null before onCreate has run. */
        val appContext: android.content.Context?
            get() = if (::instance.isInitialized) instance else null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // Notification channels exist only from API 26, so older devices skip this whole block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            r_2.D()
            val channel =
                NotificationChannelHelper.createChannel(
                    packageName,
                    getString(R.string.notifications_channel_label)
                )
            channel.description = getString(R.string.notifications_channel_label)


            r_2.D()
            // The mute channel's id and label are the main ones with _mute appended; for example,
            // package p gives the id p_mute.
            val mchannel = NotificationChannelHelper.createChannel(
                packageName + "_mute",
                getString(R.string.notifications_channel_label) + "_mute"
            )

            NotificationChannelHelper.applyMuteSettings(mchannel)
            NotificationChannelHelper.applyQuietSettings(mchannel)
            NotificationChannelHelper.applyMuteSettings(mchannel)

            notificationManager.createNotificationChannel(mchannel)
            notificationManager.createNotificationChannel(channel)
        }

        /**
         * start koin
         */
        val appDeclaration = CallbackDispatcher(this, 15)
        // Holding the lock makes the null check on z7.a_2.b and its assignment one step, so two
        // concurrent starts cannot both pass the check.
        synchronized(z7.a_2.a) {
            val koinApplication = a_2()
            if (z7.a_2.b != null) {
                throw b_2("A Koin Application has already been started")
            }
            z7.a_2.b = koinApplication.a
            // The declaration is applied only after the container has been recorded, and the final
            // call comes after that.
            appDeclaration.invoke(koinApplication)
            koinApplication.a.a()
        }
    }
}
