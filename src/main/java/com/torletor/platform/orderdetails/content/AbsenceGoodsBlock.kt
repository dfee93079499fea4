/*
 * Renders the absence-goods row from the view state items. A click on it goes through
 * NoProductOpenAction, which gets the onEvent callback.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.torletor.platform.cart.android.common.content.editoder.DrawInAbsenceGoods
import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

internal class AbsenceGoodsBlock(
    private val items: OrderDetailsViewState.Content.Items,
    private val onEvent: (OrderDetailsEffect) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Editing follows the shared isEditOrderFieldsEnabled flag. remember(onEvent) keeps one
        // action instance across recompositions until a different onEvent is passed.
        DrawInAbsenceGoods(
            absenceGoodsDescription = items.absenceGoodsDescription,
            isEditEnabled = items.isEditOrderFieldsEnabled,
            onClickAction = remember(onEvent) { NoProductOpenAction(onEvent) }
        )
    }
}
