/*
 * Immutable product record pairing a purchasable flag with SKU fields; @JvmField exposes each as a
 * plain Java field.
 */
package com.prilavex.autoreply.models

data class AugmentedSkuDetails (
    @JvmField val canPurchase: Boolean,
    @JvmField val sku: String,
    @JvmField val type: String?,
    @JvmField val price: String?,
    @JvmField val title: String?,
    @JvmField val description: String?,
    @JvmField val originalJson: String?
)
