package com.prilavex.autoreply.billing

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.prefs.AppPreferences
import billing.BillingRepository
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.prilavex.autoreply.AppTest
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.MainActivity
import com.prilavex.autoreply.ui.upgrade.UpgradeProFragment
import databinding.MainBinding
import events.UpgradeProEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.launch
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpgradeProTest : AppTest() {

    @Test
    fun unpaidUpgradeScreenListsPlans() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(2)
        val binding = main.binding as MainBinding
        println("adContainer visibility=" + binding.adContainer.visibility + " children=" + binding.adContainer.childCount)
        println("billing row visibility=" + (binding.drawerHeader.billingLayout as View).visibility)
        val repo = GlobalContext.get().get<BillingRepository>()
        println("billingClient=" + repo.billingClient)
        val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main.immediate)
        scope.launch { repo.eventsView.flow.collect { println("EVENT " + it) } }
        scope.launch { repo.purchaseEventsView.flow.collect { println("PEVENT " + it) } }
        (androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle as androidx.lifecycle.LifecycleRegistry).handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_CREATE)
        idle(3)
        println("billingClient=" + repo.billingClient + " ready=" + repo.billingClient?.isReady)
        println("adContainer visibility=" + binding.adContainer.visibility + " children=" + binding.adContainer.childCount)
        EventBus.getDefault().post(UpgradeProEvent)
        idle(2)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val frag = host.childFragmentManager.primaryNavigationFragment as UpgradeProFragment
        val b = frag.binding!!
        println("prices " + b.monthlyPriceText.text + " " + b.quarterlyPriceText.text + " " + b.semiAnnuallyPriceText.text + " " + b.annuallyPriceText.text)
        b.monthlyPlan.performClick()
        idle(2)
        val snack = main.window.decorView.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)
        println("snack=" + snack?.text)

        val purchase = Purchase("""{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"monthly_subscription","purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"tok-1","acknowledged":true}""", "sig")
        repo.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(purchase))
        idle(2)
        val prefs = GlobalContext.get().get<AppPreferences>()
        println("isPurchased=" + prefs.isPurchased)
        println("next=" + shadowOf(main).nextStartedActivity)
        assertTrue(prefs.isPurchased)
    }
}
