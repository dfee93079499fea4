/*
 * Draws a blank lazy-list item, full width and 120 dp tall, near the goods details content.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.uikit.LocalAppColors

private class GoodsDetailsSpacer(private val state: GoodsDetailsViewState) :
    (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .background(
                    if (state.expSearchMoveComplementDown
                        && state.goodsViewState.alsoBuyListingViewState.items.isNotEmpty()
                    ) {
                        LocalAppColors.current.backgroundPrimary
                    } else {
                        LocalAppColors.current.transparent
                    },
                    RectangleShape
                )
        )
    }
}
