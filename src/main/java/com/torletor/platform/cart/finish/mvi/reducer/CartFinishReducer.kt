/*
 * Reduces every effect of the cart finish screen into a new immutable state. CartFinishReducer
 * matches the effect by type and either builds the copy inline or hands whole families to
 * dedicated reducers: address loading, bottom sheets, favorites, order editing, onboarding, goods
 * operations and promo effects. Effects it does not match leave the state unchanged.
 * loadAddressReducer covers the start, success and error steps of loading the delivery address and
 * pickup store. Loading flags set by a Start effect are cleared only by a later Success or Error,
 * so both steps must reach the reducer for spinners to stop.
 */
package com.torletor.platform.cart.finish.mvi.reducer

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cart.android.sortedForCart
import com.torletor.platform.cart.common.mvi.PromoEffectHandler
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.finish.mvi.AuthState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.CartState
import com.torletor.platform.cart.finish.mvi.DeliveryAddressState
import com.torletor.platform.cart.finish.mvi.PickupStoreState
import com.torletor.platform.cart.finish.mvi.ShareCartBottomSheetState
import com.torletor.platform.cart.finish.mvi.reducer.edit.order.EditOrderReducer
import com.torletor.platform.favorites.GoodsWithAnimation

fun loadAddressReducer(action: CartFinishEffect.LoadAddress, state: CartFinishState): CartFinishState {
    return when (action) {
        is CartFinishEffect.LoadAddress.Start -> {
            // shouldRequestAutoImport is sticky here: once any Start asks for a cart reload it
            // stays true, since this reducer never sets it back to false.
            state.copy(
                isAddressLoading = true,
                shouldRequestAutoImport = state.shouldRequestAutoImport || action.reloadCart
            )
        }
        is CartFinishEffect.LoadAddress.Success -> {
            val deliveryType = action.deliveryType
            // showShopMissionTab also only ever turns on here. Because && binds tighter than ||, a
            // tab already shown stays shown. Otherwise it needs the offline shop channel, the
            // receiving-method switch and a shop delivery type together. Success also drops any
            // earlier deliveryModeError.
            state.copy(
                deliveryType = deliveryType,
                deliveryAddressState = DeliveryAddressState(action.userAddress),
                pickupStoreState = PickupStoreState(action.userStore),
                showShopMissionTab = state.showShopMissionTab ||
                    state.isOfflineShopChannelEnabled &&
                    state.expCartSwitchReceivingMethod &&
                    deliveryType == DeliveryType.shop,
                isDeliveryMissionAvailable = action.isDeliveryAvailable,
                deliveryModeError = null,
                isAddressLoading = false
            )
        }
        is CartFinishEffect.LoadAddress.Error -> {
            // Only a fullscreen error replaces deliveryModeError. A non-fullscreen one keeps
            // whatever error was already there, possibly null, and only stops the loading flag.
            state.copy(
                deliveryModeError = when {
                    action.isFullscreen -> action.error
                    else -> state.deliveryModeError
                },
                isAddressLoading = false
            )
        }
    }
}

/**
 * Takes Any, so one reducer can receive the whole effect stream. Effects of other types fall
 * through to the final else branch and return the same state object.
 */
class CartFinishReducer : (Any, CartFinishState) -> CartFinishState {

    /**
     * The sub-reducers are created once per instance and reused for every effect.
     */
    private val bottomSheetReducer = BottomSheetFinishReducer()
    private val promoEffectHandler = PromoEffectHandler()

