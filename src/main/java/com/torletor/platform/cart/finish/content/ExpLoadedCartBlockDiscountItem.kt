/*
 * Renders the discount section as a lazy-list item inside a rounded, theme-coloured card. All
 * discount content and event handling are delegated to DiscountBlock.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.LocalAppColors

/**
 * The LazyItemScope receiver means this can only be called from inside a lazy list item.
 */
@Composable
private fun LazyItemScope.ExpLoadedCartBlockDiscountItem(
    state: CartFinishViewState,
    onEvent: (CartFinishEffect) -> Unit
) {
    // The background comes before the padding, so the 20dp rounded colour fills the whole item and
    // the 12dp vertical padding sits inside it.
    Column(
        modifier = Modifier
            .background(color = LocalAppColors.current.backgroundPrimary,
                shape = RoundedCornerShape(20.dp))
            .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Passes state.availableDiscount and onEvent through unchanged, so DiscountBlock decides
        // what to show.
        DiscountBlock(
            state.availableDiscount,
            onEvent
        )
    }
}
