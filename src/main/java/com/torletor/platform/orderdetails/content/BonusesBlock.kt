/*
 * Draws the order's points and received stamps with 16 dp horizontal padding. It takes no event
 * callback, so this block has no click handling of its own.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.platform.cart.android.common.content.editoder.DrawBonusesAndPoints
import com.torletor.platform.orderdetails.OrderDetailsViewState

internal class BonusesBlock(
    private val items: OrderDetailsViewState.Content.Items
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        DrawBonusesAndPoints(
            modifier = Modifier.padding(horizontal = 16.dp),
            points = items.points,
            receivedStamps = items.receivedStamps
        )
    }
}
