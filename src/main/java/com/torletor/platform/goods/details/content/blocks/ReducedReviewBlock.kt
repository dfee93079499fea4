/*
 * Builds the reduced reviews part of a goods details screen in Jetpack Compose. Two LazyListScope
 * extensions each add one list item. The first is a horizontally scrolling strip made of a rating
 * tile, one card per comment and a read-all tile. The second is a rating summary card that ends
 * either with a rate button or with a notice that the product can be commented on only after
 * purchase. Every click sends GoodsDetailsEffect.SendVisibleItemsAnalytics through onEffect first,
 * then a Comment effect. Whether that effect is Create or OpenAll follows
 * commentsViewState.isWriteCommentButtonVisible.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.android.viewstate.CommentViewState
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.RatingStars
import com.torletor.uikit.components.Texts

/**
 * Adds a single lazy-list item that wraps Reviews in a full-width column with vertical
 * smallSpacing padding. Of the whole screen state, only goodsViewState is read.
 */
fun LazyListScope.reducedReviewsItem(state: GoodsDetailsViewState, onEffect: (GoodsDetailsEffect) -> Unit) {
    item {
        val dimens = LocalAppDimens.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimens.smallSpacing)
        ) {
            Reviews(state.goodsViewState, onEffect)
        }
    }
}

/**
 * Adds one card with 20dp rounded corners. The top shows the rating, and the bottom shows either
 * the write button or the purchase notice. Both halves are chosen from goodsViewState on each
 * recomposition.
 */
