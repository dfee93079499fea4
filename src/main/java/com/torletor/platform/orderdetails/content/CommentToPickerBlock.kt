/*
 * Renders the comment-to-picker row from items and sends its click through CommentToPickerAction
 * to onEvent.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.torletor.platform.cart.android.common.content.editoder.DrawCommentToPicker
import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

internal class CommentToPickerBlock(
    private val items: OrderDetailsViewState.Content.Items,
    private val onEvent: (OrderDetailsEffect) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Editability comes from the same isEditOrderFieldsEnabled flag the other editable rows
        // use. The action is remembered per onEvent, so recompositions reuse it.
        DrawCommentToPicker(
            commentToPicker = items.commentToPicker,
            isEditEnabled = items.isEditOrderFieldsEnabled,
            onClickAction = remember(onEvent) { CommentToPickerAction(onEvent) }
        )
    }
}
