/*
 * Immutable in-app product record holding display text, price, type, product id and offer token.
 */
package com.prilavex.autoreply.models

data class IapProductModel(
    val title: String,
    val name: String,
    val price: String,
    val type: String,
    val productId: String,
    val description: String,
    val offerToken: String
)
