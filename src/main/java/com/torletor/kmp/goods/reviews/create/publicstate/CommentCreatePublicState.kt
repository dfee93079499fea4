package com.torletor.kmp.goods.reviews.create.publicstate

import com.torletor.kmp.goods.reviews.service.GoodsReviewsError
import com.torletor.kmp.goods.reviews.service.NegativeReason

/**
 * Renderable projection of the comment-create screen.
 *
 * @property ratingIndex Currently selected rating, `null` if none is selected.
 * @property negativeReasons Reasons available for selection.
 * @property selectedReasonIndex Currently selected reason position in [negativeReasons].
 * @property commentText Raw text as the user wrote it.
 * @property commentLength `commentText.length` denormalised for counter rendering.
 * @property commentLimit Maximum comment length.
 * @property isCommentLimitReached `true` once [commentLength] hits [commentLimit].
 * @property isLoading `true` while the reasons are loading.
 * @property isSubmitting `true` during a submit attempt.
 * @property showForm Whether the form content is visible.
 * @property showFullscreenError Whether to show the full-screen retry block.
 * @property reasonsError Error from the reasons fetch, if any.
 * @property showReasons Whether to render the reasons block.
 * @property showComment Whether to render the comment block.
 * @property isSubmitEnabled Whether the Submit button accepts taps.
 * @property isInputEnabled Whether star + chip + comment inputs accept tap / keystroke.
 */
data class CommentCreatePublicState(
    val ratingIndex: Int?,
    val negativeReasons: List<NegativeReason>,
    val selectedReasonIndex: Int?,
    val commentText: String,
    val commentLength: Int,
    val commentLimit: Int = 300,
    val isCommentLimitReached: Boolean,
    val isLoading: Boolean,
    val isSubmitting: Boolean,
    val showForm: Boolean,
    val showFullscreenError: Boolean,
    val reasonsError: GoodsReviewsError?,
    val showReasons: Boolean,
    val showComment: Boolean,
    val isSubmitEnabled: Boolean,
    val isInputEnabled: Boolean,
)
