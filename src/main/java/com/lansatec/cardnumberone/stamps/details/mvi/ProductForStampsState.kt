/*
 * Holds the whole screen state and offers helpers over its promo items, each of which owns a super
 * carousel and a hyper carousel. Updated carousel states are merged in by carousel id, the goods
 * of all carousels are flattened into one list, and a single carousel can be looked up by id.
 */
package com.lansatec.cardnumberone.stamps.details.mvi

import com.lansatec.cardnumberone.api.analytics.stamps.ProductForStampsSource
import com.lansatec.cardnumberone.api.stamps.StampsPromotions
import com.lansatec.cardnumberone.stamps.StampsBottomSheetVisibilityState
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.view.state.LifecycleState

/**
 * Helpers below return copies or new values and never change this instance.
 */
data class ProductForStampsState(
    val error: BaseNetworkError?,
    val source: ProductForStampsSource,
    val isLoading: Boolean,
    val isAuthorized: Boolean,
    val selectedTabPos: Int,
    val availableToSpendStamps: Int,
    val stampsData: StampsPromotions?,
    val stampsBottomSheetState: StampsBottomSheetState,
    val stampsBottomSheetVisibilityState: StampsBottomSheetVisibilityState,
    val stampsPromoItems: List<StampsPromoItem>,
    val isAdult: Boolean,
    val deliveryType: DeliveryType,
    val lifecycleState: LifecycleState,
    val isLocc: Boolean,
    val showRulesBottomSheet: Boolean,
    val missionParamsState: MissionParamsState
) {

    fun copyStateWithUpdatedItemStates(updatedStates: List<GoodsItemsState>): ProductForStampsState {
        // If two updates share a carousel id, associateBy keeps the last one; for example, two
        // updates for id A leave only the second.
        val updatedStatesMap = updatedStates.associateBy { it.carouselId }

        return copy(
            stampsPromoItems = stampsPromoItems.map {
                val superItemsState = it.superItemsState
                val hyperItemsState = it.hyperItemsState

                // A carousel with no matching update keeps its current state, so unrelated
                // carousels pass through unchanged.
                val newSuperItemsState = updatedStatesMap[superItemsState.carouselId]
                    ?: it.superItemsState
                val newHyperItemsState = updatedStatesMap[hyperItemsState.carouselId]
                    ?: it.hyperItemsState

                it.copy(
                    superItemsState = newSuperItemsState,
                    hyperItemsState = newHyperItemsState
                )
            }
        )
    }

    /**
     * Builds a new list on each call, adding super goods before hyper goods for each promo item in
     * order.
     */
    fun getAllGoods(): ArrayList<Goods> {
        val allGoods = arrayListOf<Goods>()
        stampsPromoItems.forEach {
            // A null items list adds nothing here, as orEmpty turns it into an empty list.
            allGoods += it.superItemsState.items?.map { it.goods }.orEmpty()
            allGoods += it.hyperItemsState.items?.map { it.goods }.orEmpty()
        }
        return allGoods
    }

    /**
     * Scans promo items in order and returns the first match. Within an item the hyper carousel is
     * checked before the super one, so it wins if both carry the same id. A null id matches
     * nothing, because carousel ids are non-null strings.
     */
    fun goodsItemStateByCarouselId(carouselId: String?): GoodsItemsState? {
        stampsPromoItems.forEach {
            val hyperItemsState = it.hyperItemsState
            val superItemsState = it.superItemsState

            when (carouselId) {
                hyperItemsState.carouselId -> return it.hyperItemsState
                superItemsState.carouselId -> return it.superItemsState
            }
        }
        return null
    }
}
