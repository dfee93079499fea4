/*
 * Keeps a quantity pair and passes it to the mapper's shared InStockTotalGoodsTextFormatter when
 * invoked from composition.
 */
package com.torletor.platform.cart.android.ordergoods

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import java.math.BigDecimal

internal class InStockTotalTextProvider(
    private val mapper: OrderGoodsItemViewSateMapper,
    private val totalCurrentQuantity: BigDecimal?,
    private val maxQuantityText: Int?
) {
    @Composable
    operator fun invoke(): AnnotatedString = mapper.inStockTotalGoodsTextFormatter.format(
        weightValue = totalCurrentQuantity?.toString(),
        quantityValue = maxQuantityText
    )
}
