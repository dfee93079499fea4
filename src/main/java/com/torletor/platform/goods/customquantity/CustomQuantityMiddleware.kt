package com.torletor.platform.goods.customquantity

import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

/**
 * Middleware responsible for creating CustomQuantity sheet params.
 *
 * @param adapter Adapter used by middleware. See [Adapter] for more details.
 */
class CustomQuantityMiddleware<Effect : Any, State : Any, FilteredEffect : Effect>(
    private val adapter: Adapter<Effect, State, FilteredEffect>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    /**
     * Class used by [CustomQuantityMiddleware] to access data or provide additional logic.
     *
     * @param effectFilter Filters out any effects that are not supported by this middleware.
     * @param goods Returns goods related to current middleware actions.
     * @param inCartCount Returns goods amount in cart, if any.
     * @param openBottomSheetEffect Returns effect which passes [CustomQtyParams] to bottom sheet display logic.
     * @param source Returns entry point type which triggers current middleware actions.
     * @param searchRequest Returns last product search request entered in search bar, which lead to current middleware action.
     * @param categoryId Returns current selected category id which lead to current middleware action.
     * @param subcategoryId Returns current selected subcategory id which lead to current middleware action.
     */
    abstract class Adapter<Effect : Any, State : Any, FilteredEffect : Effect>(
        val effectFilter: (Flow<Effect>) -> Flow<FilteredEffect>,
        val goods: (FilteredEffect, State) -> Goods?,
        val inCartCount: (FilteredEffect, State) -> Int,
        val openBottomSheetEffect: (CustomQtyParams) -> Effect,
        val source: (State) -> CustomQtySource,
        val searchRequest: (State) -> String = { "" },
        val categoryId: (State) -> String = { "" },
        val subcategoryId: (State) -> String = { "" }
    )

    /**
     * The returned flow carries only open-sheet effects; incoming effects are not passed through.
     */
    override operator fun invoke(
        effectFlow: Flow<Effect>,
        stateFlow: Flow<State>
    ): Flow<Effect> {
        // transformLatest cancels work for an earlier effect when a newer one arrives, so only the
        // latest effect can open the sheet. State is read once per effect as a snapshot.
        return adapter
            .effectFilter(effectFlow)
            .transformLatest { effect ->
                val state = stateFlow.first()
                // Effects whose goods resolve to null emit nothing. A missing isWeight counts as
                // false and a missing netWeight as zero. regularPrice is null unless it differs
                // from cost.
                adapter.goods(effect, state)?.let { goods ->
                    val params = CustomQtyParams(
                        goodsId = goods.id,
                        isWeight = goods.isWeight ?: false,
                        minSaleQuantity = goods.saleLimit.minSaleQuantity,
                        maxSaleQuantity = goods.saleLimit.maxSaleQuantity,
                        foldQuantity = goods.saleLimit.foldQuantity,
                        weightNet = goods.netWeight ?: BigDecimal.ZERO,
                        countAdded = adapter.inCartCount(effect, state),
                        name = goods.name,
                        cost = goods.prices.cost,
                        costRegular = if (goods.prices.costRegular != goods.prices.cost) goods.prices.costRegular else null,
                        source = adapter.source(state),
                        searchRequest = adapter.searchRequest(state),
                        categoryId = adapter.categoryId(state),
                        subcategoryId = adapter.subcategoryId(state)
                    )

                    // Goods with any promo chip prices never open the sheet; the effect is dropped
                    // without output.
                    if (goods.promoChipsPrices.isEmpty()) {
                        emit(
                            adapter.openBottomSheetEffect(params)
                        )
                    }
                }
            }
    }
}
