/*
 * Drives the app's Pro state through the billing repository, ads manager and splash screen, and
 * checks what each state shows. As no store answers, tests call the repository's purchase callback
 * and the BillingResponseListener callbacks directly with hand-built Purchase and ProductDetails
 * objects, then build MainActivity or open the upgrade screen with an UpgradeProEvent. Pro status
 * is read back from AppPreferences, the ad container and billing row visibility, and whether the
 * report CSV carries the upgrade line. The ads and consent managers are lazy, so their
 * isInitialized state shows whether anything was started.
 */
package com.prilavex.autoreply.billing

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import app.ads.AdsManager
import app.config.remote.RemoteConfigManager
import app.prefs.AppPreferences
import app.services.WebRequestHandler
import billing.BillingRepository
import billing.BillingResponseListener
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsResult
import com.google.android.gms.ads.AdView
import com.prilavex.autoreply.AppTest
import com.prilavex.autoreply.rules.buildMain
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.AugmentedSkuDetails
import com.prilavex.autoreply.notification.NotificationService
import com.prilavex.autoreply.ui.AddEditRuleActivity
import com.prilavex.autoreply.ui.ArrangeRuleIndexActivity
import com.prilavex.autoreply.ui.MainActivity
import com.prilavex.autoreply.ui.splash.SplashActivity
import com.prilavex.autoreply.ui.upgrade.UpgradeProFragment
import databinding.MainBinding
import events.UpgradeProEvent
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Upgrade to Pro, billing, ads, consent and remote config. The real billing client reaches no store
 * here, so the app is unpaid until a test hands the repository a purchase itself.
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeProTest : AppTest() {

    private val prefs get() = GlobalContext.get().get<AppPreferences>()
    private val billing get() = GlobalContext.get().get<BillingRepository>()
    /**
     * A result with response code OK, shared by every callback call meant to succeed.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()

    /** Robolectric runs no startup provider: move the process lifecycle to CREATED as ProcessLifecycleInitializer does. */
    @Before
    fun startProcessLifecycle() {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    /**
     * Builds a Purchase from the JSON text the billing library parses, with a token per product;
     * state and acknowledged go straight into the JSON so callers can vary them.
     */
    private fun purchase(product: String, state: Int = 0, acknowledged: Boolean = true) = Purchase(
        """{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"$product","purchaseTime":1700000000000,
        "purchaseState":$state,"purchaseToken":"token-$product","acknowledged":$acknowledged}""", "signature")

    private fun openUpgrade(main: MainActivity): UpgradeProFragment {
        // Posting UpgradeProEvent on the default EventBus opens the upgrade screen; the cast below
        // fails if the primary fragment is anything else.
        EventBus.getDefault().post(UpgradeProEvent)
        idle(2)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as UpgradeProFragment
    }

    private fun reportCsv() = runBlocking {
        // Reads the message report as CSV text; when unpaid its last row is the upgrade notice
        // followed by four empty fields, which the tests use as the Pro check.
        WebRequestHandler(0).getMessageReportCsv(JSONObject("""{"type":0}""")).data as String
    }

    @Test
    fun unpaidUpgradeScreenListsPlansAndMainShowsAdSlot() {
        val main = buildMain()
        val binding = main.binding as MainBinding
        // The store is unavailable: the billing setup leaves the app unpaid.
        assertTrue(billing.billingClient != null)
        assertFalse(prefs.isPurchased)
        assertEquals(View.VISIBLE, binding.adContainer.visibility)
        val banner = binding.adContainer.getChildAt(0) as AdView
        // The banner AdView sits in the slot but has no child views, so no ad has been loaded into
        // it.
        assertEquals(0, banner.childCount)
        assertEquals(View.VISIBLE, (binding.drawerHeader.billingLayout as View).visibility)
        assertTrue(reportCsv().endsWith("Upgrade to pro for full report.,,,,"))

        val upgrade = openUpgrade(main).binding!!
        // With no product details from the store, these four prices come from the app itself.
        assertEquals(listOf("$4.99", "$9.99", "$15.99", "$30.99"), listOf(upgrade.monthlyPriceText, upgrade.quarterlyPriceText,
            upgrade.semiAnnuallyPriceText, upgrade.annuallyPriceText).map { it.text.toString() })
        // The monthly badge is hidden while unpaid; the Pro user sees it, as the purchase test
        // checks.
        assertEquals(View.GONE, upgrade.monthlyBadge.visibility)

        // Without the store's product details no purchase flow starts; the user is told.
        upgrade.monthlyPlan.performClick()
        idle(1)
        // The snackbar is found by the Material library's text id anywhere in the window.
        val snack = main.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(main.getString(R.string.purchase_failed), snack.text.toString())
        assertFalse(prefs.isPurchased)
    }

    @Test
    fun storeProductDetailsAreListed() {
        // The product-details answer of the billing setup, as the store would give it.
        val main = buildMain()
        val json = """{"productId":"quarterly_subscription","type":"subs","title":"Quarterly (Auto Reply)","name":"Quarterly",
            "description":"Pro for three months","localizedIn":["en-US"],"skuDetailsToken":"details-token",
            "subscriptionOfferDetails":[{"offerIdToken":"offer-token","basePlanId":"quarterly","offerTags":[],
            "pricingPhases":[{"priceAmountMicros":7490000,"priceCurrencyCode":"EUR","formattedPrice":"€7.49","billingPeriod":"P3M","recurrenceMode":1}]}]}"""
        // ProductDetails has no public constructor, so its JSON constructor is reached by
        // reflection; the pricing phase's formattedPrice is the text the card shows.
        val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json)
        // Fed through the listener the billing setup uses, with one product and an empty list of
        // unfetched ones.
        BillingResponseListener(billing).onProductDetailsResponse(ok, QueryProductDetailsResult.create(listOf(details), listOf()))
        idle(2)
        // The store's price is shown and the card carries the store's product; the others keep their fallback.
        val upgrade = openUpgrade(main).binding!!
        assertEquals("€7.49", upgrade.quarterlyPriceText.text.toString())
        // The card's tag holds AugmentedSkuDetails whose sku is the store's productId.
        assertEquals("quarterly_subscription", (upgrade.quarterlyPlan.tag as AugmentedSkuDetails).sku)
        assertEquals("$4.99", upgrade.monthlyPriceText.text.toString())
    }

    @Test
    fun ruleScreensOpenWithTheirBannerSlot() {
        // Both rule screens are built on their own, without MainActivity, so each one sets up its
        // own banner slot.
        val editor = Robolectric.buildActivity(AddEditRuleActivity::class.java).setup().get()
        val arrange = Robolectric.buildActivity(ArrangeRuleIndexActivity::class.java).setup().get()
        idle(2)
        assertTrue(editor.binding.flAdContainer.getChildAt(0) is AdView)
        assertTrue(arrange.binding.bannerPremium.getChildAt(0) is AdView)
    }

    @Test
    fun purchaseMakesProChecksPass() {
        val main = buildMain()
        // The default purchase has purchaseState 0 and is acknowledged.
        billing.onPurchasesUpdated(ok, listOf(purchase("monthly_subscription")))
        idle(1)
        assertTrue(prefs.isPurchased)
        // purchasedPlan stores the product id of the purchase.
        assertEquals("monthly_subscription", prefs.preferences.getString("purchasedPlan", ""))

        // MainActivity restarts for the Pro user: no ad slot, no billing row, the full report.
        val restart = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        // The restart clears the task, so the unpaid screen does not stay underneath.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // Building MainActivity from that very intent gives the screen a Pro user sees after the
        // restart.
        val pro = buildMain(restart)
        val binding = pro.binding as MainBinding
        assertEquals(View.GONE, binding.adContainer.visibility)
        // Hidden and empty: no AdView is added at all for Pro.
        assertEquals(0, binding.adContainer.childCount)
        assertEquals(View.GONE, (binding.drawerHeader.billingLayout as View).visibility)
        assertFalse(reportCsv().contains("Upgrade to pro"))
        assertEquals(View.VISIBLE, openUpgrade(pro).binding!!.monthlyBadge.visibility)

        // An action behind the interstitial gate goes on at once, and no interstitial is requested.
        var heard = -1
        GlobalContext.get().get<AdsManager>().execute(pro, 102, object : listeners.InterstitialCloseListener {
            override fun onInterstitialClosed(requestCode: Int?) { heard = requestCode ?: 0 }
        })
        // heard starts at -1 and a null code would become 0, so 102 shows the listener ran at once
        // with the code passed in.
        assertEquals(102, heard)
        // interstitialAdManager is lazy, so an uninitialized one shows no interstitial was ever
        // set up.
        assertFalse(GlobalContext.get().get<AdsManager>().interstitialAdManager.isInitialized())
    }

    @Test
    fun failedPendingRestoredAndLapsedPurchases() {
        buildMain()
        // A cancelled purchase and a pending one grant nothing.
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.USER_CANCELED).build(), null)
        // This purchase carries purchaseState 4 in its JSON instead of the default 0.
        billing.onPurchasesUpdated(ok, listOf(purchase("annually_subscription", state = 4)))
        idle(1)
        assertFalse(prefs.isPurchased)

        // The purchases query of the billing setup restores a purchase, and clears Pro when none is left.
        val answers = BillingResponseListener(billing)
        // A purchase from the query grants Pro even though it is not acknowledged.
        answers.onQueryPurchasesResponse(ok, mutableListOf(purchase("quarterly_subscription", acknowledged = false)))
        idle(1)
        assertTrue(prefs.isPurchased)
        assertEquals("quarterly_subscription", prefs.preferences.getString("purchasedPlan", ""))
        // Spreadsheet sync is switched on first so its reset can be seen when Pro is cleared.
        prefs.preferences.edit().putBoolean("isSyncSpreadsheet", true).commit()
        // An OK answer with no purchases left is what clears Pro.
        answers.onQueryPurchasesResponse(ok, mutableListOf())
        idle(1)
        assertFalse(prefs.isPurchased)
        assertFalse(prefs.preferences.getBoolean("isSyncSpreadsheet", true))
        // The null default proves the plan key is stored as an empty string rather than removed.
        assertEquals("", prefs.preferences.getString("purchasedPlan", null))
    }

    @Test
    fun splashConsentStartsAdsOnlyForUnpaid() {
        // appPurchase true marks the app as Pro for the first splash start, and the policy is
        // already agreed.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putBoolean("isPolicyAgree", true).putBoolean("appPurchase", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The notification listener and the notification permission are both set up front, and
        // both splash runs are then expected to go on to MainActivity.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationService::class.java).flattenToString())
        val ads = GlobalContext.get().get<AdsManager>()

        // Pro: no consent request, no ads started.
        var splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(10)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // consentManager is lazy, so an uninitialized one shows consent was never asked for.
        assertFalse(ads.consentManager.isInitialized())
        assertFalse(ads.initialized)

        // Unpaid: consent is not required, so the ads start before MainActivity opens.
        prefs.preferences.edit().putBoolean("appPurchase", false).commit()
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(10)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(ads.initialized)
        // The ads start while the consent manager's own initialized flag stays false.
        assertFalse(ads.consentManager.value.initialized)
    }

    @Test
    fun remoteConfigServesItsDefaults() {
        val config = GlobalContext.get().get<RemoteConfigManager>()
        // Lets the config's start-up work run on the main looper before its values are read.
        idle(1)
        // is_banner_collapse is false in res/xml/remote_config_defaults.xml (the code's own default is true).
        assertFalse(config.isBannerCollapse)
        // The default ads platform, the banner position and the ad switches are all read from the
        // defaults.
        assertEquals("admob", config.defaultAdsPlatform)
        assertEquals("bottom", config.bannerCollapsePosition)
        assertTrue(config.enableAds && config.showBannerAd && config.showRewardAd)
    }
}