fun LazyListScope.reducedRatingItem(goodsViewState: GoodsViewState, onEffect: (GoodsDetailsEffect) -> Unit) {
    item {
        val dimens = LocalAppDimens.current
        val colors = LocalAppColors.current
        val paddingDimensions = dimens.paddingDimensions
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimens.smallSpacing)
                .background(colors.backgroundPrimary, RoundedCornerShape(20.dp))
        ) {
            val ratingViewState = goodsViewState.ratingViewState
            val votesText = ratingViewState.votesText
            // An empty rating shows inactive stars next to the votes text with no numeric value.
            // Any other rating gets the large numeric rating with the votes text placed beside it.
            if (ratingViewState.isEmptyRating) {
                RatingStars.TextRatingStarInactive(
                    Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    votesText,
                    colors.textPrimary
                )
            } else {
                Row(
                    modifier = Modifier
                        .padding(horizontal = dimens.largeSpacing, vertical = dimens.largeSpacing)
                        .fillMaxWidth()
                ) {
                    RatingStars.MaxiTextRatingStar(
                        rating = ratingViewState.rating.toString(),
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                    // The weighted spacer takes all the width left in the row. This pushes the
                    // votes text to the right edge while the rating stays on the left.
                    Spacer(Modifier.weight(1f))
                    Texts.Footnote1SemiBold(
                        text = votesText,
                        color = colors.textSecondary,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                }
            }
            // A visible button is followed only by a small spacer. Otherwise the notice is framed
            // by 12dp above and 16dp below, so the card still gets bottom padding without the
            // button's own vertical padding.
            if (goodsViewState.commentsViewState.isWriteCommentButtonVisible) {
                WriteCommentButton(onEffect)
                Spacer(Modifier.height(dimens.smallSpacing))
            } else {
                Spacer(Modifier.height(12.dp))
                CannotWriteComment()
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Shows a full-width box with rounded corners and the secondary background colour, holding
 * centred, non-clickable text. The CannotWriteComment test tag marks it for UI tests.
 */
@Composable
fun CannotWriteComment() {
    val dimens = LocalAppDimens.current
    Box(
        modifier = Modifier
            .padding(
                horizontal = dimens.largeSpacing
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                shape = RoundedCornerShape(8.dp),
                color = LocalAppColors.current.backgroundSecondary
            ),
        contentAlignment = Alignment.Center
    ) {
        NonClickArea(
            text = stringResource(id = R.string.lp_core_goods_android_product_can_be_commented_after_purchase),
            modifier = Modifier.testTag(tag = "CannotWriteComment")
        )
    }
}

/**
 * Acts as the first tile of the reviews strip. A click sends analytics and then either starts a
 * new comment or opens all comments, depending on isWriteCommentButtonVisible. The caption follows
 * the same flag.
 */
@Composable
fun Rating(
    state: GoodsViewState.RatingViewState,
    isWriteCommentButtonVisible: Boolean,
    onEffect: (GoodsDetailsEffect) -> Unit
) {

    val starColor = LocalAppColors.current.textPrimary

    // Clipping comes before background and clickable, so both the fill and the click ripple keep
    // the 8dp rounded corners. Padding comes after clickable, so the padded area is part of the
    // touch target.
    Column(modifier = Modifier
        .fillMaxHeight()
        .clip(RoundedCornerShape(8.dp))
        .background(LocalAppColors.current.backgroundPrimary, RectangleShape)
        .clickable {
            onEffect(GoodsDetailsEffect.SendVisibleItemsAnalytics)
            if (isWriteCommentButtonVisible) {
                onEffect(
                    GoodsDetailsEffect.Comment.Create
                )
            } else {
                onEffect(
                    GoodsDetailsEffect.Comment.OpenAll
                )
            }
        }
        .padding(12.dp),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally) {
        RatingStars.MaxiTextRatingStar(
            rating = state.rating.toString(),
            unfilledStarsColor = starColor,
            testTag = "Rating"
        )

        // When writing is allowed, the caption shows the rate-product string, which matches the
        // Create effect. Otherwise it shows the votes text, which matches OpenAll.
        val rateCaption = when (isWriteCommentButtonVisible) {
            true -> stringResource(id = R.string.lp_goods_rate_product)
            false -> state.votesText
        }

        Texts.Footnote1SemiBold(
            text = rateCaption,
            color = LocalAppColors.current.mainPrimary,
            modifier = Modifier.testTag("ReviewsCount")
        )
    }
}

/**
 * Acts as the last tile of the strip and always opens all comments after sending analytics. It
 * uses the same clip, background and padding order as Rating, so the tiles look alike.
 */
@Composable
fun ReadAll(onEffect: (GoodsDetailsEffect) -> Unit) {
    Box(contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxHeight()
            .clip(RoundedCornerShape(8.dp))
            .background(LocalAppColors.current.backgroundPrimary, RectangleShape)
            .clickable {
                onEffect(GoodsDetailsEffect.SendVisibleItemsAnalytics)
                onEffect(
                    GoodsDetailsEffect.Comment.OpenAll
                )
            }
            .padding(12.dp)) {
        Texts.Footnote1SemiBold(
            text = stringResource(id = R.string.lp_goods_read_all),
            color = LocalAppColors.current.mainPrimary,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * Draws one comment card. A header row puts the star line and the creation date at opposite ends,
 * and the comment text sits 8dp below. Size comes entirely from the caller's modifier, applied
 * before the background and padding.
 */
@Composable
fun Review(state: CommentViewState, modifier: Modifier, backgroundColor: Color) {
    Column(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(12.dp)
            .testTag(tag = "ProductCommentCard"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            RatingStars.MiniLineRatingStars(
                ratingState = RatingStars.RatingStarsData(5, state.stars),
                modifier = Modifier.testTag(tag = "ProductCommentRatingStars")
            )
            Texts.Caption1Medium(
                text = state.created,
                modifier = Modifier.testTag(tag = "ProductCommentDate"),
                color = LocalAppColors.current.textSecondary
            )
        }
        Texts.FootnoteMedium(
            text = state.text,
            modifier = Modifier
                .padding(top = 8.dp)
                .testTag(tag = "ProductCommentText")
        )
    }
}

@Composable
fun Reviews(goodsViewState: GoodsViewState, onEffect: (GoodsDetailsEffect) -> Unit) {
    // The card width is the screen width in dp minus 150. For example, a 360dp wide screen gives
    // 210dp cards, so part of the next card stays visible as a scroll hint.
    val cardWidth = LocalConfiguration.current.screenWidthDp - 150

    // The strip has a fixed height of 88dp, which every fillMaxHeight child inherits. The 8dp
    // spacers at both ends are children themselves, so spacedBy adds another 8dp and the first and
    // last tiles sit 16dp from the edges.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(88.dp)
        .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top) {
        Spacer(Modifier.width(8.dp))

        val ratingViewState = goodsViewState.ratingViewState
        val commentsViewState = goodsViewState.commentsViewState
        Rating(
            state = ratingViewState,
            isWriteCommentButtonVisible = commentsViewState.isWriteCommentButtonVisible,
            onEffect = onEffect
        )
        // The map result is discarded and only serves to emit one card per comment, in list order.
        // An empty list leaves the Rating tile directly next to ReadAll.
        commentsViewState.comments.map {
            Review(
                state = it,
                modifier = Modifier
                    .width(cardWidth.dp)
                    .fillMaxHeight(),
                backgroundColor = LocalAppColors.current.backgroundPrimary
            )
        }
        ReadAll(onEffect)
        Spacer(Modifier.width(8.dp))
    }

}

/**
 * Wraps the secondary rate button in largeSpacing horizontal and 12dp vertical padding. A click
 * sends analytics and then the Create comment effect, in that order.
 */
@Composable
fun WriteCommentButton(onEffect: (GoodsDetailsEffect) -> Unit) {
    val dimens = LocalAppDimens.current
    Box(
        modifier = Modifier
            .padding(
                horizontal = dimens.largeSpacing,
                vertical = 12.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Buttons.SecondaryButton(
            text = stringResource(
                id = R.string.lp_goods_rate_product
            ),
            modifier = Modifier.testTag("WriteCommentButton"),
            onClick = {
                onEffect(GoodsDetailsEffect.SendVisibleItemsAnalytics)
                onEffect(GoodsDetailsEffect.Comment.Create)
            }
        )
    }
}
