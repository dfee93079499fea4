/*
 * Defers a SimilarProductsButton call into a composable lambda, passing the secondary state and
 * both click callbacks unchanged and in constructor order.
 */
package com.torletor.platform.goods.common.content

import androidx.compose.runtime.Composable
import com.torletor.uikit.components.BatteryButtons

class StickyBottomButtonsLambda17(
    private val secondary: BatteryButtons.BatteryState.Secondary,
    private val onSecondButtonClick: () -> Unit,
    private val onSimilarProductsClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SimilarProductsButton(secondary, onSecondButtonClick, onSimilarProductsClick)
    }
}
