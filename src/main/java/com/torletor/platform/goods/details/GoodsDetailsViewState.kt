/*
 * Holds everything the goods details screen shows as one value with read-only properties: loading,
 * error and page flags, the goods content, and nested view states for multicard attributes,
 * navigation, category, brand, bottom sheet and subscription, along with experiment flags. As a
 * data class, it compares equal over every property and offers copy(), so a changed state is made
 * by copying with only the altered fields.
 */
package com.torletor.platform.goods.details

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods.common.viewstates.GoodsErrorViewState
import com.torletor.platform.toggle.values.ExpSearchNewPdpQtyDiscount

/**
 * isAuthorized is nullable, giving a third state besides true and false. Only
 * isCertificatesBottomSheetShown has a default (false), so every other argument must be passed.
 */
data class GoodsDetailsViewState(
    val isAuthorized: Boolean?,
    val goodsId: String,
    val goodsViewState: GoodsViewState,
    val isLoading: Boolean,
    val showsPage: Boolean,
    val errorViewState: GoodsErrorViewState?,
    val appBarViewState: AppBarViewState,
    val isAdult: Boolean,
    val deliveryType: DeliveryType,
    val showNavigationButton: Boolean,
    val navigationListViewState: NavigationListViewState,
    val canShowNavigationHint: Boolean,
    val isOnlyPickup: Boolean,
    val categoryViewState: CategoryViewState,
    val brandViewState: BrandViewState,
    val hasCardOneLoyalty: Boolean,
    val hasCardOneLoyaltyListing: Boolean,
    val multicardViewState: MulticardViewState,
    val isFd: Boolean,
    val canShowCustomQtyOnboarding: Boolean,
    val isCertificatesBottomSheetShown: Boolean = false,
    val bottomSheetViewState: BottomSheetViewState,
    val isNewPriceDesignEnabled: Boolean,
    val expSearchNewPdpQtyDiscount: ExpSearchNewPdpQtyDiscount,
    val showQuantityDiscountLikeBottomSheet: Boolean,
    val expSearchMoveComplementDown: Boolean,
    val subscriptionViewState: SubscriptionViewState,
)
