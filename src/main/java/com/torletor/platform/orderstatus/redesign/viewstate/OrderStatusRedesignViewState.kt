/*
 * Gathers everything the redesigned order status screen shows into one value: the variant, order
 * title, section states, screen mode and bottom button type. The status card and about-order
 * section are always present, while goods, delivery address, pickup address, pickup card and coach
 * mark can be null.
 */
package com.torletor.platform.orderstatus.redesign.viewstate

import com.torletor.platform.orderstatus.ButtonType
import com.torletor.platform.orderstatus.mvi.OrderStatusRedesignVariant

public data class OrderStatusRedesignViewState(
    val variant: OrderStatusRedesignVariant,
    val orderNumberTitle: String,
    val isBannerCardVisible: Boolean,
    val statusCard: StatusCardViewState,
    val myGoods: MyGoodsViewState?,
    val aboutOrder: AboutOrderViewState,
    val deliveryAddress: DeliveryAddressViewState?,
    val pickupAddress: String?,
    val aboutPickupCard: AboutPickupCardViewState?,
    val isAddEmailCardVisible: Boolean,
    val isQrSkeleton: Boolean,
    val screenMode: OrderStatusScreenModeRedesign,
    val coachMark: OrderStatusCoachMarkRedesign?,
    val bottomButtonType: ButtonType,
)
