/*
 * Turns sticky-block button clicks on the cart finish screen into follow-up effects or navigation.
 * It keeps only StickyBlockButtonClick effects and reads one snapshot of the latest state for each
 * click. In cart mode, that snapshot decides the result: scroll to the receiving method, open the
 * address picker, open the forgotten-items screen through the router, or go to checkout or
 * delivery-interval loading. In edit-order mode it sends analytics and asks for the finish-editing
 * dialog. Any failure in the checkout branch is logged and yields no effect.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.ChooseReceivingMethodPressedSource
import com.torletor.platform.cart.finish.mapper.SelectedMissionUnavailableMapper
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.isShopOfflineBannerVisible
import com.torletor.platform.forgottenitems.ForgottenItemsArguments
import com.torletor.platform.forgottenitems.ForgottenItemsCommand
import com.torletor.platform.forgottenitems.ForgottenItemsCtaStyle
import com.torletor.platform.forgottenitems.ForgottenItemsPresentation
import com.torletor.platform.forgottenitems.ForgottenItemsSessionRepository
import com.torletor.platform.forgottenitems.ForgottenItemsUiConfig
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpForgotPutCartValues
import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * As a function type, an instance is invoked directly with the effect flow and the state flow, and
 * returns the flow of effects it produces.
 */
