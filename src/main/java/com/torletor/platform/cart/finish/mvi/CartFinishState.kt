/*
 * Defines the immutable state of the cart finish screen and extension helpers that derive
 * decisions from it without changing it. CartFinishState is a data class, so each update is a
 * copy. Its nested enums and small holders record which bottom sheet, dialog, edit-order requests
 * and onboarding position are current. The helpers compute overall loading, offline-banner
 * visibility, pickup absence, the merged goods map to display and an out-of-stock payload.
 */
package com.torletor.platform.cart.finish.mvi

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.entity.isOutOfStock
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.common.mvi.state.PromoState
import com.torletor.platform.view.state.LifecycleState

/**
 * True if any of the four general flags is set. The edit-order loadings and
 * orderEditingFinishState count only when cartMode is EditOrder. Example: in Cart mode, with
 * editOrderActiveLoadings non-empty and every other flag false, the result is false.
 */
internal fun CartFinishState.contentIsLoading(): Boolean =
    deliveryState.isLoading
        || cartState.isLoading
        || cartState.clearCartState.isLoading
        || cartState.isOperationInProgress
        || (cartMode is CartMode.EditOrder
        && (editOrderActiveLoadings.isNotEmpty() || orderEditingFinishState.isLoading))

/**
 * All four conditions must hold. A null cartMode or an empty cart gives false.
 */
internal fun CartFinishState.isShopOfflineBannerVisible(): Boolean =
    isOfflineShopChannelEnabled &&
        deliveryType == DeliveryType.shop &&
        cartMode is CartMode.Cart &&
        !cartState.isEmpty

/**
 * If pickupStoreState, its store or pickupEnable is null, the comparison with false fails. Only an
 * explicit false for pickupEnable gives true.
 */
internal fun CartFinishState.isShopWithoutPickup(): Boolean =
    deliveryType == DeliveryType.shop &&
        pickupStoreState?.store?.pickupEnable == false

/**
 * Returns a new map in which each dirty entry replaces the synced entry with the same key.
 */
internal fun CartState.mergeLocalGoodsForShowing(): LinkedHashMap<String, LocalGoods> =
    syncedLocalGoods.run {
        // Copies the map so that syncedLocalGoods itself is never changed.
        LinkedHashMap(this).apply {
            // Removing before putting moves the key to the end. A LinkedHashMap keeps the old
            // position when an existing key is overwritten. Example: synced a, b, c with dirty b
            // gives the order a, c, b, holding the dirty value for b.
            dirtyLocalGoods.keys.forEach { key ->
                remove(key)
                // get returns a nullable type. Because the key comes from keys, this branch runs
                // only if the dirty map stores null for that key.
                this[key] = dirtyLocalGoods[key] ?: error("Required value was null.")
            }
        }
    }

/**
 * Keeps only out-of-stock goods and splits them by inDepoCount. Positive counts go to the Instock
 * fields and the rest to the Empty fields. Example: out-of-stock ids x (inDepoCount 2), y (0) and
 * z (5) give Instock "x; z" with count 2, and Empty "y" with count 1. With no out-of-stock goods,
 * both strings are empty and both counts are 0.
 */
internal fun CartState.buildOutOfStockPayload(): OutOfStockPayload =
    goodsWithAnimation
        .filter { isOutOfStock(it.goods) }
        .partition { it.goods.inDepoCount > 0 }
        .let { lists ->
            val offStock = lists.first.map { it.goods.id }
            val cansaleIssue = lists.second.map { it.goods.id }
            OutOfStockPayload(
                itemIdOutOfStockInstock = offStock.joinToString("; "),
                itemIdOutOfStockEmpty = cansaleIssue.joinToString("; "),
                itemIdOutOfStockInstockCount = offStock.size,
                itemIdOutOfStockEmptyCount = cansaleIssue.size,
            )
        }

/**
 * customQtyGoodsId and isAdult have defaults, which is why CartFinishModel can build the initial
 * state without passing them.
 */
