/*
 * Draws the thumbs-down rating control for one comment: a 16 dp icon followed by the count of
 * down-ratings, laid out in a row. The whole row is a single tap target with no press indication,
 * and a tap reports the comment id and a RateDown reaction to the caller through onRate. Red
 * highlights both icon and count when the user's own reaction on this comment is RATE_DOWN.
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
fun CommentRateDown(
    state: CommentViewState,
    onRate: (Int, SelfReaction) -> Unit
) {
    // The start padding is mediumSpacing, which separates this control from whatever sits before
    // it in the same line.
    Row(
        modifier = Modifier
            .padding(start = LocalAppDimens.current.mediumSpacing)
            .clickableWithoutIndication {
                // Taps are ignored entirely while the comment is in backup, so no reaction is
                // reported for it then.
                if (!state.isCommentInBackup) {
                    // The Boolean in RateDown is true only when the user's current reaction is
                    // already RATE_DOWN, which tells the handler whether this tap repeats an
                    // existing down-rating.
                    onRate(
                        state.id,
                        SelfReaction.RateDown(state.selfCommentRate == SelfReactedState.RATE_DOWN)
                    )
                }
            }
            .testTag("ProductCommentRateDown"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The icon turns red when selected and otherwise uses backgroundTertiary, a paler colour
        // than the one used for the count.
        val commentRateColor = if ((state.selfCommentRate == SelfReactedState.RATE_DOWN)) {
            LocalAppColors.current.accentRed
        } else {
            LocalAppColors.current.backgroundTertiary
        }
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_thumb_down_24),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = commentRateColor
        )
        val commentRateTextColor = if ((state.selfCommentRate == SelfReactedState.RATE_DOWN)) {
            LocalAppColors.current.accentRed
        } else {
            LocalAppColors.current.textSecondary
        }
        // The minimum width of largeSpacing reserves room for the number, so a short count such as
        // 0 still occupies at least that much width.
        Texts.Footnote1Medium(
            text = state.rateDown.toString(),
            modifier = Modifier
                .padding(start = LocalAppDimens.current.smallSpacing)
                .widthIn(min = LocalAppDimens.current.largeSpacing),
            color = commentRateTextColor
        )
    }
}
