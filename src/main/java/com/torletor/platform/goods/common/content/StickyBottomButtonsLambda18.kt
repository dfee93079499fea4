package com.torletor.platform.goods.common.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.goods.common.viewstates.CartState

class StickyBottomButtonsLambda18(
    private val modifier: Modifier,
    private val prices: CartState.LeftContent.Prices,
    private val flag2: Boolean,
    private val flag3: Boolean,
    private val flag4: Boolean,
    private val flag5: Boolean,
    private val flag6: Boolean,
    private val flag7: Boolean,
    private val flag8: Boolean,
    private val flag9: Boolean,
    private val onAction: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Eight Boolean flags sit side by side here, so their order must track the Prices
        // signature; the compiler cannot catch a swap.
        Prices(modifier, prices, flag2, flag3, flag4, flag5, flag6, flag7, flag8, flag9, onAction)
    }
}
