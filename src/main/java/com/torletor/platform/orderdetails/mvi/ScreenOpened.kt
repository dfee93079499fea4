/*
 * Tips effect carrying the recipient for which the tips screen opened.
 */
package com.torletor.platform.orderdetails.mvi

import com.torletor.platform.cart.TipsRecipient

data class ScreenOpened(
    val tipsRecipient: TipsRecipient
) : OrderDetailsEffect.Tips()
