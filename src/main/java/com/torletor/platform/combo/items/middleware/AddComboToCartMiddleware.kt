/*
 * Turns add-to-cart clicks on a combo into one batch cart addition, after checking adult,
 * blocked-for-sale and pickup-only restrictions, any of which may open a bottom sheet instead.
 * Clicks are picked out of the effect flow, and each click reads one state value and runs gate.
 * Gate either yields a navigation effect or lets the code call addAll. The same effect flow is
 * then read a second time for the Finish results of the combo's goods. The analytics effect is
 * emitted only after every goods id has been confirmed.
 */
package com.torletor.platform.combo.items.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.AddItem
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.combo.items.ComboItemsEffect
import com.torletor.platform.combo.items.ComboItemsState
import com.torletor.platform.goods.entity.Combo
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
 * На [ComboItemsEffect.Cart.AddToCartClicked]: проверяет ограничения комбо
 * (товары для взрослых / заблокирован / только самовывоз при доставке) и при их
 * прохождении добавляет все товары комбо в корзину.
 *
 * Аналитика `ComboAddedToCart` шлётся только после того, как по каждому товару комбо
 * пришёл `Finish`, и только если минимальное количество товаров комбо в корзине выросло.
 */
class AddComboToCartMiddleware<Effect : Any, State : Any>(
    private val cartRepository: CartRepository,
    private val addSource: AddRemoveSource,
    private val stateSelector: (State) -> ComboItemsState,
    private val widgetIdProvider: (State) -> String?,
    private val widgetNameProvider: (State) -> String?,
    private val effectWrapper: (ComboItemsEffect) -> Effect,
    private val asSharedEffect: (Effect) -> ComboItemsEffect?,
) : ((Flow<Effect>, Flow<State>) -> Flow<Effect>) {

    /**
     * flatMapLatest cancels the previous click's flow when a new click arrives, including one
     * still waiting for Finish results.
     */
    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> =
        effects
            .transform { effect ->
                val sharedEffect = asSharedEffect(effect)
                if (sharedEffect is ComboItemsEffect.Cart.AddToCartClicked) {
                    emit(sharedEffect)
                }
            }
            .flatMapLatest { click ->
                val currentState = states.first()
                val state = stateSelector(currentState)
                // An unknown combo id yields an empty flow, so the click does nothing, though it
                // still cancels any earlier in-flight click.
                val combo = state.loadedCombos[click.comboId] ?: return@flatMapLatest emptyFlow<Effect>()
                when (val gateResult = gate(state, combo)) {
                    is GateResult.Block -> flow { emit(effectWrapper(gateResult.effect)) }
                    GateResult.Allow -> {
                        // The cart map wins over the goods' own inCartCount. For example, goods
                        // with inCartCount 0 but cartGoods 2 gets newQuantity 3, while
                        // initialQuantity stays 0.
                        val items = combo.goods.map { goods ->
                            val oldCount = state.cartGoods[goods.id] ?: goods.inCartCount
                            AddItem(
                                goodsId = goods.id,
                                newQuantity = oldCount + 1,
                                initialQuantity = goods.inCartCount,
                                cartItemAnalyticsData = goods.toCartAddAnalyticsData(
                                    source = addSource,
                                    widgetId = widgetIdProvider(currentState),
                                    widgetName = widgetNameProvider(currentState),
                                    discount = combo.discount
                                ),
                                healthInfo = generateHealthInfo()
                            )
                        }
                        // The set removes duplicates, so a combo listing the same goods twice
                        // waits for one Finish for it, not two.
                        val comboGoodsIds = items.map(AddItem::goodsId).toSet()
                        // minBefore is the number of whole combos already in the cart. For
                        // example, A at 1 and B at 0 gives 0, and an empty goods list gives 0.
                        val minBefore = combo.goods
                            .minOfOrNull { state.cartGoods[it.id] ?: it.inCartCount }
                            ?: 0
                        val preview = state.previews.firstOrNull { it.comboId == click.comboId }
                        // Without a preview, the goods are still added to the cart; only the
                        // analytics is skipped.
                        run {
                            // The flow is cold, so the cart is only changed once flatMapLatest
                            // collects it.
                            flow {
                                // goodsId → подтверждённое количество в корзине
                                val confirmed = LinkedHashMap<String, Int>()
                                // coroutineScope returns only after the collector has finished, so
                                // confirmed is complete or the wait has ended before it is read.
                                coroutineScope {
                                    // ждём Finish по каждому товару комбо, пока подтверждены не все
                                    val collector = launch {
                                        // Only Finish results wrapped in GoodsOperationResult
                                        // count, and results for goods outside this combo are
                                        // ignored.
                                        effects
                                            .mapNotNull { (asSharedEffect(it) as? ComboItemsEffect.GoodsOperationResult)?.result as? GoodsOperationResultEffect.Finish }
                                            .takeWhile { finish ->
                                                if (finish.goodsId in comboGoodsIds) {
                                                    // A repeated Finish for the same id overwrites the
                                                    // quantity without growing the map.
                                                    confirmed[finish.goodsId] = finish.newQuantity
                                                }
                                                // Collection stops at the first Finish that
                                                // completes the set. If it never comes, the wait
                                                // lasts until the effect flow ends or a newer click
                                                // cancels it.
                                                confirmed.size < comboGoodsIds.size
                                            }
                                            .collect { }
                                    }
                                    // The collector is launched before this call, and join then
                                    // waits on it.
                                    cartRepository.addAll(ArrayList(items), CardAction.UNKNOWN)
                                    collector.join()
                                }
                                // This is reached short of a full set only when the effect flow
                                // ended first, and then no analytics is sent.
                                if (confirmed.size != comboGoodsIds.size) return@flow
                                // For example, if A is confirmed at 2 and B at 1, minAfter is 1.
                                // That exceeds minBefore 0, so the event reports 1.
                                val minAfter = confirmed.values.min()
                                // If no whole combo was added, for example because the cart capped
                                // a quantity, the event is skipped.
                                if (minAfter > minBefore && preview != null) {
                                    emit(
                                        effectWrapper(
                                            ComboItemsEffect.Analytics.ComboAddedToCart(
                                                click.comboId,
                                                preview.title,
                                                preview.goodsIds,
                                                minAfter,
                                                combo.costRegular,
                                                combo.cost,
                                                combo.discount
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }

    /**
     * Allow lets the items go to the cart, while Block carries the bottom sheet to show instead.
     */
    private sealed interface GateResult {
        data object Allow : GateResult // все ограничения пройдены
        data class Block(val effect: ComboItemsEffect.Navigation) : GateResult // показать нужную модалку
    }

    /** Позволяют ли ассортиментные ограничения комбо добавить его товары в корзину. */
    private fun gate(state: ComboItemsState, combo: Combo): GateResult = when {
        // The adult check comes first, so a combo that is both adult and blocked shows only the
        // adult sheet.
        !state.isAdultCheckPassed && combo.goods.any { it.isAdult } ->
            GateResult.Block(ComboItemsEffect.Navigation.AdultBottomSheetRequested(combo.id))

        else -> {
            // Only the first blocked and the first pickup-only goods are reported, even if several
            // match.
            val blocked = combo.goods.firstOrNull { it.isBlockedForSale }
            val pickup = combo.goods.firstOrNull { it.isOnlyPickup }
            when {
                // Blocked goods take priority over pickup-only goods.
                blocked != null ->
                    GateResult.Block(ComboItemsEffect.Navigation.BlockedBottomSheetRequested(combo.id, blocked.id))

                // Pickup-only goods block the combo only for the delivery type. Any other receive
                // method allows it.
                pickup != null && state.deliveryType == DeliveryType.delivery ->
                    GateResult.Block(
                        ComboItemsEffect.Navigation.PickupOnlyBottomSheetRequested(
                            comboId = combo.id,
                            goodsId = pickup.id,
                            stock = pickup.inDepoCount.toLong()
                        )
                    )

                else -> GateResult.Allow
            }
        }
    }
}
