/*
 * Renders one comment row of a lazy list from a fixed list of comment view states, and turns the
 * row's rate and report callbacks into screen intents sent to one shared handler.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import com.torletor.platform.goods.android.view.CommentItem
import com.torletor.platform.goods.android.viewstate.CommentViewState
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.uikit.LocalAppColors

internal class CommentItemContent(
    private val items: List<CommentViewState>,
    private val onIntent: (CommentsAllIntent) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The item is read directly by index, so index must lie within items or this throws; the
        // rating, reaction and reported position are forwarded unchanged.
        CommentItem(
            items[index],
            { rating, reaction ->
                onIntent(CommentsAllIntent.CommentRate(rating, reaction))
            },
            { position ->
                onIntent(CommentsAllIntent.Navigation.ReportComment(position))
            }
        )
        // Every row ends with a 1 dp, full-width divider in the theme's secondary background
        // colour.
        Spacer(
            modifier = Modifier
                .height(height = 1.dp)
                .fillMaxWidth(fraction = 1f)
                .background(color = LocalAppColors.current.backgroundSecondary, shape = RectangleShape)
        )
    }
}
