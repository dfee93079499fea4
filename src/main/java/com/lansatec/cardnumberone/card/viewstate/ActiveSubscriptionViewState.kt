/*
 * Immutable display data for one active subscription, holding the raw and mapped subtitles side by
 * side; only isNewSubscription has a default, true when omitted.
 */
package com.lansatec.cardnumberone.card.viewstate

import com.torletor.platform.entity.coupons.Subscription

data class ActiveSubscriptionViewState(
    val extraParamsForMapping: ExtraParams,
    val autoProlongation: String,
    val onlinePurchase: Boolean,
    val promoId: String,
    val title: String,
    val subtitle: String,
    val subtitleMapped: String,
    val status: Subscription.Data.Subscription.Status,
    val imageUrl: String,
    val expirationDate: String,
    val isNewSubscription: Boolean = true
)
