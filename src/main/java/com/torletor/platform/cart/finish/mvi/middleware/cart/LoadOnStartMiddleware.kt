/*
 * Turns screen lifecycle events into cart-finish effects for an MVI store, acting as middleware
 * that reads the action stream and a state stream. Lifecycle actions are filtered and
 * de-duplicated, and each event then runs its own inner flow against a state snapshot taken when
 * that event is handled. STARTED resets promo data and starts the loads, RESUMED handles
 * repeat-order and share-cart deeplinks, and PAUSED clears both deeplink repositories. STOPPED may
 * complete the editing onboarding, and DESTROYED clears the shared-cart data. Several steps touch
 * caches and repositories directly instead of going through effects.
 */
package com.torletor.platform.cart.finish.mvi.middleware.cart

import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.CopiedPromocodeCache
import com.torletor.platform.cart.PromocodeCache
import com.torletor.platform.cart.SharedCartShownCache
import com.torletor.platform.cart.analytics.ApplyType
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.finish.CartFinishArguments
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.repository.RepeatOrderDeeplinkRepository
import com.torletor.platform.cart.repository.ShareCartDeeplinkRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow

internal class LoadOnStartMiddleware(
    private val addressesService: AddressesService,
    private val promocodeCache: PromocodeCache,
    private val copiedPromocodeCache: CopiedPromocodeCache,
    private val togglesRepository: TogglesRepository,
    private val sharedCartShownCache: SharedCartShownCache,
    private val shareCartDeeplinkRepository: ShareCartDeeplinkRepository,
    private val repeatOrderDeeplinkRepository: RepeatOrderDeeplinkRepository,
    private val arguments: CartFinishArguments,
    private val cartModeRepository: CartModeRepository
) : Function2<Flow<Any>, Flow<CartFinishState>, Flow<CartFinishEffect>> {

    /**
     * Share-cart id and source read from the deeplink repository. Either can be null, and then the
     * value from arguments is used instead.
     */
    private data class ShareCartParams(
        val deeplinkShareId: String?,
        val deeplinkSource: String?
    )

    override fun invoke(actions: Flow<Any>, states: Flow<CartFinishState>): Flow<CartFinishEffect> {
        /**
         * Only the five listed states pass the filter, so the else branch below receives none of
         * them. Consecutive events that compare equal are dropped, so a repeated identical
         * transition is handled once.
         */
        return actions.filterIsInstance<CartFinishEffect.LifecycleChanged>()
            .filter {
                it.lifecycleState == LifecycleState.STARTED || it.lifecycleState == LifecycleState.PAUSED ||
                        it.lifecycleState == LifecycleState.STOPPED || it.lifecycleState == LifecycleState.RESUMED ||
                        it.lifecycleState == LifecycleState.DESTROYED
            }.distinctUntilChanged()
            .flatMapMerge { lifecycleChanged ->
                val state = states.first()
                // flatMapMerge runs each event's inner flow concurrently. The state value taken
                // just above is fixed for the whole branch and does not reflect effects emitted
                // during it.
                flow {
                    when (lifecycleChanged.lifecycleState) {
                        // The repeat-order result is ignored here, so STARTED never starts a
                        // lookup load because of a deeplink.
                        LifecycleState.STARTED -> {
                            emit(CartFinishEffect.PromoPlaceholderResetOnStart)
                            processRepeatOrderDeeplinkIfNeeded(state)
                            emitPromoAndLookups(this, state)
                        }
                        LifecycleState.RESUMED -> {
                            val hasPendingRepeatOrder = processRepeatOrderDeeplinkIfNeeded(state)
                            // A lookup load starts only when a repeat-order deeplink id was
                            // present and the cart is not in EditOrder mode.
                            if (hasPendingRepeatOrder && cartModeRepository.selected.value !is CartMode.EditOrder) {
                                emit(CartFinishEffect.Cart.CartLookupLoad.Start())
                            }
                            // This call can suspend for up to one second, which delays the promo
                            // clear and the share-cart handling that follow. It runs even when the
                            // share-cart toggle is off.
                            val params = resolveShareCartParams()
                            // The flag is reset after ClearAll is emitted, so one request clears
                            // the promo once.
                            if (promocodeCache.isNeedToClearPromocode()) {
                                emit(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.ClearAll))
                                promocodeCache.setNeedToClearPromocode(false)
                            }
                            if (togglesRepository.expB2cSendCart()) {
                                handleShareCartOnResumed(params, state)
                            }
                        }
                        LifecycleState.PAUSED -> {
                            shareCartDeeplinkRepository.clear()
                            repeatOrderDeeplinkRepository.clear()
                        }
                        LifecycleState.STOPPED -> {
                            if (state.editingOnboardCartFinishState.isNeedToShowOnBoarding) {
                                emit(CartFinishEffect.EditingOnboard.CompleteOnboard)
                            }
                        }
                        LifecycleState.DESTROYED -> {
                            sharedCartShownCache.clear()
                            emit(CartFinishEffect.ShareCart.ClearShareCartData)
                        }
                        else -> {}
                    }
                }
            }
    }

    /**
     * The deeplink id takes precedence over the argument id. CheckToShowOnboarding is emitted even
     * when neither id exists.
     */
    private suspend fun FlowCollector<CartFinishEffect>.handleShareCartOnResumed(
        shareParams: ShareCartParams,
        state: CartFinishState
    ) {
        val shareId = shareParams.deeplinkShareId ?: arguments.shareCartId
        val source = shareParams.deeplinkSource ?: arguments.shareCartSource
        emit(CartFinishEffect.ShareCart.CheckToShowOnboarding)

        val currentShareId = state.shareCartData.shareId
        // The check comes after CheckToShowOnboarding, so the onboarding check is emitted even
        // when there is no share id.
        if (shareId == null) return
        // A fresh deeplink id is removed from the shown cache so the same cart can be shown again.
        if (shareParams.deeplinkShareId != null) {
            sharedCartShownCache.remove(shareId)
        }

        // For example, with a deeplink id "A" and a state id "B", the cache is cleared, "A" is
        // saved, and then VerifyAndLoadSharedCart follows because "A" is not marked as shown.
        if (shareId != currentShareId) {
            sharedCartShownCache.clear()
            emit(CartFinishEffect.ShareCart.SaveShareCartId(shareId, source))
        }
        if (sharedCartShownCache.isAlreadyShown(shareId)) return
        emit(CartFinishEffect.ShareCart.VerifyAndLoadSharedCart)
    }

    private suspend fun FlowCollector<CartFinishEffect>.processRepeatOrderDeeplinkIfNeeded(state: CartFinishState): Boolean {
        // Returns false when there is no order id, and no effect is emitted.
        val orderId = repeatOrderDeeplinkRepository.consumeOrderId() ?: return false
        // The request is skipped when state already holds this order. The method still returns
        // true, so RESUMED may still start a lookup load.
        if (state.orderIdForRepeat != orderId) {
            emit(CartFinishEffect.RepeatOrder.RequestFromDeeplink(orderId))
        }
        return true
    }

    private suspend fun resolveShareCartParams(): ShareCartParams {
        var deeplinkData = shareCartDeeplinkRepository.deeplinkFlow.value
        // The wait happens only when neither the repository nor the arguments hold a share id.
        if (deeplinkData?.shareId == null && arguments.shareCartId == null) {
            // Wait briefly for a share-cart deeplink that may arrive after start.
            deeplinkData = withTimeoutOrNull(1000) {
                // This waits for the first value that has a non-null shareId. On timeout,
                // withTimeoutOrNull yields null and the earlier value is kept.
                shareCartDeeplinkRepository.deeplinkFlow.first { it?.shareId != null }
            } ?: deeplinkData
        }
        return ShareCartParams(
            deeplinkShareId = deeplinkData?.shareId,
            deeplinkSource = deeplinkData?.source
        )
    }

    private suspend fun emitPromoAndLookups(
        collector: FlowCollector<CartFinishEffect>,
        state: CartFinishState,
    ) {
        val promoState = state.promoState
        // Clears a code that was entered but not applied, unless preventClear is set.
        if (!promoState.preventClear && promoState.promocode?.isNotBlank() == true && !promoState.isActivated && promoState.activePromocode == null) {
            collector.emit(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.ClearPromocode))
        }
        // preventClear is reset right after it is checked, so it protects the code for only one
        // start.
        collector.emit(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.SetPreventClear(false)))
        if (state.expCartRedesignPromocode && state.promoState.promoError != null) {
            collector.emit(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.ClearAll))
        }
        // The clipboard code is auto-applied only when the state flag is on, the code is non-empty
        // and the cart has no promocodes.
        copiedPromocodeCache.promocode?.let { clipboardPromocode ->
            if (
                state.extAutoFillCoupon &&
                clipboardPromocode.isNotEmpty() &&
                state.cartState.cart?.cartPromocodeList.isNullOrEmpty()
            ) {
                collector.emit(
                    CartFinishEffect.Promo.CallPromoEffect(
                        PromoEffect.ChangeCode(
                            code = clipboardPromocode,
                            applyType = ApplyType.AUTO
                        )
                    )
                )
                collector.emit(
                    CartFinishEffect.Promo.CallPromoEffect(
                        PromoEffect.ClipboardPromocodeLoaded(clipboardPromocode)
                    )
                )
                // The cache is cleared only under the redesign flag. Otherwise the same clipboard
                // code can be applied again on a later start.
                if (state.expCartRedesignPromocode) {
                    copiedPromocodeCache.clearPromocode()
                }
            }
        }
        // Nothing is loaded here in EditOrder mode. Otherwise the toggle chooses between a cart
        // lookup and a delivery-interval load that uses the current delivery type.
        if (cartModeRepository.selected.value !is CartMode.EditOrder) {
            if (togglesRepository.expCheapNoIntervals()) {
                collector.emit(CartFinishEffect.Cart.CartLookupLoad.Start())
            } else {
                collector.emit(CartFinishEffect.LoadDeliveryInterval.Start(deliveryType = addressesService.currentDeliveryType()))
            }
        }

        // The address load is emitted on every start, after all the promo effects.
        collector.emit(CartFinishEffect.LoadAddress.Start())
    }
}
