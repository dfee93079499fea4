/*
 * Bundles what one status card shows: texts, ordered step icons, visibility flags, and nested
 * banner and notification states from OrderStatusViewState.
 */
package com.torletor.platform.orderstatus.redesign.viewstate

import com.torletor.platform.orderstatus.OrderStatusViewState

import kotlinx.collections.immutable.ImmutableList

/**
 * Data class equality compares every property, including the step list by content; assembledText
 * and qrCodeUrl may be null.
 */
data class StatusCardViewState(
    val title: String,
    val description: String,
    val steps: ImmutableList<StatusStepViewState>,
    val isPickup: Boolean,
    val isRatingVisible: Boolean,
    val ratingStartLabel: String,
    val ratingEndLabel: String,
    val assembledText: String?,
    val qrCodeUrl: String?,
    val isWillBeSoonHintVisible: Boolean,
    val verificationNotification: OrderStatusViewState.VerificationNotificationViewState,
    val courierEtaBanner: OrderStatusViewState.CourierEtaBannerViewState,
    val nonClickArea: OrderStatusViewState.NonClickAreaViewState,
)
