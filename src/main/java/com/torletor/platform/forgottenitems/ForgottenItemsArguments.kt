/*
 * Holds the inputs for opening the screen: cart id, context item SKU ids, delivery type and
 * display settings.
 */
package com.torletor.platform.forgottenitems

import com.torletor.kmp.receivemethod.data.DeliveryType

data class ForgottenItemsArguments(
    val cartId: String,
    val contextItemSkuIds: List<String>,
    val deliveryType: DeliveryType,
    val uiConfig: ForgottenItemsUiConfig,
)
