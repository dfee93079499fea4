package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Обработчик реагирует на клик по промо-плашке скидки (выбор необходимого количества товара из плашки).
 *
 * Идея решения:
 * - Фиксируем выбранную плашку. за ней это значение потом будет изменяться в зависимости от введённой в карточке количества
 * - Если введённое в карточке кол-во равно 0
 *      - меняем кол-во в карточке на выбранное в плашке
 * - Иначе (кол-во больше 0)
 *      - вычисляем кол-во, которое нужно приобрести для акции
 *      - проверяем: если оно равно или меньше введённого в карточке кол-ва -> то ничего не меняем
 *      - иначе отправляем запрос на проверку марок до установки нового значения (нужно показать диалог
 *        сканирования марок до фактического изменения количества)
 */
class QuantityDiscountSuggestionsMiddleware :
    (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    /**
     * Only SelectQuantityDiscount clicks are handled. flatMapLatest cancels the unfinished
     * handling of an earlier click when a new one arrives, so only the latest selection can emit
     * effects.
     */
    override fun invoke(
        actions: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect> = actions
        .filterIsInstance<GoodsSearchEffect.SuggestionsQuantityDiscount.SelectQuantityDiscount>()
        .flatMapLatest { quantityDiscountAction ->
            flow {
                // Takes one snapshot of the state at the time of the click. Later state changes do
                // not affect this run.
                val state = states.first()

                val goodsId = quantityDiscountAction.goodsId
                val selectedQuantityDiscountIndex = quantityDiscountAction.index

                // текущее кол-во товара в карточке
                val currentGoodsCount = state.goodsItemsState.localGoods[goodsId]?.goodsCount?.count ?: 0

                // Если ранее введено 0 - то мы просто изменяем значение на минимальное значение из выбранной пиктограммы
                if (currentGoodsCount == 0) {
                    // A missing or empty count is treated as 0. In that case only the selection is
                    // emitted, and no stamps check is requested.
                    emit(
                        GoodsSearchEffect.SuggestionsQuantityDiscount.SelectedQuantityDiscount(
                            selectedQuantityDiscountIndex,
                            quantityDiscountAction.goodsId
                        )
                    )
                    // Nothing more is emitted for this click.
                    return@flow // завершаем менять ничего больше не меняем
                }

                // Если в поле кол-во товара введено было не ноль -> нужно проверить сколько нужно взять для акции
                val quantityStart = state.suggestionsItems
                    ?.find { it.goods.id == goodsId }
                    ?.goods
                    ?.quantityDiscountPromo
                    ?.get(index = selectedQuantityDiscountIndex)
                    ?.quantityStart
                    ?: 0

                // Example: quantityStart 5 and count 2 give a diff of 3, so the stamps check asks
                // to set the count to 5. If the goods or promo index is not found, quantityStart
                // becomes 0, the diff is not positive, and nothing is emitted.
                val quantityDiff = quantityStart - currentGoodsCount

                // если кол-во для спец.предложения меньше либо равно введённому ранее кол-ву -> то ничего не делаем
                // продукт уже выгоден
                if (quantityDiff <= 0) return@flow

                // если надо взять больше -> то нужно спросить: точно ли надо добавлять сколько надо для акции?
                emit(
                    GoodsSearchEffect.SuggestionsQuantityDiscount.SelectedQuantityDiscount(
                        selectedQuantityDiscountIndex,
                        quantityDiscountAction.goodsId
                    )
                )

                // отправляем запрос на проверку марок - должно быть так, что сначала отображается диалог марок
                // и только потом изменяем количество товара на необходимое количество.
                // Так может быть, что пользователь отменит изменение количества - тогда мы ничего не будем менять.
                // В противном случае - отсканировав марки у него поменяется кол-во товара на нужное (установим в поле
                // минимальное значение из пиктограммы).
                emit(
                    GoodsSearchEffect.SuggestionsStamps.StartGoodsOperationWithStampsCheck(
                        quantityDiscountAction.goodsId,
                        GoodsOperationUtils.Operation.SetValue(quantityStart)
                    )
                )
            }
        }
}
