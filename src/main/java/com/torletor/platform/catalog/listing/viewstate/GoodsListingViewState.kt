/*
 * Holds the whole screen state of a goods listing as one immutable value, covering app bar,
 * filters, chips, bottom sheet, delivery, catalog and content-management settings, and listing
 * content. The hash and text form are written by hand so that both carry a constant loading flag
 * between the app bar text and the discount filter fields. A nested bottom sheet state pairs a
 * show flag with a body that is either a wrapped stamps state or an advert title and message.
 */
package com.torletor.platform.catalog.listing.viewstate

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.listing.android.ChipsViewState
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickPanelViewState
import com.torletor.platform.listing.android.uicatalog.UiCatalogViewState
import com.torletor.platform.subscriptions.offlineprices.SubscriptionCatalogBanner

/**
 * Equality and copy are still generated from these constructor properties, so the loading flag
 * plays no part in them.
 */
internal data class GoodsListingViewState(
    val isAuthorized: Boolean?,
    val appBarText: String,
    val isDiscountFilterEnabled: Boolean,
    val isDiscountFilterApplied: Boolean,
    val chipsViewState: ChipsViewState,
    val bottomSheetViewState: BottomSheetViewState,
    val needShowIconsInAppBar: Boolean,
    val isAdult: Boolean,
    val deliveryType: DeliveryType,
    val supportsLoyaltyPoints: Boolean,
    val uiCatalogViewState: UiCatalogViewState,
    val isCatalogAiSearchEnabled: Boolean,
    val isHideOffer: Boolean,
    val isShowOffer: Boolean,
    val canShowCustomQtyOnboarding: Boolean,
    val isCatalogNewWidgetsCmsEnabled: Boolean,
    val cmsPlacesPageKey: CmsPageKey,
    val cmsPlaceSelectionAnalyticsParams: Map<String, Any?>,
    val filtersOneClickPanelViewState: FiltersOneClickPanelViewState,
    val listingViewState: ListingViewState,
    val subscriptionCatalogBanner: SubscriptionCatalogBanner?,
) {
    // The loading flag is always false; it still takes part in the hash and the text form.
    override fun hashCode(): Int {
        // A null authorization flag gives a start of 0, so the first step is then 31 * 0 +
        // appBarText.hashCode(), which is just the text's hash; each later field is folded in the
        // same way, in declaration order.
        var result = isAuthorized?.hashCode() ?: 0
        result = 31 * result + appBarText.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + isDiscountFilterEnabled.hashCode()
        result = 31 * result + isDiscountFilterApplied.hashCode()
        result = 31 * result + chipsViewState.hashCode()
        result = 31 * result + bottomSheetViewState.hashCode()
        result = 31 * result + needShowIconsInAppBar.hashCode()
        result = 31 * result + isAdult.hashCode()
        result = 31 * result + deliveryType.hashCode()
        result = 31 * result + supportsLoyaltyPoints.hashCode()
        result = 31 * result + uiCatalogViewState.hashCode()
        result = 31 * result + isCatalogAiSearchEnabled.hashCode()
        result = 31 * result + isHideOffer.hashCode()
        result = 31 * result + isShowOffer.hashCode()
        result = 31 * result + canShowCustomQtyOnboarding.hashCode()
        result = 31 * result + isCatalogNewWidgetsCmsEnabled.hashCode()
        // Hashes the key's value rather than the key object, so two keys whose values hash the
        // same contribute the same amount.
        result = 31 * result + cmsPlacesPageKey.value.hashCode()
        result = 31 * result + cmsPlaceSelectionAnalyticsParams.hashCode()
        result = 31 * result + filtersOneClickPanelViewState.hashCode()
        result = 31 * result + listingViewState.hashCode()
        // A missing banner contributes 0, like the null authorization flag at the start.
        result = 31 * result + (subscriptionCatalogBanner?.hashCode() ?: 0)
        return result
    }

    /**
     * Fields appear in the same order as in the hash, with the loading entry placed after the app
     * bar text.
     */
    override fun toString(): String =
        "GoodsListingViewState(isAuthorized=$isAuthorized, appBarText=$appBarText, isLoading=false, " +
            "isDiscountFilterEnabled=$isDiscountFilterEnabled, isDiscountFilterApplied=$isDiscountFilterApplied, " +
            "chipsViewState=$chipsViewState, bottomSheetViewState=$bottomSheetViewState, " +
            "needShowIconsInAppBar=$needShowIconsInAppBar, isAdult=$isAdult, deliveryType=$deliveryType, " +
            "supportsLoyaltyPoints=$supportsLoyaltyPoints, uiCatalogViewState=$uiCatalogViewState, " +
            "isCatalogAiSearchEnabled=$isCatalogAiSearchEnabled, isHideOffer=$isHideOffer, " +
            "isShowOffer=$isShowOffer, canShowCustomQtyOnboarding=$canShowCustomQtyOnboarding, " +
            "isCatalogNewWidgetsCmsEnabled=$isCatalogNewWidgetsCmsEnabled, cmsPlacesPageKey=$cmsPlacesPageKey, " +
            "cmsPlaceSelectionAnalyticsParams=$cmsPlaceSelectionAnalyticsParams, " +
            "filtersOneClickPanelViewState=$filtersOneClickPanelViewState, listingViewState=$listingViewState, " +
            "subscriptionCatalogBanner=$subscriptionCatalogBanner)"

    /**
     * The body is kept when the sheet is hidden, so visibility and content change independently.
     */
    data class BottomSheetViewState(
        val isShow: Boolean,
        val body: Body,
    ) {
        /**
         * Sealed, so a when over the body can handle the two variants declared here without an
         * else branch.
         */
        sealed class Body {
            /**
             * The field type is written fully qualified because this nested class has the same
             * simple name as the wrapped type.
             */
            data class StampsBottomSheetViewState(
                val state: com.torletor.platform.goods.android.StampsBottomSheetViewState,
            ) : Body() {
                /**
                 * Replaces the generated text form with a fixed title label followed by the
                 * wrapped state.
                 */
                override fun toString(): String = "StampsBottomSheetViewState(title=, state=$state)"
            }

            /**
             * The advert body is plain text, and its equality and text form are the generated
             * ones.
             */
            data class AdvertBottomSheetViewState(
                val title: String,
                val message: String,
            ) : Body()
        }
    }
}