internal class StickyBlockButtonClickMiddleware(
    private val cartAnalytics: CartAnalytics,
    private val logger: LentaLogger,
    private val router: Router,
    private val brandConfigProvider: BrandConfigProvider,
    private val togglesRepository: TogglesRepository,
    private val forgottenItemsSessionRepository: ForgottenItemsSessionRepository,
    private val cachedUserRepository: CachedUserRepository,
    private val selectedMissionUnavailableMapper: SelectedMissionUnavailableMapper,
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    /**
     * Each click becomes a short inner flow of at most one effect; analytics and router navigation
     * run as side effects while that inner flow is being built.
     */
    override fun invoke(effectFlow: Flow<CartFinishEffect>, state: Flow<CartFinishState>): Flow<CartFinishEffect> {
        return effectFlow
            .filterIsInstance<CartFinishEffect.StickyBlockButtonClick>()
            .flatMapLatest {
                // Suspends until the state flow emits, then uses that single value; state changes
                // made later during this click are not seen.
                val currentState = state.first()
                val cart = currentState.cartState.cart
                val deliveryType = currentState.deliveryType
                when (val cartMode = currentState.cartMode) {
                    is CartMode.Cart -> {
                        // The offline-shop check comes first, so when the banner shows, none of
                        // the later branches, analytics or navigation run.
                        if (currentState.isShopOfflineBannerVisible()) {
                            cartAnalytics.shopModeOrderUnavailablePressed()
                            flowOf(CartFinishEffect.ScrollToReceivingMethod)
                        } else if (selectedMissionUnavailableMapper(currentState)) {
                            // The address picker opens on the DELIVERY tab when the delivery type
                            // reports isDelivery, otherwise on PICKUP.
                            val tab = if (deliveryType.isDelivery()) {
                                MyAddressesPreselectedTab.DELIVERY
                            } else {
                                MyAddressesPreselectedTab.PICKUP
                            }
                            flowOf(
                                CartFinishEffect.Navigation.OpenCheckoutAddress(
                                    preselectedTab = tab,
                                    analyticsSource = ChooseReceivingMethodPressedSource.CART_UNAVAILABILITY_BAR,
                                ),
                            )
                        } else {
                            // Wraps analytics, the decision and navigation, so anything thrown
                            // here, including the requireNotNull failures below, is caught and
                            // logged instead of breaking the effect flow.
                            runCatching {
                                // When the cart or its id is null, this throws before checkout
                                // analytics fires, so neither analytics nor navigation happens for
                                // that click.
                                val cartId = requireNotNull(cart?.id) { "Cart could not be empty when doing checkout analytics" }
                                cartAnalytics.checkoutPressed(cartId = cartId)
                                if (
                                    ForgottenItemsCheckoutDecision.shouldOpenForgottenItemsScreen(
                                        state = currentState,
                                        brandConfigProvider = brandConfigProvider,
                                        togglesRepository = togglesRepository,
                                        forgottenItemsSessionRepository = forgottenItemsSessionRepository,
                                        cachedUserRepository = cachedUserRepository,
                                    )
                                ) {
                                    // The toggle is read again here because both the visited
                                    // marking and the UI preset depend on its value.
                                    val toggleValue = togglesRepository.expForgotPutCart()
                                    if (
                                        toggleValue == ExpForgotPutCartValues.TEST_E ||
                                        toggleValue == ExpForgotPutCartValues.TEST_F ||
                                        toggleValue == ExpForgotPutCartValues.TEST_G ||
                                        toggleValue == ExpForgotPutCartValues.TEST_H
                                    ) {
                                        // Only these four variants mark the session visited at
                                        // this point; any other toggle value leaves the session
                                        // unchanged here.
                                        forgottenItemsSessionRepository.markScreenVisited()
                                    }
                                    // UI variant of the forgotten items screen is chosen by the toggle position
                                    val uiConfig = when (toggleValue.ordinal) {
                                        // Ordinals 6 to 9 each pick a preset and any other ordinal
                                        // falls back to LEGACY. For example, ordinal 6 gives a
                                        // fullscreen small-CTA screen with the first boolean
                                        // false, while 7 is a bottom sheet with the first boolean
                                        // true.
                                        6 -> ForgottenItemsUiConfig(
                                            ForgottenItemsPresentation.Fullscreen,
                                            ForgottenItemsCtaStyle.Small,
                                            false,
                                            false,
                                            true,
                                        )
                                        7 -> ForgottenItemsUiConfig(
                                            ForgottenItemsPresentation.BottomSheet,
                                            ForgottenItemsCtaStyle.Small,
                                            true,
                                            false,
                                            true,
                                        )
                                        // Same as ordinal 7 apart from the big CTA style.
                                        8 -> ForgottenItemsUiConfig(
                                            ForgottenItemsPresentation.BottomSheet,
                                            ForgottenItemsCtaStyle.Big,
                                            true,
                                            false,
                                            true,
                                        )
                                        // Same as ordinal 7 except that the fourth argument is
                                        // true.
                                        9 -> ForgottenItemsUiConfig(
                                            ForgottenItemsPresentation.BottomSheet,
                                            ForgottenItemsCtaStyle.Small,
                                            true,
                                            true,
                                            true,
                                        )
                                        else -> ForgottenItemsUiConfig.LEGACY
                                    }
                                    // Navigation goes straight through the router instead of being
                                    // emitted as an effect. The context SKUs are the goods ids
                                    // from goodsWithAnimation, in list order.
                                    router.navigate(
                                        ForgottenItemsCommand.Open(
                                            ForgottenItemsArguments(
                                                cartId = requireNotNull(cart?.id) {
                                                    "Cart could not be empty when opening forgotten items"
                                                },
                                                contextItemSkuIds = currentState.cartState.goodsWithAnimation.map { it.goods.id },
                                                deliveryType = deliveryType,
                                                uiConfig = uiConfig,
                                            ),
                                        ),
                                    )
                                    // Nothing is emitted because the router call above has already
                                    // handled the click.
                                    emptyFlow()
                                } else {
                                    // One receive method goes straight to checkout, the others load delivery intervals first
                                    when (deliveryType.ordinal) {
                                        // Ordinal 2 skips interval loading and emits Checkout at
                                        // once. Every other delivery type starts a first loading
                                        // attempt (attemptsCount 1), marked as triggered by the
                                        // user's tap.
                                        2 -> flowOf(CartFinishEffect.Navigation.Checkout)
                                        else -> flowOf(
                                            CartFinishEffect.LoadDeliveryInterval.Start(
                                                skipForRegistered = false,
                                                deliveryType = deliveryType,
                                                attemptsCount = 1,
                                                triggeredByUserTap = true,
                                            ),
                                        )
                                    }
                                }
                            }.getOrElse { throwable ->
                                logger.logError(
                                    throwable,
                                    owningTeam = ErrorOwningTeam.CH,
                                )
                                // A failure leaves the click without any effect; the error log is
                                // its only trace.
                                emptyFlow()
                            }
                        }
                    }
                    is CartMode.EditOrder -> {
                        // Sends the order id, the source's value or an empty string when the
                        // source is null, and the delivery type's enum name.
                        cartAnalytics.finishEditingPressed(
                            orderId = cartMode.orderId,
                            useSavedAddress = cartMode.source?.value ?: "",
                            deliveryType = deliveryType.name,
                        )
                        // Edit mode never checks the cart, the offline banner or the toggles; it
                        // only asks for the confirmation dialog.
                        flowOf(CartFinishEffect.EditOrder.FinishEditing.OpenDialog)
                    }
                    // With no cart mode in the state, the click is ignored and no analytics are
                    // sent.
                    null -> emptyFlow()
                }
            }
    }
}
