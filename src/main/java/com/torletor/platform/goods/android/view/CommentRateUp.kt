/*
 * Draws the thumbs-up rating control for one comment: a 16 dp icon and the count of up-ratings
 * side by side. The whole row is tappable with no press indication. A tap sends the comment id and
 * a RateUp reaction to onRate, unless the comment is in backup. Green marks both icon and count
 * when the user's own reaction is RATE_UP.
 */
package com.torletor.platform.goods.android.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.android.viewstate.CommentViewState
import com.torletor.platform.goods.entity.comment.SelfReactedState
import com.torletor.platform.goods.entity.comment.SelfReaction
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun CommentRateUp(
    state: CommentViewState,
    onRate: (Int, SelfReaction) -> Unit
) {
    // Unlike the thumbs-down row, this row has no start padding, so it sits flush at the start of
    // its container.
    Row(
        modifier = Modifier
            .clickableWithoutIndication {
                // While the comment is in backup, the tap does nothing.
                if (!state.isCommentInBackup) {
                    // The RateUp flag is true when the user has already rated this comment up, so
                    // the handler learns whether the tap repeats the current reaction.
                    onRate(
                        state.id,
                        SelfReaction.RateUp(state.selfCommentRate == SelfReactedState.RATE_UP)
                    )
                }
            }
            .testTag("ProductCommentRateUp"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val commentRateColor = if ((state.selfCommentRate == SelfReactedState.RATE_UP)) {
            LocalAppColors.current.accentGreen
        } else {
            LocalAppColors.current.backgroundTertiary
        }
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_thumb_up_24),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = commentRateColor
        )
        // Unselected text uses textSecondary rather than the icon's backgroundTertiary, so the
        // count stays readable beside the faded icon.
        val commentRateTextColor = if ((state.selfCommentRate == SelfReactedState.RATE_UP)) {
            LocalAppColors.current.accentGreen
        } else {
            LocalAppColors.current.textSecondary
        }
        // The count is padded by smallSpacing from the icon and given a minimum width of
        // largeSpacing.
        Texts.Footnote1Medium(
            text = state.rateUp.toString(),
            modifier = Modifier
                .padding(start = LocalAppDimens.current.smallSpacing)
                .widthIn(min = LocalAppDimens.current.largeSpacing),
            color = commentRateTextColor
        )
    }
}
