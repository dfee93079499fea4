/*
 * Builds the starting state of the cart finish screen from the cart cache and the constructor
 * arguments, then hands it to a Store along with the effect handlers, a reducer and two initial
 * effects. The cache is read only once, inside init, so later cart changes can reach the state
 * only through effects handled by the store. Callers read state through stateFlow and send effects
 * through effect, and both pass straight to the store. The model is itself the coroutine scope
 * given to the store, through delegation to ModelCoroutineScopeMain built from the dispatchers.
 */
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
 * Most Boolean arguments are copied unchanged into state fields of the same name. A few are stored
 * under other names: expAutoFillCoupon goes to extAutoFillCoupon, photoBadgePackagingEnabled to
 * expCartPhotoBadgePackaging, priceForItemEnabled to expPriceForItemCart, and shopModeEnabled to
 * isOfflineShopChannelEnabled. Keep this mapping in mind when adding or renaming a flag.
 */
class CartFinishModel(
    effectHandlers: Set<(Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    cache: CartCache,
    deliveryType: DeliveryType,
    provider: BrandConfigProvider,
    expEditingCnc: Boolean,
    expEditingCncOnboarding: Boolean,
    expOnBoardingEditingOrder: Boolean,
    expCartRedesignPromocode: Boolean,
    expCartFreeSample: Boolean,
    expAutoFillCoupon: Boolean,
    arguments: CartFinishArguments,
    expB2cSendCart: Boolean,
    unpinTabbarEnabled: Boolean,
    expMoreAboutPrice: Boolean,
    photoBadgePackagingEnabled: Boolean,
    priceForItemEnabled: Boolean,
    expImportGoodsInBasket: Boolean,
    expCartScrollMode: Boolean,
    expCartSwitchReceivingMethod: Boolean,
    shopModeEnabled: Boolean
) : CartFinishInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Exposed to Java as a plain field with no getter, and assigned exactly once at the end of
     * init.
     */
    @JvmField
    val store: Store<CartFinishEffect, CartFinishState>

    init {
        // A null repeat order id is stored in the state as an empty string, through orEmpty.
        val orderIdForRepeat = arguments.orderIdForRepeat
        // Goods may be null. A null list becomes an empty goodsWithAnimation list and an empty
        // syncedLocalGoods map, so the state never holds a null goods collection.
        val goods = cache.getGoods()
        // Both cartState.isLoading and deliveryState.isLoading start as true, so contentIsLoading
        // reports true until the reducer clears them. Every cached goods item starts with its
        // animation flag set to false. showShopMissionTab is true only when shopModeEnabled and
        // expCartSwitchReceivingMethod are both set and the delivery type is shop.
        val state = CartFinishState(
            cartState = CartState(
                isLoading = true,
                cart = cache.getCart(),
                isEmpty = cache.isEmpty(),
                goodsWithAnimation = goods?.map { GoodsWithAnimation(false, it) } ?: emptyList(),
                dirtyLocalGoods = mapOf(),
                syncedLocalGoods = if (goods.isNullOrEmpty()) {
                    // Reached for both a null list and an empty list. In the else branch the
                    // isNullOrEmpty contract smart-casts goods to non-null.
                    emptyMap()
                } else {
                    // A LinkedHashMap keeps the cache order of the goods, and putByGoods chooses
                    // each key. dirtyLocalGoods starts empty, so at first
                    // mergeLocalGoodsForShowing returns a plain copy of this map.
                    LinkedHashMap<String, LocalGoods>().apply {
                        goods.forEach { LocalGoodsUtils.putByGoods(this, it) }
                    }
                },
                clearCartState = CartState.ClearCartState(isLoading = false),
                isOperationInProgress = false,
                stampsState = CartState.StampsState(availableStamps = 0),
                canNotDeleteGoodsId = null,
                cartShowcaseState = CartState.CartShowcaseState(cartShowcaseWithAnimation = emptyList()),
                currentDismissItemId = "",
                warningToTakePassportVisible = false,
                highlightedGoodsIds = emptySet(),
                scrollToGoodsId = null,
            ),
            deliveryState = DeliveryState(
                isLoading = true,
                isVisible = true,
                deliveryIntervalSynced = null
            ),
            commentState = CommentState("", "", 0),
            lifecycleState = LifecycleState.NOT_CREATED,
            authState = AuthState(isAuthorized = null),
            isBottomSheetShown = false,
            failedEffectError = null,
            failedEffectErrorNew = null,
            limitsState = LimitsState(limits = null),
            isAddressLoading = false,
            bottomSheetType = CartFinishState.BottomSheetType.ASSEMBLY_INFO,
            dialogType = null,
            missionUnavailableState = null,
            orderEditingFinishState = OrderEditingFinishState(isLoading = false),
            editOrderRequestsFlow = null,
            editOrderFinishedResult = null,
            deliveryModeError = null,
            error = null,
            editOrderActiveLoadings = emptySet(),
            listTokenMarksToConfirm = emptySet(),
            promoState = PromoState(
                expandable = PromoState.Expandable(isExpanded = false),
                isNeedToLogApply = true
            ),
            promoInitialized = false,
            isNewUser = false,
            deliveryType = deliveryType,
            cartMode = null,
            deliveryAddressState = DeliveryAddressState(address = null),
            pickupStoreState = PickupStoreState(store = null),
            isDeliveryMissionAvailable = true,
            showShopMissionTab = shopModeEnabled && expCartSwitchReceivingMethod && deliveryType == DeliveryType.shop,
            shouldRequestAutoImport = false,
            editingOnboardCartFinishState = CartFinishState.EditingOnboardCartFinishState(
                position = CartFinishState.EditingOnboardCartFinishState.Position.TAB_BAR,
                isNeedToShowOnBoarding = false
            ),
            availableDiscountsState = AvailableDiscounts(false, NewOfferDiscountsState.NONE, null, "", ""),
            orderIdForRepeat = orderIdForRepeat.orEmpty(),
            shareCartOnboardingState = CartFinishState.ShareCartOnboardingState(isShow = false),
            shareCartBottomSheetState = ShareCartBottomSheetState.Error,
            shareCartData = ShareCartData(
                noticeMessage = null,
                shareLink = null,
                shareId = null,
                sharedGoods = emptyList(),
                linkSource = null
            ),
            isDeliveryIntervalSearchError = false,
            isTmsCode3AfterUserTapError = false,
            deliveryIntervalErrorAnalytics = null,
            isUpdatedCart = false,
            scrollToReceivingMethod = false,
            isOfflineShopChannelEnabled = shopModeEnabled,
            expEditingCnc = expEditingCnc,
            expEditingCncOnboarding = expEditingCncOnboarding,
            expOnBoardingEditingOrder = expOnBoardingEditingOrder,
            expCartRedesignPromocode = expCartRedesignPromocode,
            expCartFreeSample = expCartFreeSample,
            extAutoFillCoupon = expAutoFillCoupon,
            expB2cSendCart = expB2cSendCart,
            unpinTabbarEnabled = unpinTabbarEnabled,
            expMoreAboutPrice = expMoreAboutPrice,
            expCartPhotoBadgePackaging = photoBadgePackagingEnabled,
            expPriceForItemCart = priceForItemEnabled,
            expImportGoodsInBasket = expImportGoodsInBasket,
            expCartScrollMode = expCartScrollMode,
            expCartSwitchReceivingMethod = expCartSwitchReceivingMethod,
        )
        // Handed to the store as initialEffects, in this order: clipboard promo activation first,
        // then loading the comment.
        val effects = listOf(
            CartFinishEffect.Promo.ActivateFromClipboard,
            CartFinishEffect.Comment.Load
        )
        // Passing this as the scope ties the store's coroutines to the model's scope. Each
        // middleware is a function that maps the effect and state flows to a flow of further
        // effects. A new reducer is created for each model.
        store = Store(
            this,
            StoreData(
                middlewares = effectHandlers,
                initialState = state,
                initialEffects = effects,
                logger = logger,
                reducer = CartFinishReducer(),
                dispatchers = dispatchers
            )
        )
    }

    /**
     * Reads the store's flow on every access, so no separate copy of the state exists in the
     * model.
     */
    override val stateFlow: StateFlow<CartFinishState>
        get() = store.stateFlow

    /**
     * Forwards every effect to the store without filtering it.
     */
    override fun effect(effect: CartFinishEffect) {
        store.effect(effect)
    }
}
