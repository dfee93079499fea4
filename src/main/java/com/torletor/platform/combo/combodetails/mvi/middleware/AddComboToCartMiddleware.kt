/*
 * Turns each add-to-cart click into a short-lived flow that adds one of every combo good and may
 * report the outcome as an analytics effect. For each click, the middleware reads the current
 * state once and builds the add requests. While the repository performs the adds, it listens on
 * the same effects stream for a finish result from each good. A later click cancels the earlier
 * click's flow, so only the newest click can emit analytics. The number of complete combos is
 * taken as the smallest cart count among the combo goods, both before and after the adds.
 */
package com.torletor.platform.combo.combodetails.mvi.middleware

import com.torletor.platform.cart.AddItem
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.combo.combodetails.ComboDetailsArguments
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsState
import com.torletor.platform.combo.combodetails.mvi.ComboLoadState
import com.torletor.platform.combo.items.middleware.toCartAddAnalyticsData
import com.torletor.platform.health.generateHealthInfo
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

/**
 * Adds the loaded combo to the cart: increments the cart count of every combo good by one and,
 * once every good's add is confirmed by a [GoodsOperationResultEffect.Finish], emits
 * [ComboDetailsEffect.Analytics.ComboAddedToCart] if the number of complete combos in the cart grew.
 */
internal class AddComboToCartMiddleware(
    private val cartRepository: CartRepository,
    private val args: ComboDetailsArguments
) : (Flow<ComboDetailsEffect>, Flow<ComboDetailsState>) -> Flow<ComboDetailsEffect> {

    override fun invoke(
        effects: Flow<ComboDetailsEffect>,
        states: Flow<ComboDetailsState>
    ): Flow<ComboDetailsEffect> {
        // Only click effects start work here; the operation results on the same stream are
        // collected separately further down.
        val clicks = effects.transform { if (it is ComboDetailsEffect.Cart.AddToCartClicked) emit(it) }
        // flatMapLatest cancels the previous click's pending wait as soon as a new click arrives.
        return clicks.flatMapLatest {
            // first() takes a single state snapshot, so state changes after the click do not alter
            // this click's requests.
            val state = states.first()
            val cartGoods = state.cartGoods
            // Without a loaded combo nothing is added and nothing is emitted.
            val combo = (state.comboLoadState as? ComboLoadState.Loaded)?.combo ?: return@flatMapLatest emptyFlow()
            val items = combo.goods.map { good ->
                AddItem(
                    goodsId = good.id,
                    newQuantity = (cartGoods[good.id] ?: good.inCartCount) + 1,
                    initialQuantity = good.inCartCount,
                    cartItemAnalyticsData = good.toCartAddAnalyticsData(
                        source = AddRemoveSource.COMBO_DETAIL,
                        widgetId = args.widgetId,
                        widgetName = args.widgetName,
                        discount = combo.discount
                    ),
                    healthInfo = generateHealthInfo()
                )
            }
            val expectedIds = items.map { it.goodsId }.toSet()
            // Example: counts 2, 1 and 3 give baseMin 1, and after the adds 3, 2 and 4 give
            // finalMin 2, so the effect is emitted with listCount 2; a combo with no goods gives
            // 0.
            val baseMin = combo.goods.minOfOrNull { cartGoods[it.id] ?: it.inCartCount } ?: 0
            flow {
                val outcomes = LinkedHashMap<String, Int>() // goodsId -> newQuantity
                coroutineScope {
                    // Collect finished operations until every combo good's add has been confirmed.
                    val collector = launch {
                        // A repeated Finish for the same good overwrites its quantity, and results
                        // for goods outside the combo are ignored.
                        effects
                            .mapNotNull {
                                (it as? ComboDetailsEffect.GoodsOperationResult)?.result as? GoodsOperationResultEffect.Finish
                            }
                            .takeWhile { result ->
                                if (result.goodsId in expectedIds) outcomes[result.goodsId] = result.newQuantity
                                outcomes.size < expectedIds.size
                            }
                            .collect { }
                    }
                    // The collector is launched before this call so it is already collecting while
                    // these adds report their results.
                    cartRepository.addAll(ArrayList(items), CardAction.UNKNOWN)
                    collector.join()
                }
                // This is reached when the effects stream ends before every good has reported, and
                // then nothing is emitted.
                if (outcomes.size != expectedIds.size) return@flow
                val finalMin = outcomes.values.min()
                if (finalMin > baseMin) emit(
                    ComboDetailsEffect.Analytics.ComboAddedToCart(
                        comboId = state.comboId,
                        comboName = state.comboName,
                        goodsIds = state.goodsIds,
                        listCount = finalMin,
                        costRegular = combo.costRegular,
                        costSpecial = combo.cost,
                        discount = combo.discount
                    )
                )
            }
        }
    }
}
