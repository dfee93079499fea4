package com.torletor.platform.goods.common.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.goods.android.viewstate.GoodsPricesViewState

class StickyBottomButtonsLambda21(
    private val modifier: Modifier,
    private val flag1: Boolean,
    private val flag2: Boolean,
    private val flag3: Boolean,
    private val price: GoodsPricesViewState.OnePrice,
    private val flag5: Boolean,
    private val flag6: Boolean,
    private val flag7: Boolean,
    private val onAction: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Order must match OnePrice: flags 1 to 3 precede price, 5 to 7 follow it; swapped
        // Booleans still compile.
        OnePrice(modifier, flag1, flag2, flag3, price, flag5, flag6, flag7, onAction)
    }
}
