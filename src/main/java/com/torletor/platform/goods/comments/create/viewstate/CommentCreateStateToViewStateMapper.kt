/*
 * Builds the comment-creation screen's view state from the shared public state, the star animation
 * data and the single Goods fixed at construction. Goods supplies the product header and the price
 * flags. The public state supplies the error, loading, comment text, button and negative-reason
 * parts. The new-price-design toggle is read twice per call, once to choose name replacement in
 * the price view state and once for the exposed flag.
 */
package com.torletor.platform.goods.comments.create.viewstate

import com.torletor.kmp.goods.reviews.create.publicstate.CommentCreatePublicState
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.goods.common.GoodsErrorTextFormatter
import com.torletor.platform.goods.common.viewstates.GoodsErrorViewState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.comment.NegativeReason
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.uikit.components.RatingStars
import java.io.IOException
import kotlinx.collections.immutable.toImmutableList

class CommentCreateStateToViewStateMapper(
    private val goods: Goods,
    private val pricesStateMapper: PricesStateMapper,
    private val errorTextFormatter: GoodsErrorTextFormatter,
    private val togglesRepository: TogglesRepository
) {

    /**
     * Rebuilds the whole view state on every call, with nothing cached. For example, commentLength
     * 42 yields countText "42/300", and a null selectedReasonIndex yields selectedReason -1.
     */
    internal fun map(
        state: CommentCreatePublicState,
        stars: CommentCreateRatingStars
    ): CommentCreateViewState {

        // ratingStarSize is fixed at 5. The 300 in countText is a separate literal from
        // CommentTextViewState's default commentLimit.
        return CommentCreateViewState(
            goodsViewState = GoodsInfoViewState(
                id = goods.id,
                imageUrl = goods.imageUrls.firstOrNull(),
                pricesViewState = pricesStateMapper.mapSingleGoodPriceViewState(
                    goods = goods,
                    useNetWeight = false,
                    replaceName = togglesRepository.isNewPriceDesignEnabled()
                ),
                pack = goods.pack,
                packlessName = goods.packlessName
            ),
            errorViewState = if (state.showFullscreenError) {
                // The state carries no error, so a generic IOException selects the texts
                IOException().let {
                    // Built only when showFullscreenError is set. Title and subtitle come from the
                    // same exception instance, and isLoading mirrors the state so the error view
                    // can show retry progress.
                    GoodsErrorViewState(
                        isLoading = state.isLoading,
                        errorTitle = errorTextFormatter.getFullscreenErrorTitle(it),
                        errorSubtitle = errorTextFormatter.getFullscreenErrorSubtitle(it)
                    )
                }
            } else null,
            isLoading = state.isLoading,
            commentTextViewState = CommentTextViewState(
                commentText = state.commentText,
                countText = "${state.commentLength}/300",
                maxSymbolsReached = state.isCommentLimitReached,
                isVisible = state.showComment
            ),
            ratingStarsDataViewState = RatingStarsDataViewState(
                RatingStars.RatingStarsData(
                    ratingStarSize = 5,
                    indexOfSelectedRating = stars.indexOfSelectedRating,
                    isRatingUp = stars.isRatingUp,
                    delays = stars.delays,
                    withAnimation = stars.withAnimation
                )
            ),
            btnEnabled = state.isSubmitEnabled,
            negativeReasonsViewState = NegativeReasonsViewState(
                selectedReason = state.selectedReasonIndex ?: -1,
                isVisible = state.showReasons,
                reasons = state.negativeReasons.map {
                    // Copies each reason field by field, keeping order. Entries with visible false
                    // are passed through, not filtered out, and the result is made immutable.
                    NegativeReason(
                        id = it.id,
                        name = it.name,
                        visible = it.visible
                    )
                }.toImmutableList()
            ),
            isLoyaltyCardPrice = goods.prices.isLoyaltyCardPrice,
            isPromoactionPrice = goods.prices.isPromoactionPrice,
            isNewPriceDesignEnabled = togglesRepository.isNewPriceDesignEnabled()
        )
    }
}
