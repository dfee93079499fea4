/*
 * Snapshot of the screen: the error and order data it opened with, plus the cancel and dismiss
 * flags.
 */
package com.torletor.platform.cart.start.collect.order.mvi

import com.lansatec.core.error.errors.BaseNetworkError

data class StartCollectOrderState(
    val baseNetworkError: BaseNetworkError?,
    val orderId: String?,
    val orderType: String?,
    val isEditOrderSession: Boolean,
    val isCancelInProgress: Boolean,
    val isDismissRequested: Boolean,
)
