/*
 * Handles the navigation effects of the goods details screen: it ignores every other effect, reads
 * the current state once per navigation effect and turns the effect into router calls, analytics
 * events or a subscription entry. Banner taps resolve to one of three targets: a clickable badge
 * modal, an action detail page or a plain deeplink. Because of flatMapLatest, a new navigation
 * effect cancels the handling of an earlier one if that handling is still waiting for a state. The
 * middleware never emits effects of its own.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.lansatec.subscriptions.entry.SubscriptionEntryOpener
import com.lansatec.subscriptions.entry.SubscriptionEntrySource
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.goods.ClickableBadgeArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.BadgeModalSource
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods_action.GoodsActionCommand
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.goods_action.legacy.ActionDetailArguments
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.navigation.Router
import com.torletor.platform.sharedoverlays.SharedOverlayCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * The router, analytics and subscription opener are only called from inside invoke, once per
 * matching effect.
 */
class NavigationMiddleware(
    private val goodsAnalytics: GoodsAnalytics,
    private val router: Router,
    private val subscriptionEntryOpener: SubscriptionEntryOpener,
) : Middleware<GoodsDetailsEffect, GoodsDetailsState> {

    /**
     * The states flow is only sampled, never collected continuously, so later state changes do not
     * replay earlier navigations.
     */
    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> =
        effects.filterIsInstance<GoodsDetailsEffect.Navigation>().flatMapLatest { navigation ->
            val state = states.first()
            // The Subscribe branch matches by equality, so Subscribe is a singleton effect, while
            // the other branches match data-carrying subclasses.
            when (navigation) {
                is GoodsDetailsEffect.Navigation.HandleBanner -> {
                    // Only image badges are searched, and the first id match wins; with no match
                    // nothing happens, not even analytics.
                    val badge = state.goods.badges.image.firstOrNull { it.id == navigation.bannerId }
                    if (badge != null) {
                        // Analytics fires before the target is chosen, so a badge with neither a
                        // usable modal nor a deeplink still records a press.
                        goodsAnalytics.bannerPressed(navigation.position, badge.id ?: "", badge.title)
                        val modal = badge.modal
                        // A modal with text or an image takes precedence over the deeplink
                        if (modal != null && (!modal.text.isNullOrEmpty() || !modal.imageUrl.isNullOrEmpty())) {
                            router.navigate(
                                GoodsNavigationCommand.OpenClickableBadge(
                                    ClickableBadgeArguments(
                                        deeplink = badge.deeplink,
                                        modal = modal,
                                        itemId = state.goods.id,
                                        badgeName = badge.title,
                                        source = BadgeModalSource.BANNER
                                    )
                                )
                            )
                        } else if (!badge.deeplink.isNullOrEmpty()) {
                            // The else-if condition has already ruled out a null link here.
                            val link = badge.deeplink!!
                            // Example: a link ending in "action/detail/42" gives badgeId "42",
                            // newArgs gets actionId 42 and legacyArgs keeps the raw string; a
                            // non-numeric tail makes newArgs fall back to 0.
                            if (link.contains("action/detail")) {
                                val badgeId = link.substringAfterLast("/")
                                router.navigate(
                                    GoodsActionCommand.OpenActionDetail(
                                        newArgs = ActionDetailsArguments(
                                            actionId = badgeId.toIntOrNull() ?: 0,
                                            pageVisitSource = PageVisitSource.BANNER,
                                            place = GoodsActionPlace.PRODUCT_PAGE,
                                            widgetId = null,
                                            widgetName = null,
                                        ),
                                        legacyArgs = ActionDetailArguments(
                                            bannerPlace = BannerPlace.PRODUCT_PAGE,
                                            pageVisitSource = PageVisitSource.BANNER,
                                            bannerNumber = navigation.position,
                                            bannerId = badge.id,
                                            actionId = badgeId,
                                            title = badge.title
                                        )
                                    )
                                )
                            } else {
                                // Any other non-empty link that contains no action detail path is
                                // handed to the router unchanged.
                                router.navigate(
                                    GoodsNavigationCommand.OpenDeeplink(link)
                                )
                            }
                        }
                    }
                }
                is GoodsDetailsEffect.Navigation.AdvertisingClick -> {
                    // This branch does not use the state and passes the effect's text and
                    // reference straight through.
                    router.navigate(
                        SharedOverlayCommand.OpenAdvertisingInfo(
                            title = "",
                            advertisingInfoText = navigation.text,
                            advertisingReference = navigation.advtReference,
                        )
                    )
                }
                GoodsDetailsEffect.Navigation.Subscribe -> {
                    // Nothing opens unless the state holds a promo and that promo has a deeplink;
                    // both misses pass silently.
                    state.subscriptionPromo?.let { subscriptionInjectedButton ->
                        subscriptionInjectedButton.deeplink?.let { deeplink ->
                            subscriptionEntryOpener.openFromButton(
                                source = SubscriptionEntrySource.PRODUCT_PAGE,
                                contentLink = deeplink
                            )
                        }
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // flatMapLatest needs a Flow back, so an empty one is returned after the side effects
            // have run.
            emptyFlow()
        }
}