data class CartFinishState(
    val cartState: CartState,
    val deliveryState: DeliveryState,
    val commentState: CommentState,
    val lifecycleState: LifecycleState,
    val authState: AuthState,
    val isBottomSheetShown: Boolean,
    val failedEffectError: FailedEffectError?,
    val failedEffectErrorNew: FailedEffectErrorNew?,
    val limitsState: LimitsState,
    val isAddressLoading: Boolean,
    val bottomSheetType: BottomSheetType,
    val dialogType: DialogType?,
    val missionUnavailableState: MissionUnavailableState?,
    val orderEditingFinishState: OrderEditingFinishState,
    val editOrderRequestsFlow: EditOrderRequestsFlow?,
    val editOrderFinishedResult: Boolean?,
    val deliveryModeError: BaseNetworkError?,
    val error: BaseNetworkError?,
    val editOrderActiveLoadings: Set<EditOrderRequestType>,
    val listTokenMarksToConfirm: Set<String>,
    val promoState: PromoState,
    val promoInitialized: Boolean,
    val isNewUser: Boolean,
    val deliveryType: DeliveryType,
    val cartMode: CartMode?,
    val deliveryAddressState: DeliveryAddressState,
    val pickupStoreState: PickupStoreState?,
    val isDeliveryMissionAvailable: Boolean,
    val showShopMissionTab: Boolean,
    val shouldRequestAutoImport: Boolean,
    val editingOnboardCartFinishState: EditingOnboardCartFinishState,
    val availableDiscountsState: AvailableDiscounts,
    val orderIdForRepeat: String,
    val shareCartOnboardingState: ShareCartOnboardingState,
    val shareCartBottomSheetState: ShareCartBottomSheetState,
    val shareCartData: ShareCartData,
    val isDeliveryIntervalSearchError: Boolean,
    val isTmsCode3AfterUserTapError: Boolean,
    val deliveryIntervalErrorAnalytics: String?,
    val isUpdatedCart: Boolean,
    val scrollToReceivingMethod: Boolean,
    val isOfflineShopChannelEnabled: Boolean,
    val expEditingCnc: Boolean,
    val expEditingCncOnboarding: Boolean,
    val expOnBoardingEditingOrder: Boolean,
    val expCartRedesignPromocode: Boolean,
    val expCartFreeSample: Boolean,
    val extAutoFillCoupon: Boolean,
    val expB2cSendCart: Boolean,
    val unpinTabbarEnabled: Boolean,
    val expMoreAboutPrice: Boolean,
    val expCartPhotoBadgePackaging: Boolean,
    val expPriceForItemCart: Boolean,
    val expImportGoodsInBasket: Boolean,
    val expCartScrollMode: Boolean,
    val expCartSwitchReceivingMethod: Boolean,
    val customQtyGoodsId: String? = null,
    val isAdult: Boolean = false,
) {

    // Kept apart from isBottomSheetShown, so a type can be set while no sheet is shown. The
    // initial state pairs ASSEMBLY_INFO with isBottomSheetShown false.
    enum class BottomSheetType {
        COMMENT,
        ABOUT_EDIT_ORDER,
        ASSEMBLY_INFO,
        SUMMARY_PRICE,
        ABOUT_CURRENT_MISSION_TYPE,
        MISSION_UNAVAILABLE,
        PROMO,
        ABOUT_PROMO_CONDITIONS,
        ShareCart,
        OutOfStockShareCart,
        SHARED_CART_ITEMS
    }

    // Held in the nullable dialogType field, which starts as null.
    enum class DialogType {
        CART_CLEAR,
        CANCEL_EDITING,
        FINISH_EDITING,
        FINISH_EDITING_WITHOUT_PROMO
    }

    // editOrderActiveLoadings holds a set of these values. A non-empty set counts as loading in
    // contentIsLoading only in edit-order mode.
    enum class EditOrderRequestType {
        CART_ITEM_CLEAR_ADD,
        CART_FROM_ORDER_ADD,
        CART_LOOKUP,
        ORDER_UPDATE_GET_LIMIT
    }

    data class MissionUnavailableState(val isPickup: Boolean)

    data class ShareCartOnboardingState(val isShow: Boolean)

    // The initial state sets position to TAB_BAR with isNeedToShowOnBoarding false.
    data class EditingOnboardCartFinishState(
        val position: Position,
        val isNeedToShowOnBoarding: Boolean
    ) {

        enum class Position {
            TAB_BAR,
            LIMITS_BLOCK,
            DONE_BUTTON
        }
    }
}
