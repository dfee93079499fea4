/*
 * Composable function object that draws one subscription price row from the captured
 * SubscriptionPricesRow.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.SubscriptionPricesRow

internal class BottomSheetLambda14(
    private val row: SubscriptionPricesRow,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SubscriptionPriceRow(row = row)
    }
}
