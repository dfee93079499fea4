/*
 * Holds the immutable screen state of the app discovery club as one data class, with nested data
 * classes for stamps, mission parameters and goods items. The top-level class and the goods-item
 * class override hashCode and toString, but equals stays the generated one over the constructor
 * properties. Both overrides keep slots for values that are not properties. In toString these
 * slots print as constants, and in the hash they add fixed numbers, so every real field keeps its
 * position in the hash fold.
 */
package com.lansatec.clubs.appdiscovery.mvi

import com.lansatec.clubs.appdiscovery.mvi.substates.BannersState
import com.lansatec.clubs.appdiscovery.mvi.substates.CategoryTilesState
import com.lansatec.clubs.appdiscovery.mvi.substates.NewProductsCarouselState
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.BottomSheetVisibilityState

/**
 * Each flag and sub-state is a constructor property, so copy yields the next state and generated
 * equals compares all of them.
 */
data class AppDiscoveryClubState(
    val isAdultCheckPassed: Boolean,
    val isMember: Boolean,
    val joiningIsLoading: Boolean,
    val feedbackBottomSheetIsShow: Boolean,
    val stampsBottomSheetVisibilityState: BottomSheetVisibilityState,
    val stampsState: StampsState,
    val missionParamsState: MissionParamsState,
    val bannersState: BannersState,
    val newProductsCarouselState: NewProductsCarouselState,
    val goodsItemsState: GoodsItemsState,
    val categoryTilesState: CategoryTilesState,
    val lifecycleState: LifecycleState,
    val visibleCarouselItemsState: Map<String, Map<String, Boolean>>,
    val deliveryType: DeliveryType,
    val experiments: AppDiscoveryClubExperiments
) {

    // The always-null error slot still takes part in the hash as 0
    override fun hashCode(): Int {
        // Standard 31-multiplier fold in Int. Overflow wraps silently, so the result may be
        // negative.
        var result = isAdultCheckPassed.hashCode()
        result = result * 31 + isMember.hashCode()
        result = result * 31 + joiningIsLoading.hashCode()
        result = result * 31
        result = result * 31 + feedbackBottomSheetIsShow.hashCode()
        // Only the counter of the sheet visibility state feeds the hash, not the whole object,
        // while toString prints the full state.
        result = result * 31 + stampsBottomSheetVisibilityState.counter.hashCode()
        result = result * 31 + stampsState.hashCode()
        result = result * 31 + missionParamsState.hashCode()
        result = result * 31 + bannersState.hashCode()
        result = result * 31 + newProductsCarouselState.hashCode()
        result = result * 31 + goodsItemsState.hashCode()
        result = result * 31 + categoryTilesState.hashCode()
        result = result * 31 + lifecycleState.hashCode()
        result = result * 31 + visibleCarouselItemsState.hashCode()
        result = result * 31 + deliveryType.hashCode()
        result = result * 31 + experiments.hashCode()
        return result
    }

    /**
     * Prints error=null between joiningIsLoading and feedbackBottomSheetIsShow, the same position
     * the bare multiply holds in the hash.
     */
    override fun toString(): String =
        "AppDiscoveryClubState(isAdultCheckPassed=$isAdultCheckPassed, isMember=$isMember, " +
            "joiningIsLoading=$joiningIsLoading, error=null, feedbackBottomSheetIsShow=$feedbackBottomSheetIsShow, " +
            "stampsBottomSheetVisibilityState=$stampsBottomSheetVisibilityState, stampsState=$stampsState, " +
            "missionParamsState=$missionParamsState, bannersState=$bannersState, " +
            "newProductsCarouselState=$newProductsCarouselState, goodsItemsState=$goodsItemsState, " +
            "categoryTilesState=$categoryTilesState, lifecycleState=$lifecycleState, " +
            "visibleCarouselItemsState=$visibleCarouselItemsState, deliveryType=$deliveryType, " +
            "experiments=$experiments)"

    data class StampsState(
        val availableStamps: Int,
        val stampsBottomSheetState: StampsBottomSheetState
    )

    /**
     * Carries its own deliveryType, separate from the top-level one. userStore, deliveryStoreId
     * and addressId may be null.
     */
    data class MissionParamsState(
        val userStore: UserStore?,
        val deliveryType: DeliveryType,
        val deliveryStoreId: String?,
        val addressId: Int?,
        val requestedAgain: Boolean
    )

    /**
     * Generated equals compares only items, updatedSyncedGoods and localGoods, and these three are
     * also the only varying inputs to the hash.
     */
    data class GoodsItemsState(
        val items: List<GoodsWithAnimation>?,
        val updatedSyncedGoods: List<Goods>?,
        val localGoods: Map<String, LocalGoods>
    ) {

        // The fixed fields listed in toString hash as their default values
        override fun hashCode(): Int {
            // 0L.hashCode() is 0 and false.hashCode() is 1237, so these steps add the same
            // constants on every call. The result is 1237 after the first false, and 38347 after
            // the bare multiply for the goodsIds slot.
            var result = 0L.hashCode()
            result = result * 31 + false.hashCode()
            result = result * 31
            result = result * 31 + false.hashCode()
            result = result * 31 + false.hashCode()
            result = result * 31 + false.hashCode()
            result = result * 31
            // A null list adds 0, while an empty list hashes as 1. So null and empty items give
            // different hashes, and generated equals also tells them apart.
            result = result * 31 + (items?.hashCode() ?: 0)
            result = result * 31 + (updatedSyncedGoods?.hashCode() ?: 0)
            result = result * 31 + localGoods.hashCode()
            result = result * 31 + 0.hashCode()
            result = result * 31 + 0.hashCode()
            result = result * 31
            result = result * 31 + false.hashCode()
            return result
        }

        /**
         * Only items, updatedSyncedGoods and localGoods print real values. The other names print
         * fixed values in the same order as the hash slots.
         */
        override fun toString(): String =
            "GoodsItemsState(collectionId=0, showOnlyPromoGoods=false, goodsIds=null, isInitLoading=false, " +
                "isFirstPageLoading=false, isNextPageHasAlreadyBeenRequested=false, nextPageLoadingItemType=null, " +
                "items=$items, updatedSyncedGoods=$updatedSyncedGoods, localGoods=$localGoods, " +
                "loadedItemsCount=0, totalItemsCount=0, filtersSettings=null, needScrollItemsToTop=false)"
    }

    /**
     * Groups snackbar kinds as nested declarations. The pagination error object is reached as
     * SnackbarType.CarouselPaginationError.
     */
    interface SnackbarType {

        /**
         * Используется для отображения состояния ошибки при загрузке пейджинга.
         */
        data object CarouselPaginationError
    }
}