    override fun invoke(effect: Any, state: CartFinishState): CartFinishState {
        val cartState = state.cartState
        return when (effect) {
            is CartFinishEffect.LoadAddress -> loadAddressReducer(effect, state)
            is CartFinishEffect.BottomSheet -> bottomSheetReducer(effect, state)
            is CartFinishEffect.ToggleFavorites -> ToggleFavoritesReducer(effect, state)
            is CartFinishEffect.EditOrder -> EditOrderReducer(effect, state)
            is CartFinishEffect.EditingOnboard -> EditingOnboardCartFinishReducer(effect, state)
            is CartFinishEffect.GoodsOperationResult -> GoodsOperationsReducer(effect, state)
            is CartFinishEffect.LifecycleChanged -> state.copy(lifecycleState = effect.lifecycleState)
            is CartFinishEffect.ModeChanged -> state.copy(cartMode = effect.mode)
            is CartFinishEffect.Navigation.ToCustomQtyBottomSheet -> state.copy(customQtyGoodsId = effect.params.goodsId)
            is CartFinishEffect.AdultChanged -> state.copy(isAdult = effect.isAdult)
            is CartFinishEffect.UserInfo -> state.copy(isNewUser = effect.isNewUser)
            is CartFinishEffect.Authorization.Status -> state.copy(authState = AuthState(isAuthorized = effect.isAuthorized))
            is CartFinishEffect.Promo.CallPromoEffect -> state.copy(
                promoState = promoEffectHandler(effect.promoEffect, state.promoState)
            )
            is CartFinishEffect.Promo.Fetched -> state.copy(
                promoState = state.promoState.copy(
                    cartPromocodeList = effect.cartPromocodeList,
                    promocodeActionList = effect.promocodeActionList
                ),
                promoInitialized = true
            )
            is CartFinishEffect.Comment.Loaded -> state.copy(
                commentState = state.commentState.copy(
                    savedComment = effect.comment,
                    unsavedComment = effect.comment,
                    forceChangeCounter = state.commentState.forceChangeCounter + 1
                )
            )
            is CartFinishEffect.Comment.Changed -> state.copy(
                commentState = state.commentState.copy(unsavedComment = effect.text)
            )
            // Commits the draft text as the saved comment and closes whatever sheet is open,
            // without changing bottomSheetType.
            CartFinishEffect.Comment.Apply -> state.copy(
                commentState = state.commentState.copy(savedComment = state.commentState.unsavedComment),
                isBottomSheetShown = false
            )
            // Empties both texts and bumps forceChangeCounter, as Loaded does, so the new comment
            // state differs from the old one by its counter value.
            CartFinishEffect.Comment.Clear -> state.copy(
                commentState = state.commentState.copy(
                    savedComment = "",
                    unsavedComment = "",
                    forceChangeCounter = state.commentState.forceChangeCounter + 1
                )
            )
            is CartFinishEffect.Cart.CartLookupLoad.Start -> state.copy(cartState = cartState.copy(isLoading = true))
            is CartFinishEffect.Cart.CartLookupLoad.Success -> {
                // synced is filled with showcase goods first and then cart goods, and
                // LinkedHashMap keeps that insertion order for later iteration.
                val lookup = effect.cartLookup
                val synced = LinkedHashMap<String, LocalGoods>()
                (lookup.cartShowcase + lookup.goods).forEach { LocalGoodsUtils.putByGoods(synced, it) }
                // The cart counts as empty when lookup.cart is null or has no goods, even if
                // showcase goods exist. Goods are sorted with sortedForCart before each is wrapped
                // with a false animation flag. A successful lookup also clears the screen error
                // and marks promo as initialized.
                state.copy(
                    cartState = cartState.copy(
                        isLoading = false,
                        cart = lookup.cart,
                        isEmpty = lookup.cart == null || lookup.goods.isEmpty(),
                        goodsWithAnimation = lookup.goods.sortedForCart().map { GoodsWithAnimation(false, it) },
                        syncedLocalGoods = synced,
                        cartShowcaseState = CartState.CartShowcaseState(
                            cartShowcaseWithAnimation = lookup.cartShowcase.map { GoodsWithAnimation(false, it) }
                        )
                    ),
                    deliveryType = effect.deliveryType,
                    isUpdatedCart = true,
                    promoInitialized = true,
                    error = null
                )
            }
            is CartFinishEffect.Cart.CartLookupLoad.Error -> state.copy(
                cartState = cartState.copy(isLoading = false),
                error = effect.error
            )
            CartFinishEffect.Cart.Clear.OpenDialog -> state.copy(dialogType = CartFinishState.DialogType.CART_CLEAR)
            CartFinishEffect.Cart.Clear.CloseDialog -> state.copy(dialogType = null)
            // Starting a clear closes the confirmation dialog and marks the clear as loading.
            // Success, Skip or Error later set that loading flag back to false.
            CartFinishEffect.Cart.Clear.Start -> state.copy(
                cartState = cartState.copy(clearCartState = CartState.ClearCartState(isLoading = true)),
                dialogType = null
            )
            CartFinishEffect.Cart.Clear.Load -> state.copy(dialogType = null)
            // The cart state is cleaned first and its clear state replaced afterwards, so the
            // not-loading flag is set on top of whatever clean() returns.
            CartFinishEffect.Cart.Clear.Success -> state.copy(
                cartState = cartState.clean().copy(clearCartState = CartState.ClearCartState(isLoading = false))
            )
            CartFinishEffect.Cart.Clear.Skip,
            is CartFinishEffect.Cart.Clear.Error -> state.copy(
                cartState = cartState.copy(clearCartState = CartState.ClearCartState(isLoading = false))
            )
            // Unlike Clear.Success, this keeps whatever clearCartState clean() leaves instead of
            // setting it explicitly.
            CartFinishEffect.ForceClear -> state.copy(cartState = cartState.clean())
            CartFinishEffect.Cart.Reload.Start -> state.copy(cartState = cartState.copy(isLoading = true))
            // Reload Success and Error only stop the loading flag. BaseNetworkError also sets
            // deliveryModeError, with the same fullscreen rule as the address error.
            CartFinishEffect.Cart.Reload.Success,
            is CartFinishEffect.Cart.Reload.Error -> state.copy(cartState = cartState.copy(isLoading = false))
            is CartFinishEffect.Cart.Reload.BaseNetworkError -> state.copy(
                cartState = cartState.copy(isLoading = false),
                deliveryModeError = if (effect.isFullscreen) effect.error else state.deliveryModeError
            )
            is CartFinishEffect.Cart.AvailableStampsLoaded -> state.copy(
                cartState = cartState.copy(stampsState = CartState.StampsState(availableStamps = effect.count))
            )
            is CartFinishEffect.Cart.GoodsCanNotBeRemoved -> state.copy(
                cartState = cartState.copy(canNotDeleteGoodsId = effect.goodsId)
            )
            is CartFinishEffect.OnDismissStart -> state.copy(
                cartState = cartState.copy(currentDismissItemId = effect.goodsId)
            )
            is CartFinishEffect.StartHighlightAutoGoods -> state.copy(
                cartState = cartState.copy(highlightedGoodsIds = cartState.highlightedGoodsIds + effect.ids)
            )
            is CartFinishEffect.ClearHighlightedAutoGoods -> state.copy(
                cartState = cartState.copy(highlightedGoodsIds = cartState.highlightedGoodsIds - effect.ids)
            )
            is CartFinishEffect.TriggerAutoScroll -> state.copy(cartState = cartState.copy(scrollToGoodsId = effect.scrollId))
            // The Consumed effects reset the targets set by TriggerAutoScroll and
            // ScrollToReceivingMethod, so each target is present only until its Consumed effect
            // arrives.
            CartFinishEffect.ScrollToAutoGoodsConsumed -> state.copy(cartState = cartState.copy(scrollToGoodsId = null))
            CartFinishEffect.ScrollToReceivingMethod -> state.copy(scrollToReceivingMethod = true)
            CartFinishEffect.ScrollToReceivingMethodConsumed -> state.copy(scrollToReceivingMethod = false)
            // Only clears the visibility flag. Unlike BottomSheet.State with isShow false, it
            // leaves the comment, promo and mission-unavailable data as they are.
            CartFinishEffect.CloseBottomSheet -> state.copy(isBottomSheetShown = false)
            is CartFinishEffect.LoadDeliveryInterval.Start -> state.copy(
                deliveryState = state.deliveryState.copy(isLoading = true)
            )
            is CartFinishEffect.LoadDeliveryInterval.Success -> state.copy(
                deliveryState = state.deliveryState.copy(isLoading = false, deliveryIntervalSynced = effect.deliveryInterval),
                isDeliveryIntervalSearchError = false,
                isTmsCode3AfterUserTapError = false,
                deliveryIntervalErrorAnalytics = null
            )
            is CartFinishEffect.LoadDeliveryInterval.Resolved -> state.copy(
                deliveryState = state.deliveryState.copy(isLoading = false, deliveryIntervalSynced = effect.deliveryInterval),
                isDeliveryIntervalSearchError = false,
                isTmsCode3AfterUserTapError = false
            )
            is CartFinishEffect.LoadDeliveryInterval.Error -> state.copy(
                deliveryState = state.deliveryState.copy(isLoading = false),
                isDeliveryIntervalSearchError = effect.shopsClosed || effect.disableRetry
            )
            // Skip only stops the loading flag and keeps the synced interval and the error flags.
            // Among the other interval effects, Success clears the stored error analytics while
            // Resolved keeps them. Error sets isDeliveryIntervalSearchError to false unless the
            // shops are closed or retry is disabled.
            CartFinishEffect.LoadDeliveryInterval.Skip -> state.copy(
                deliveryState = state.deliveryState.copy(isLoading = false)
            )
            is CartFinishEffect.LoadDeliveryInterval.SaveErrorAnalytics -> state.copy(
                deliveryIntervalErrorAnalytics = effect.errorClassName
            )
            is CartFinishEffect.OrdersStatistic.Fetched -> state.copy(
                availableDiscountsState = state.availableDiscountsState.copy(
                    couponDiscountInfo = effect.couponDiscountInfo,
                    title = effect.couponTitle,
                    subTitle = effect.couponSubTitle
                )
            )
            is CartFinishEffect.NewOfferDiscount -> state.copy(
                availableDiscountsState = state.availableDiscountsState.copy(
                    newOfferDiscountsState = effect.newOfferDiscountsState
                )
            )
            is CartFinishEffect.AvailableDiscountsInfo -> state.copy(
                availableDiscountsState = state.availableDiscountsState.copy(isShowAvailableDiscountsInfo = effect.isShow)
            )
            CartFinishEffect.RepeatOrder.ClearOrderIdForRepeat -> state.copy(orderIdForRepeat = "")
            is CartFinishEffect.RepeatOrder.RequestFromDeeplink -> state.copy(orderIdForRepeat = effect.orderId)
            is CartFinishEffect.ShareCart.LoadShareCartSuccess -> state.copy(
                shareCartBottomSheetState = effect.qrCode?.let { ShareCartBottomSheetState.Success(it) }
                    ?: ShareCartBottomSheetState.Error,
                shareCartData = state.shareCartData.copy(noticeMessage = effect.notice, shareLink = effect.link)
            )
            is CartFinishEffect.ShareCart.ShareCartQrUnavailable -> state.copy(
                shareCartBottomSheetState = ShareCartBottomSheetState.Error,
                shareCartData = state.shareCartData.copy(noticeMessage = effect.notice, shareLink = effect.link)
            )
            // A failed QR load switches the sheet to Error but keeps the notice and link from an
            // earlier result. LoadShareCartSuccess also ends in Error when its qrCode is null, yet
            // still stores the notice and link.
            CartFinishEffect.ShareCart.QrLoadFailed -> state.copy(shareCartBottomSheetState = ShareCartBottomSheetState.Error)
            is CartFinishEffect.ShareCart.LoadedGoods -> state.copy(
                shareCartData = state.shareCartData.copy(
                    sharedGoods = effect.goods,
                    linkSource = effect.linkSource,
                    shareId = effect.shareId
                )
            )
            is CartFinishEffect.ShareCart.SaveShareCartId -> state.copy(
                shareCartData = state.shareCartData.copy(shareId = effect.shareId, linkSource = effect.source)
            )
            // Resets every share cart field to empty and leaves the sheet state itself as it was.
            CartFinishEffect.ShareCart.ClearShareCartData -> state.copy(
                shareCartData = state.shareCartData.copy(
                    noticeMessage = null,
                    shareLink = null,
                    shareId = null,
                    sharedGoods = emptyList(),
                    linkSource = null
                )
            )
            // TimerStartShareCartOnboardingMiddleware answers ShowOnboarding with HideOnboarding
            // five seconds later, which resets this flag.
            CartFinishEffect.ShareCart.ShowOnboarding -> state.copy(
                shareCartOnboardingState = CartFinishState.ShareCartOnboardingState(isShow = true)
            )
            CartFinishEffect.ShareCart.HideOnboarding -> state.copy(
                shareCartOnboardingState = CartFinishState.ShareCartOnboardingState(isShow = false)
            )
            // Both share actions open a sheet; EmptyGoodsForShare picks the out-of-stock sheet
            // type instead of the share sheet.
            CartFinishEffect.ShareCart.Click -> state.copy(
                isBottomSheetShown = true,
                bottomSheetType = CartFinishState.BottomSheetType.ShareCart
            )
            CartFinishEffect.ShareCart.EmptyGoodsForShare -> state.copy(
                isBottomSheetShown = true,
                bottomSheetType = CartFinishState.BottomSheetType.OutOfStockShareCart
            )
            else -> state
        }
    }
}
