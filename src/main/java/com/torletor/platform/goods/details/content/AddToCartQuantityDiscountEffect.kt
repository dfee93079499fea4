/*
 * Builds the add-to-cart action for the goods details screen. When run, it first sends an
 * add-to-cart operation that carries the stamps applied per item. Then, only in the TEST_A and
 * TEST_B variants of the quantity-discount experiment, it may send a second effect that opens the
 * quantity-discount sheet with the current price as text.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.android.viewstate.GoodsPricesViewState
import com.torletor.platform.goods.common.viewstates.CartState
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.QuantityDiscountPromoData
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.toggle.values.ExpSearchNewPdpQtyDiscount
import kotlinx.collections.immutable.ImmutableList

private class AddToCartQuantityDiscountEffect(
    private val onEffect: (GoodsDetailsEffect) -> Unit,
    private val state: GoodsDetailsViewState,
    private val list: ImmutableList<QuantityDiscountPromoData>
) : () -> Unit {
    override fun invoke() = onEffect(
        GoodsDetailsEffect.StartCurrentGoodsOperationWithCheckStamps(
            GoodsOperationUtils.Operation.AddToCart(state.goodsViewState.stampsViewState.appliedStampsPerItem)
        )
    ).also {
        when (state.expSearchNewPdpQtyDiscount) {
            ExpSearchNewPdpQtyDiscount.TEST_A,
            ExpSearchNewPdpQtyDiscount.TEST_B -> {
                // The sheet opens only when there is a tier list that is more than a single tier
                // starting at quantity 1. For example, one tier starting at 1 is skipped, while
                // one tier starting at 3, or any two tiers, opens it.
                if (list.isNotEmpty() && (list.size > 1 || list.first().quantityStart != 1)) {
                    val leftContent = state.goodsViewState.cartState?.leftContent
                    // With a null cart state or any non-price left content, no sheet opens, but
                    // the add-to-cart effect has already been sent.
                    if (leftContent is CartState.LeftContent.Prices) {
                        // Both price kinds are formatted the same way, for example whole part 12
                        // and fractional part 50 give 12.50.
                        val price = when (val pricesViewState = leftContent.pricesViewState) {
                            is GoodsPricesViewState.TwoPrices -> {
                                "${pricesViewState.costParts.number}" +
                                    ".${pricesViewState.costParts.fractional}"
                            }
                            is GoodsPricesViewState.OnePrice -> {
                                "${pricesViewState.costParts.number}" +
                                    ".${pricesViewState.costParts.fractional}"
                            }
                        }
                        onEffect(GoodsDetailsEffect.QuantityDiscountLikeBottomSheet.OpenQuantityDiscountLikeBottomSheet(price))
                    }
                }
            }
            else -> {}
        }
    }
}
