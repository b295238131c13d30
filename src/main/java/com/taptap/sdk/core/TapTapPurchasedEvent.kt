/*
 * Carries one purchase's order, product, amount, currency, payment method and extra JSON
 * properties.
 */
package com.taptap.sdk.core

import org.json.JSONObject

data class TapTapPurchasedEvent(
    val orderId: String?,
    val productName: String?,
    val amount: Double,
    val currencyType: String?,
    val paymentMethod: String?,
    val properties: JSONObject?,
)
