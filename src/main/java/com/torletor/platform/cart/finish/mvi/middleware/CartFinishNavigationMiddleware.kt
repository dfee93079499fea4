/*
 * Turns cart-finish navigation effects into router commands, analytics calls and follow-up promo
 * effects. The middleware takes the effect flow and the state flow. It keeps only navigation
 * effects, and for each one it reads the current state once and runs a single branch of
 * emitNavigation. Most branches first emit a SetPreventClear promo effect and then call the
 * router. The new effects go back out through the returned flow. Because each effect is handled
 * with transformLatest, a new navigation effect cancels the previous one's handling if that
 * handling is still suspended.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.DeliveryPriceInfoSource
import com.torletor.platform.cart.checkout.CheckoutArguments
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods.listing.GoodsListingMode
import com.torletor.platform.main.analytics.MainAnalytics
import com.torletor.platform.navigation.CommandTransaction
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.StoresMapArguments
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource
import com.torletor.platform.receivemethod.myadresses.toLONaming
import com.torletor.platform.tab.TabCommand
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Implemented as a function type so it can be plugged into the effect pipeline. It holds no
 * mutable state of its own; every decision is made from the state snapshot taken per effect and
 * from the toggle repository.
 */
internal class CartFinishNavigationMiddleware(
    private val togglesRepository: TogglesRepository,
    private val router: Router,
    private val logger: LentaLogger,
    private val analytics: CartAnalytics,
    private val mainAnalytics: MainAnalytics,
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    /**
     * Each navigation effect gets a fresh inner flow that suspends on stateFlow.first() before
     * doing anything. If stateFlow has not emitted yet, the effect waits. If another navigation
     * effect arrives meanwhile, transformLatest cancels that wait and the earlier effect is
     * dropped. Effects that are not Navigation are filtered out and produce nothing here.
     */
    override fun invoke(effectsFlow: Flow<CartFinishEffect>, stateFlow: Flow<CartFinishState>): Flow<CartFinishEffect> {
        return effectsFlow
            .filterIsInstance<CartFinishEffect.Navigation>()
            .transformLatest { emitAll(flow { emitNavigation(stateFlow.first(), it) }) }
    }

    /**
     * Written as an extension on FlowCollector so each branch can emit promo effects into the
     * returned flow before or alongside its router call. The state parameter is a single snapshot,
     * so all reads in one branch see consistent values.
     */
    private suspend fun FlowCollector<CartFinishEffect>.emitNavigation(
        state: CartFinishState,
        navigation: CartFinishEffect.Navigation,
    ) {
        when (navigation) {
            is CartFinishEffect.Navigation.AdultRequest -> {
                // The promo effect is emitted before the exception, so it still reaches the
                // collector even though this branch never navigates.
                emit(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.SetPreventClear(true)))
                // Not handled by this middleware
                throw NullPointerException()
            }

            is CartFinishEffect.Navigation.Advertising -> {
                emit(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.SetPreventClear(true)))
                // Not handled by this middleware
                throw NullPointerException()
            }

            // Back, ShowTabBar and HideTabBar navigate without emitting any SetPreventClear
            // effect.
            CartFinishEffect.Navigation.Back -> router.navigate(command = CartCommand.Back)

            // Both commands go in one CommandTransaction, in list order: first switch tabs, then
            // open the catalog on top.
            CartFinishEffect.Navigation.Catalog -> {
                analytics.catalogPressed()
                emit(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.SetPreventClear(true)))
                router.navigate(
                    command = CommandTransaction(
                        listOf(
                            TabCommand.SwitchToCartTab(false),
                            CartCommand.OpenCatalog()
                        )
                    )
                )
            }

            CartFinishEffect.Navigation.Checkout -> {
                // This is the only branch that emits SetPreventClear(false), and it does so
                // whether or not the user ends up on checkout or auth.
                emit(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.SetPreventClear(false)))
                // A null isAuthorized is treated the same as false and leads to the auth screen.
                if (state.authState.isAuthorized == true) {
                    // With the toggle on, the entered promocode wins if it is non-blank, and
                    // otherwise the clipboard-cached one is used. For example, promocode " " and
                    // clipboard "ABC" gives "ABC", while both blank or null gives null. With the
                    // toggle off, no promocode is passed at all.
                    val promocode: String? = if (togglesRepository.expCartRedesignPromocode()) {
                        state.promoState.promocode.takeIf { !it.isNullOrBlank() }
                            ?: state.promoState.clipboardCachePromocode.takeIf { !it.isNullOrBlank() }
                    } else {
                        null
                    }
                    router.navigate(
                        command = CartCommand.OpenCheckout(CheckoutArguments(initialStep = null, promocode = promocode))
                    )
                } else {
                    // Unauthenticated users are sent to auth with the checkout source instead of
                    // to checkout.
                    router.navigate(
                        command = CartCommand.OpenAuth(source = EnterPhoneSource.CHECKOUT)
                    )
                }
            }

            is CartFinishEffect.Navigation.GoodsDetails -> {
                emit(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.SetPreventClear(true)))
                // The first cart item whose goods id matches is used; the result is null when no
                // item matches.
                val goodsWithAnimation = state.cartState.goodsWithAnimation.find { it.goods.id == navigation.goodsId }
                // The try covers both the lookup check and the navigate call. A failure in either
                // is logged, no screen opens, and the effect flow keeps running.
                try {
                    requireNotNull(
                        value = goodsWithAnimation,
                        lazyMessage = { "There are no goods with id = ${navigation.goodsId}" }
                    ).also {
                        router.navigate(
                            command = CartCommand.OpenGoodsDetails(
                                goods = it.goods,
                                productPageSource = ProductPageSource.CART,
                            )
                        )
                    }
                } catch (e: Throwable) {
                    logger.logError(e, owningTeam = ErrorOwningTeam.CH)
                }
            }

            CartFinishEffect.Navigation.ToAuth -> {
                // The pickup-or-shop flag comes from the snapshot's delivery type, and the fixed
                // screen key identifies this screen to the auth flow.
                router.navigate(
                    command = AuthCommand.OpenEnterPhone(
                        EnterPhoneSource.CHECKOUT,
                        AvailableDiscountsNewbieOfferTrigger.OPEN_CART_PAGE,
                        state.deliveryType.isPickupOrShop,
                        "CartFinishFragment",
                    )
                )
            }

            is CartFinishEffect.Navigation.ToCustomQtyBottomSheet -> {
                router.navigate(command = GoodsNavigationCommand.OpenCustomQuantity(navigation.params))
            }

            is CartFinishEffect.Navigation.ToSimilarGoods -> {
                // Analytics are sent with no material number. The source depends only on whether
                // the cart is empty.
                mainAnalytics.fdSimilarPressed(
                    materialNumber = null,
                    source = if (state.cartState.isEmpty) {
                        CustomQtySource.UNLIMIT_RECOMMENDATIONS_EMPTY_CART
                    } else {
                        CustomQtySource.UNLIMIT_RECOMMENDATIONS_CART
                    },
                )
                // Not handled by this middleware
                throw NullPointerException()
            }

            is CartFinishEffect.Navigation.SimilarGoodsAll -> {
                emit(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.SetPreventClear(true)))
                // This lookup sits outside any try. A missing goods id makes requireNotNull throw
                // out of emitNavigation after the promo effect has already been emitted.
                with(
                    requireNotNull(
                        value = state.cartState.goodsWithAnimation.find { it.goods.id == navigation.goodsId },
                        lazyMessage = { "There are no goods with id = ${navigation.goodsId}" }
                    ).goods
                ) {
                    // The similar-goods analytics event fires only for goods flagged isFd;
                    // navigation happens for all goods.
                    if (isFd) {
                        mainAnalytics.fdSimilarPressed(
                            materialNumber = navigation.goodsId,
                            source = if (state.cartState.isEmpty) {
                                CustomQtySource.UNLIMIT_RECOMMENDATIONS_EMPTY_CART
                            } else {
                                CustomQtySource.UNLIMIT_RECOMMENDATIONS_CART
                            },
                        )
                    }
                    with(navigation) {
                        // goodsCategoryId must be non-null or requireNotNull throws before
                        // navigating. The same goodsId serves both as the single related id and as
                        // the anchor of the Related listing mode.
                        router.navigate(
                            command = GoodsNavigationCommand.ViewAllRelatedGoods(
                                goodsCategoryId = requireNotNull(goodsCategoryId),
                                appBarText = title,
                                listingName = GoodsListingName.SIMILAR_PRODUCTS_CART,
                                categoryAnalytics = null,
                                subcategoryAnalytics = null,
                                relatedGoodsIds = listOf(goodsId),
                                mode = GoodsListingMode.Related(
                                    goodsIdForRelated = goodsId,
                                ),
                            )
                        )
                    }
                }
            }

            CartFinishEffect.Navigation.OpenDeliveryPriceInfo -> {
                emit(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.SetPreventClear(true)))
                router.navigate(command = CartCommand.OpenDeliveryPriceInfoDialog(source = DeliveryPriceInfoSource.CART))
            }

            CartFinishEffect.Navigation.OpenSelectAddressOnMap -> {
                emit(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.SetPreventClear(true)))
                // The analytics call needs both a cart and its id; if either is null, only the
                // analytics call is skipped and navigation still happens.
                state.cartState.cart?.id?.let {
                    analytics.chooseReceivingMethodPressed(
                        cartNumber = it,
                        transitionPlace = MyAddressesShownSource.CART.toLONaming(),
                    )
                }
                // The map always opens on the delivery tab, with this screen's key for returning
                // back.
                router.navigate(
                    command = ReceiveMethodCommand.OpenSelectOnMap(
                        source = SelectOnMapShownSource.CART,
                        storesArguments = StoresMapArguments(
                            preselectedTab = MyAddressesPreselectedTab.DELIVERY,
                            backNavigationScreenKey = "CartFinishFragment",
                        )
                    )
                )
            }

            is CartFinishEffect.Navigation.OpenCheckoutAddress -> {
                emit(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.SetPreventClear(true)))
                // Same rule as the map branch, but the transition place comes from the effect's
                // own analytics source instead of the fixed cart naming.
                state.cartState.cart?.id?.let {
                    analytics.chooseReceivingMethodPressed(
                        cartNumber = it,
                        transitionPlace = navigation.analyticsSource.value,
                    )
                }
                router.navigate(
                    command = ReceiveMethodCommand.OpenMyAddresses(
                        source = MyAddressesShownSource.CART,
                        backNavigationScreenKey = "CartFinishFragment",
                        preselectedTab = navigation.preselectedTab ?: if (state.deliveryType.isPickupOrShop) {
                            MyAddressesPreselectedTab.PICKUP
                        } else {
                            MyAddressesPreselectedTab.DELIVERY
                        }
                    )
                )
            }

            CartFinishEffect.Navigation.ShowTabBar -> router.navigate(command = CartCommand.ShowTabBar)

            CartFinishEffect.Navigation.HideTabBar -> router.navigate(command = CartCommand.HideTabBar)

            is CartFinishEffect.Navigation.CartShowcaseDetails -> {
                emit(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.SetPreventClear(true)))
                // Goods are looked up in the showcase list rather than in the cart goods used by
                // GoodsDetails, so an id present only in the cart is not found here.
                val showcaseGoods = state.cartState.cartShowcaseState.cartShowcaseWithAnimation
                    .find { it.goods.id == navigation.goodsId }
                try {
                    // The check is on the goods itself, so a missing showcase entry fails with the
                    // showcase-specific message. That failure is caught and logged below, without
                    // navigating.
                    requireNotNull(
                        value = showcaseGoods?.goods,
                        lazyMessage = { "There are no cart showcase goods with id = ${navigation.goodsId}" }
                    ).also {
                        router.navigate(
                            command = CartCommand.OpenGoodsDetails(
                                goods = it,
                                productPageSource = ProductPageSource.CART,
                            )
                        )
                    }
                } catch (e: Throwable) {
                    logger.logError(e, owningTeam = ErrorOwningTeam.CH)
                }
            }
        }
    }
}
