package com.torletor.platform.cart.finish.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cart.common.mvi.state.PromoState
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.finish.CartFinishArguments
import com.torletor.platform.cart.finish.mvi.reducer.CartFinishReducer
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Builds the initial cart-finish state from the cache and feature flags and owns the store. The
 * store runs in this model's own coroutine scope.
 */
class CartFinishModel(
    effectHandlers: Set<(Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    cache: CartCache,
    deliveryType: DeliveryType,
    provider: BrandConfigProvider,
    isOfflineShopChannelEnabled: Boolean,
    isShareCartEnabled: Boolean,
    isPromoEnabled: Boolean,
    isDeliveryAvailable: Boolean,
    isRepeatOrder: Boolean,
    isPickupEnabled: Boolean,
    arguments: CartFinishArguments,
    isShareCartOnboardingEnabled: Boolean,
    isLoyaltyEnabled: Boolean,
    isOnlineOrderAllowed: Boolean,
    isStampsEnabled: Boolean,
    isCommentEnabled: Boolean,
    isAuthRequired: Boolean,
    isEditingAllowed: Boolean,
    isPickupAllowed: Boolean,
    isDeliveryAllowed: Boolean
) : CartFinishInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Exposed as a plain field for Java callers, without a getter.
     */
    @JvmField
    val store: Store<CartFinishEffect, CartFinishState>

    init {
        val orderIdForRepeat = arguments.orderIdForRepeat
        // The cache goods are read once, so the animation list and the synced map are built from
        // the same snapshot.
        val goods = cache.goods
        // The state is passed by position, so the order must match the CartFinishState
        // constructor. Cart, delivery and promo start in loading until the effect handlers update
        // them.
        val state = CartFinishState(
            CartState(
                isLoading = true,
                cart = cache.cart,
                isEmpty = cache.isEmpty,
                goodsWithAnimation = goods?.map { GoodsWithAnimation(it, false) } ?: emptyList(),
                dirtyLocalGoods = mapOf(),
                syncedLocalGoods = if (goods.isNullOrEmpty()) {
                    emptyMap()
                } else {
                    // LinkedHashMap keeps the cache's goods order. Here goods is known to be
                    // non-null and non-empty.
                    LinkedHashMap<String, LocalGoods>().apply {
                        goods.forEach { LocalGoodsUtils.putByGoods(this, it) }
                    }
                },
                clearCartState = CartState.ClearCartState(isLoading = false),
                isOperationInProgress = false,
                stampsState = CartState.StampsState(stampsCount = 0),
                customerId = null,
                cartShowcaseState = CartState.CartShowcaseState(showcaseGoods = emptyList()),
                commentDelivery = "",
                courierSelectedCustom = false,
                promoList = emptySet(),
                errorText = null
            ),
            DeliveryState(
                isLoading = true,
                isDeliveryAvailable = true,
                deliveryFrame = null
            ),
            CommentState("", "", 0),
            LifecycleState.NOT_CREATED,
            AuthState(isBottomSheetVisible = null),
            false,
            null,
            null,
            LimitsState(isBottomSheetVisible = null),
            false,
            CartFinishState.BottomSheetType.ASSEMBLY_INFO,
            null,
            null,
            OrderEditingFinishState(isLoading = false),
            null,
            null,
            null,
            emptySet(),
            PromoState(
                expandable = PromoState.Expandable(isExpanded = false),
                isPromoLoading = true
            ),
            false,
            deliveryType,
            false,
            DeliveryAddressState(currentAddress = null),
            PickupStoreState(store = null),
            false,
            provider.cart().supportsLoyaltyPoints,
            CartFinishState.EditingOnboardCartFinishState(
                position = CartFinishState.EditingOnboardCartFinishState.Position.TAB_BAR,
                isVisible = false
            ),
            isShareCartEnabled,
            isOfflineShopChannelEnabled,
            isPromoEnabled,
            isRepeatOrder,
            false,
            false,
            isDeliveryAvailable,
            isPickupEnabled,
            AvailableDiscounts(false, NewOfferDiscountsState.NONE, null, "", ""),
            null,
            orderIdForRepeat.orEmpty(),
            null,
            isShareCartOnboardingEnabled,
            CartFinishState.ShareCartOnboardingState(isBottomSheetVisible = false),
            ShareCartBottomSheetState.Error,
            ShareCartData(
                cartUrl = null,
                deliveryType = null,
                shareUrl = null,
                purchaseUrl = null,
                availableDeliveryTypes = emptyList()
            ),
            isLoyaltyEnabled,
            isOnlineOrderAllowed,
            isStampsEnabled,
            isCommentEnabled,
            isAuthRequired,
            isEditingAllowed,
            isPickupAllowed,
            isDeliveryAllowed,
            isDeliveryAllowed && isPickupAllowed && deliveryType == DeliveryType.shop,
            false,
            true,
            null,
            false,
            false,
            false,
        )
        // These effects are handed to the store as its initial effects: a promo from the clipboard
        // and the saved comment.
        val effects = listOf(
            CartFinishEffect.Promo.ActivateFromClipboard,
            CartFinishEffect.Comment.Load
        )
        // The store is tied to this model's scope, so its work lives only as long as that scope.
        store = Store(
            scope = this,
            data = StoreData(
                effectHandlers = effectHandlers,
                initState = state,
                initEffects = effects,
                logger = logger,
                reducer = CartFinishReducer(),
                dispatchers = dispatchers
            )
        )
    }

    override val stateFlow: StateFlow<CartFinishState>
        get() = store.stateFlow

    override fun effect(effect: CartFinishEffect) {
        store.effect(effect)
    }
}
