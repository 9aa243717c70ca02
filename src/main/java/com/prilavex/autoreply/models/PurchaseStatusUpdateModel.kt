/*
 * Reports a purchase update: nullable Purchase, dialog and pro flags, optional error.
 */
package com.prilavex.autoreply.models

import com.android.billingclient.api.Purchase

data class PurchaseStatusUpdateModel(
    val purchase: Purchase?,
    val showDialog: Boolean,
    val isPro: Boolean,
    val errorMessage: String? = null
)
