/*
 * Draws one comment as a Compose layout: a header row with the author's avatar, star rating and
 * date, followed by the comment text. All of it is read from a single CommentViewState, and the
 * composable keeps no state of its own. The isReviewOwner flag decides what else the header shows.
 * For the owner it adds a separator and a marker string after the date. For anyone else it adds
 * rate-up, rate-down and report controls. The two callbacks are never called here; they are only
 * handed to those controls.
 */
package com.torletor.platform.goods.android.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.android.viewstate.CommentViewState
import com.torletor.platform.goods.entity.comment.SelfReaction
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.RatingStars
import com.torletor.uikit.components.Texts

/**
 * The literal 5 and the dp sizes in the layout are what the MagicNumber suppression covers.
 */
@Suppress("MagicNumber")
@Composable
fun CommentItem(
    state: CommentViewState,
    onReactionClick: (commentId: Int, reaction: SelfReaction) -> Unit,
    onReportClick: (commentId: Int) -> Unit
) {
    // Read once so that both branches below, the owner marker and the reaction controls, test the
    // same value and never show together.
    val isReviewOwner = state.isReviewOwner

    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 20.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Coil shows the same 32dp avatar while loading, when loading fails and when userPic
            // is null, so the header width never changes. Crop with the circle clip keeps any
            // aspect ratio inside a round 32dp frame.
            AsyncImage(
                model = state.userPic,
                contentDescription = null,
                modifier = Modifier
                    .width(32.dp)
                    .height(32.dp)
                    .clip(shape = CircleShape),
                placeholder = painterResource(id = R.drawable.lp_core_uikit_ic_avatar_32),
                error = painterResource(id = R.drawable.lp_core_uikit_ic_avatar_32),
                fallback = painterResource(id = R.drawable.lp_core_uikit_ic_avatar_32),
                contentScale = ContentScale.Crop
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(start = 13.dp)
            ) {
                // The star count and the fixed 5 go into RatingStarsData unchanged, with no
                // clamping here.
                RatingStars.MiniLineRatingStars(
                    RatingStars.RatingStarsData(5, state.stars),
                    Modifier.testTag(tag = "ProductCommentRatingStars")
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.padding(top = 4.dp)
                ) {
                    // The created string is shown as given, with no date formatting in this
                    // composable.
                    Texts.Caption1Medium(
                        modifier = Modifier.testTag(tag = "ProductCommentDate"),
                        text = state.created,
                        color = LocalAppColors.current.textSecondary
                    )
                    if (isReviewOwner) {
                        // The separator and the marker take the same 6dp start padding, so the
                        // date, the separator and the marker are spaced evenly.
                        Texts.Caption1Medium(
                            text = "·",
                            modifier = Modifier
                                .padding(start = 6.dp),
                            color = LocalAppColors.current.textSecondary
                        )
                        Texts.Caption1Medium(
                            text = stringResource(R.string.lp_core_goods_android_product_mark_of_user_comment),
                            modifier = Modifier.padding(start = 6.dp).testTag(tag = "ProductMarkOfUserComment"),
                            color = LocalAppColors.current.textSecondary
                        )
                    }
                }
            }

            // With fill set to true, the spacer takes up all the width left in the full-width row.
            // This pushes the reaction and report controls to the right edge. For the owner, it
            // only fills the empty trailing space.
            Spacer(Modifier.weight(1f, true))

            if (!isReviewOwner) {
                // The up and down controls share an inner row so they stay next to each other,
                // with the report control after them.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommentRateUp(
                        state = state,
                        onRate = onReactionClick
                    )
                    CommentRateDown(
                        state = state,
                        onRate = onReactionClick
                    )
                }
                ReportComment(
                    state = state,
                    onReportCLick = onReportClick
                )
            }
        }
        // The text sits below the header row, across the column width, and its test tag lets UI
        // tests find it.
        Texts.FootnoteMedium(
            modifier = Modifier
                .padding(top = 16.dp)
                .testTag(tag = "ProductCommentText"),
            text = state.text
        )
    }
}
