/*
 * On each broadcast it receives, builds a work request for ReportWidgetUpdateWorker and enqueues
 * it under the name ReportWidgetWork.
 */
package com.prilavex.autoreply.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.prilavex.autoreply.workmanager.ReportWidgetUpdateWorker

import java.util.concurrent.TimeUnit

import app.future.F_2
import app.future.x_2

import o1.l_2
import o1.o_2

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // schedule a widget update one second after boot
        val repeatingRequest = x_2(ReportWidgetUpdateWorker::class.java)
            .i(1000, TimeUnit.MILLISECONDS)
            .b()
        // The request goes in as a one-item list, together with the name ReportWidgetWork.
        l_2(
            o_2.S(context),
            "ReportWidgetWork", 1,
            F_2.E(repeatingRequest), 0
        )
            .K()
    }
}
