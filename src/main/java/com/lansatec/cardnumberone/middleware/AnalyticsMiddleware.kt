package com.lansatec.cardnumberone.middleware

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.api.CardOneArguments
import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics
import com.lansatec.cardnumberone.substates.ClubsState
import com.lansatec.core.coroutine.extensions.emptyFlatMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * Acts as a function from the store's effect and state flows to a Flow<Nothing>, so it reports
 * analytics as side effects and never emits values of its own.
 */
class AnalyticsMiddleware(
    private val analytics: CardNumberOneAnalytics,
    private val arguments: CardOneArguments
) : (Flow<CardHomeStore.Effect>, Flow<CardHomeStore.State>) -> Flow<Nothing> {
    override fun invoke(
        effects: Flow<CardHomeStore.Effect>,
        states: Flow<CardHomeStore.State>
    ): Flow<Nothing> {
        // Only effects of type CardHomeStore.Effect.Analytics reach the handler below, and all
        // other effects are dropped here. Each one is handled in arrival order, and nothing runs
        // until the returned flow is collected.
        return effects.filterIsInstance<CardHomeStore.Effect.Analytics>().onEach { effect ->
            val state = states.first()
            when (effect) {
                // Simple effects map one-to-one onto a single no-argument analytics call, as here
                // and in the next two branches.
                CardHomeStore.Effect.Analytics.AuthButtonPressed -> analytics.loginPressed()
                CardHomeStore.Effect.Analytics.BarcodePressed -> analytics.loyaltyCardZoom()
                CardHomeStore.Effect.Analytics.ClubsBlockView -> analytics.clubsShown()
                is CardHomeStore.Effect.Analytics.ClubBannerPressed -> {
                    // The club's concrete variant picks the event, and its membership flag is
                    // forwarded. Bar reads isLentaBarMember, while Discovery and Zoo read
                    // isMember.
                    when (val club = effect.club) {
                        is ClubsState.Club.Bar -> analytics.clubBarPressed(
                            isMember = club.isLentaBarMember
                        )
                        is ClubsState.Club.Discovery -> analytics.discoveryClubPressed(
                            isMember = club.isMember
                        )
                        is ClubsState.Club.Zoo -> analytics.zooClubPressed(
                            isMember = club.isMember
                        )
                    }
                }
                is CardHomeStore.Effect.Analytics.CardsSwiped -> {
                    // The swipe event records whether the card swiped to is the pro card.
                    analytics.loyaltyCardSwipe(effect.isProCard)
                }
                is CardHomeStore.Effect.Analytics.BonusCardsDiscountClicked -> {
                    // The effect's type is forwarded unchanged as the badge description type.
                    analytics.personalBadgeDescriptionShown(effect.type)
                }
                is CardHomeStore.Effect.Analytics.ClosableBannerView -> {
                    analytics.closableBannerShown()
                }
                is CardHomeStore.Effect.Analytics.ClosableBannerPressed -> {
                    analytics.closableBannerPressed()
                }
                CardHomeStore.Effect.Analytics.BarClubBottomSheetOpen -> {
                    analytics.clubBarJoinShown()
                }
                CardHomeStore.Effect.Analytics.BarClubBottomSheetClose -> analytics.clubBarJoinClose()
                CardHomeStore.Effect.Analytics.LoyaltyDetailPressed -> analytics.loyaltyDetailPressed()
                is CardHomeStore.Effect.Analytics.LoyaltyActivationPressed -> {
                    // The activation type carried by the effect is passed through unchanged.
                    analytics.loyaltyActivation(effect.type)
                }
                CardHomeStore.Effect.Analytics.PointsBalancePressed -> analytics.pointsBalancePressed()
                is CardHomeStore.Effect.Analytics.SelectCategoriesPressed -> {
                    // One flag on the effect chooses between two separate events. True reports the
                    // next-month choice and false reports the current one.
                    if (effect.isChoiceNextMonth) {
                        analytics.selectCategoriesPressedNextMonth()
                    } else {
                        analytics.selectCategoriesPressed()
                    }
                }
                is CardHomeStore.Effect.Analytics.SubscriptionBlockView -> {
                    // Subscription details are copied from the effect, and autoProlongation is
                    // sent as its toString form rather than its raw value.
                    analytics.subscriptionShown(
                        status = effect.status,
                        isAutoProlongation = effect.autoProlongation.toString(),
                        onlinePurchase = effect.onlinePurchase,
                        promoId = effect.promoId,
                        promoTitle = effect.promoTitle
                    )
                }
                CardHomeStore.Effect.Analytics.SubscriptionBannerBlockView -> {
                    analytics.subscriptionsBannerShown()
                }
                CardHomeStore.Effect.Analytics.ViewCardOne -> {
                    // This is the only event that mixes sources: the screen source comes from the
                    // constructor arguments and the authorization flag from the state snapshot
                    // read above.
                    analytics.viewCardOne(
                        source = arguments.source,
                        isAuthorized = state.isAuthorized
                    )
                }
            }
        }.emptyFlatMap()
    }
}
