/*
 * Holds the whole state of the goods action details screen as one read-only value: structure and
 * selection loading and error flags, the loaded details, and nested states for chips, goods items,
 * sorting, filters and mission parameters. All fields are vals, so any change means building a new
 * instance, for example with the data class copy. The nested data classes compare all their
 * fields. MissionParamsState and SortingState define equality by hand on a single field.
 */
package com.torletor.platform.goods_action.goods_action_details.mvi

import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.SelectionGroup
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods_action.model.entity.GoodsActionDetails
import com.torletor.platform.view.state.LifecycleState

data class GoodsActionDetailsState(
    val screenUUID: String,
    val isAuthorized: Boolean?,
    val isStructureLoading: Boolean,
    val structureError: BaseError?,
    val selectionError: BaseError?,
    val details: GoodsActionDetails,
    val chipsState: ChipsState,
    val goodsItemsState: GoodsItemsState,
    val sortingState: SortingState,
    val filtersState: FiltersState,
    val missionParamsState: MissionParamsState,
    val isAdultCheckPassed: Boolean,
    val initialDeliveryType: DeliveryType,
    val lifecycleState: LifecycleState,
    val applicationType: ApplicationType,
    val experiments: GoodsActionDetailsExperiments,
    val isScreenOpenedAnalyticsSent: Boolean,
    val headerTitle: String
) {
    data class ChipsState(
        val chips: List<SelectionGroup>?,
        val selectedId: String?
    )

    data class GoodsItemsState(
        val selectionWidgetRelationId: Int,
        val collectionId: Long,
        val showOnlyPromoGoods: Boolean,
        val isFirstPageLoading: Boolean,
        val items: List<GoodsWithAnimation>?,
        val localGoods: Map<String, LocalGoods>,
        val loadedItemsCount: Int,
        val totalItemsCount: Int,
        val filtersSettings: List<Filter>?,
        val recommendationId: String?
    )

    data class FiltersState(
        val filtersList: List<Filter>?
    )

    /**
     * This is a plain class so that equality can ignore its private fields. deliveryType defaults
     * to DeliveryType.delivery when no value is passed.
     */
    class MissionParamsState(
        val deliveryType: DeliveryType = DeliveryType.delivery
    ) {
        /**
         * storeId, addressId and requestedAgain are private and fixed at null, null and false,
         * with no way to set them, so they hold the same values in every instance.
         */
        private val storeId: String? = null
        private val addressId: String? = null
        private val requestedAgain: Boolean = false

        /**
         * Equality looks only at deliveryType. It stays consistent with hashCode because the other
         * hashed fields never differ between instances. Example: Kotlin hashes null as 0 and false
         * as 1237, so the hash is ((d*31+0)*31+0)*31+1237, where d is the deliveryType hash.
         */
        override fun equals(other: Any?): Boolean = this === other || (other is MissionParamsState
                && deliveryType == other.deliveryType
                )

        // userStore is always null and contributes nothing before deliveryType
        override fun hashCode() =
            ((deliveryType.hashCode() * 31 + storeId.hashCode()) * 31 + addressId.hashCode()) * 31 +
                    requestedAgain.hashCode()

        /**
         * The deliveryStoreId label prints storeId, and userStore=null is a fixed literal, not a
         * field.
         */
        override fun toString() = "MissionParamsState(" +
                "userStore=null, " +
                "deliveryType=$deliveryType, " +
                "deliveryStoreId=$storeId, " +
                "addressId=$addressId, " +
                "requestedAgain=$requestedAgain)"
    }

    /**
     * Follows the same pattern as MissionParamsState: only sortType decides equality.
     */
    class SortingState(val sortType: SortType) {
        private val isInitLoading: Boolean = false
        override fun equals(other: Any?): Boolean =
            this === other || (other is SortingState && sortType == other.sortType)

        /**
         * isInitLoading is always false, so the hash is 1237*31 plus the sortType hash, and equal
         * states always hash equally.
         */
        override fun hashCode() = isInitLoading.hashCode() * 31 + sortType.hashCode()
        override fun toString() = "SortingState(isInitLoading=$isInitLoading, sortType=$sortType)"
    }
}
