/*
 * Immutable description of a bottom sheet: whether it shows, which kind it is, and the support,
 * loading, rating and zone data it uses. Its kind is a sealed set of variants, and several of them
 * carry StartPageEffect values.
 */
package com.torletor.platform.startpage.startpage.mvi

import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.main.android.viewstate.RatingStarsData
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.receivemethod.entity.ZoneType
import com.torletor.platform.support.ui.SupportViewState

data class BottomSheetState(
    val isVisible: Boolean,
    val type: BottomSheetType,
    val supportViewState: SupportViewState,
    val isLoadingData: Boolean,
    val ratingStarsData: RatingStarsData,
    val catalogModeAndZoneType: List<ReceiveMethodZone>
) {

    sealed interface BottomSheetType {
        data object Support : BottomSheetType
        data object RecentOrderChoice : BottomSheetType
        /**
         * Both icon flags default to false, so Address() shows neither icon unless a flag is
         * passed.
         */
        data class Address(
            val isShowBottomSheetBarIcon: Boolean = false,
            val isShowBottomSheetCloseIcon: Boolean = false
        ) : BottomSheetType
        data class CatalogNearbyStores(
            val navigationEffect: StartPageEffect.Navigation
        ) : BottomSheetType
        data class CatalogMode(
            val navigationEffect: StartPageEffect.Navigation
        ) : BottomSheetType
        data class PickupNearbyStores(
            val navigationEffect: StartPageEffect.Navigation
        ) : BottomSheetType
        /**
         * Holds a checked flag, an effect to follow and a separate navigation effect for
         * cancelling; market and zone types may be null.
         */
        data class CartChangeMode(
            val checked: Boolean,
            val afterEffect: StartPageEffect,
            val cancelNavigationEffect: StartPageEffect.Navigation,
            val marketType: MarketType?,
            val zoneType: ZoneType?
        ) : BottomSheetType
        data class ReviewItems(
            val source: ReviewSource
        ) : BottomSheetType
        /**
         * Same payload as ReviewItems, but a distinct type, so the skeleton case is told apart by
         * type alone.
         */
        data class ReviewItemsSkeleton(
            val source: ReviewSource
        ) : BottomSheetType
        data object DeliveryMission : BottomSheetType
    }
}
