/*
 * Fills a lazy list with one subscriptions entry, picked from the subscriptions part of
 * CardHomeViewState. The entry is either a promo banner, a card for the active subscription, or an
 * empty item. Clicks and the card's visibility become CardHomeStore effects passed to onEffect, so
 * the caller decides what navigation or analytics follow.
 */
package com.lansatec.cardnumberone.card.content.commondelegates

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.card.content.commondelegates.subscriptions.SubscriptionBannerDelegate
import com.lansatec.cardnumberone.card.viewstate.CardHomeViewState
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.helpers.android.onVisible
import com.torletor.uikit.components.subscriptions.ActiveSubscriptionDelegate

fun LazyListScope.commonSubscriptionsSection(
    state: CardHomeViewState,
    onEffect: (CardHomeStore.Effect) -> Unit
) {
    val subscriptionsViewState = state.subscriptionsViewState
    // The banner flag wins: when it is true, no active subscription card is added, even if one is
    // present.
    if (subscriptionsViewState.subscriptionBannerIsVisible) {
        item(key = "BANNER_SUBSCRIPTION_BLOCK_KEY") {
            SubscriptionBannerDelegate(
                onButtonClick = { onEffect(CardHomeStore.Effect.Navigation.PartnersTabSelect) },
                onSubscriptionOfferClick = {
                    onEffect(CardHomeStore.Effect.Navigation.Offer)
                }
            )
        }
    } else {
        // If the banner is hidden and activeSubscription is null, the elvis branch below runs and
        // adds an empty item instead.
        subscriptionsViewState.activeSubscription?.let { subscription ->
            item(key = "ACTIVE_SUBSCRIPTION_BLOCK_KEY") {
                // Sends an analytics effect built from the subscription's fields, with subtitle
                // passed as promoTitle. onVisible below calls it once at least 90% of the card is
                // visible, under the same key as the list item.
                val onVisibleCallback = {
                    onEffect(
                        CardHomeStore.Effect.Analytics.SubscriptionBlockView(
                            status = subscription.status.text,
                            onlinePurchase = subscription.onlinePurchase,
                            autoProlongation = subscription.autoProlongation,
                            promoId = subscription.promoId,
                            promoTitle = subscription.subtitle
                        )
                    )
                }
                // showLabel is false only for NOT_ACTIVATED. The inactive, expired and emphasized
                // styling and the label color all come from extraParamsForMapping, not from
                // status. On click, subtitle is sent as price, autoProlongation as
                // isPayableTillEndOfPeriod and onlinePurchase as hasAgreementWithOperator.
                ActiveSubscriptionDelegate(
                    modifier = Modifier.onVisible(
                        minVisibleFraction = 0.9F,
                        key = "ACTIVE_SUBSCRIPTION_BLOCK_KEY",
                        onVisible = onVisibleCallback
                    ),
                    showLabel = subscription.status != Subscription.Data.Subscription.Status.NOT_ACTIVATED,
                    imageUrl = subscription.imageUrl,
                    isInactive = subscription.extraParamsForMapping.imageIsTranslucent,
                    title = subscription.title,
                    isExpired = subscription.extraParamsForMapping.titleColorIsRed,
                    subtitle = subscription.subtitleMapped,
                    isSubtitleEmphasized = subscription.extraParamsForMapping.subtitleColorIsGray,
                    labelText = subscription.expirationDate,
                    labelColor = subscription.extraParamsForMapping.dateColor(),
                    onClick = {
                        onEffect(
                            CardHomeStore.Effect.Navigation.SubscriptionCouponsList(
                                status = subscription.status.text,
                                isPayableTillEndOfPeriod = subscription.autoProlongation,
                                promoId = subscription.promoId,
                                price = subscription.subtitle,
                                hasAgreementWithOperator = subscription.onlinePurchase
                            )
                        )
                    }
                )
            }
        } ?: run {
            // An item with no content and no explicit key, so this branch still adds one entry to
            // the list.
            item { }
        }
    }
}
