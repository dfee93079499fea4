/*
 * Immutable display state for the rate-order screen. One top-level data class holds the rating,
 * improvement checkboxes, comment, loading and sending flags and optional header and banner
 * styling. Nested data classes describe each checkbox and the comment and photo bottom sheets.
 * Lists are ImmutableList, so any change means building a new instance, for example with copy, and
 * equality compares every field.
 */
package com.torletor.platform.rate.rateorder.viewstate

import android.net.Uri
import com.torletor.platform.rate.api.data.entity.FeedbackOption
import com.torletor.platform.rate.api.data.entity.LocationFormat
import com.torletor.platform.rate.rateorder.RateOrderArguments
import com.torletor.uikit.components.RatingStars
import kotlinx.collections.immutable.ImmutableList

/**
 * The header, icon, banner and locationFormat fields are nullable, so the UI must handle their
 * absence.
 */
data class RateOrderViewState(
    val orderDescription: String,
    val screenTitle: String,
    val rateEmoji: Int,
    val ratingStarsData: RatingStars.RatingStarsData,
    val rateTitle: String,
    val improvements: ImmutableList<CheckboxViewState>,
    val comment: String,
    val writeCommentBottomSheetViewState: WriteCommentBottomSheetViewState,
    val isRateSending: Boolean,
    val isLoading: Boolean,
    val screenMode: RateOrderArguments.ScreenMode,
    val addPhotoBottomSheetState: AddPhotoBottomSheetViewState,
    val isRateNewApi: Boolean,
    val permissionCameraError: Boolean,
    val isOfflinePurchase: Boolean,
    val commentBlockFocus: Boolean,
    val isLocationFormatUi: Boolean,
    val locationFormat: LocationFormat?,
    val headerBackgroundColor: Int?,
    val backgroundIcon: Int?,
    val impressionsBannerIcon: Int?,
    val impressionsBannerText: String?,
    val impressionsBannerShadowColorArgb: Long?,
) {

    /**
     * Pairs one FeedbackOption with its checked flag, so toggling a checkbox produces an unequal
     * state.
     */
    data class CheckboxViewState(
        val feedbackOption: FeedbackOption,
        val isChecked: Boolean,
    )

    /**
     * Keeps its own comment text, separate from the outer comment field, along with the counter
     * text and the limit flag.
     */
    data class WriteCommentBottomSheetViewState(
        val isShow: Boolean,
        val comment: String,
        val countText: String,
        val maxSymbolsReached: Boolean,
    )

    /**
     * The photos list is immutable, so adding or removing a photo needs a new list and a new
     * state.
     */
    data class AddPhotoBottomSheetViewState(
        val open: Boolean,
        val showAddPhototButton: Boolean,
        val photos: ImmutableList<Uri>,
    )
}
