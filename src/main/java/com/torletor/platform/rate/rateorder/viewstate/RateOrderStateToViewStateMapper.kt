/*
 * Turns the rating screen's three state holders and the fixed order arguments into one
 * RateOrderViewState for the UI. The mapper is itself a function of (public state, photo state,
 * platform state). Rating, feedback options and comments come from the public state. The photo
 * sheet comes from the photo state, and sheet visibility, focus and camera error come from the
 * platform state. Order facts such as date, goods count, sum, delivery type and location format
 * come from constructor arguments, and every text and icon is resolved through Android resources.
 */
package com.torletor.platform.rate.rateorder.viewstate

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.kmp.rate.rateorder.publicstate.RateOrderPublicState
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.mapper.it
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.rate.api.data.DateFormatter
import com.torletor.platform.rate.api.data.entity.FeedbackOption
import com.torletor.platform.rate.data.RateStarType
import com.torletor.platform.rate.mapper.LocationFormatUiMapper
import com.torletor.platform.rate.rateorder.RateOrderArguments
import com.torletor.platform.rate.rateorder.RateOrderPlatformState
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.utils.getStoreAttributes
import com.torletor.uikit.components.RatingStars.RatingStarsData
import kotlinx.collections.immutable.toPersistentList

/**
 * Keeps no mutable state of its own: every field is set once by the constructor and only read in
 * invoke.
 */
internal class RateOrderStateToViewStateMapper(
    private val context: Context,
    private val priceFormatter: PricesStateMapper,
    private val dateFormatter: DateFormatter,
    private val arguments: RateOrderArguments,
    private val locationFormatUiMapper: LocationFormatUiMapper,
    private val applicationType: ApplicationType,
) : (RateOrderPublicState, RateOrderPhotoState, RateOrderPlatformState) -> RateOrderViewState? {

    /**
     * Derives the rating visuals, order description and location banner values first, then
     * assembles them in a single constructor call.
     */
    override fun invoke(
        publicState: RateOrderPublicState,
        photoState: RateOrderPhotoState,
        platformState: RateOrderPlatformState,
    ): RateOrderViewState? {
        val feedbackOptions = publicState.feedbackOptions
        val selectedImprovementOptions = publicState.selectedImprovementOptions
        val savedComment = publicState.savedComment
        val ratingStarsState = publicState.ratingStarsState
        val isRateSending = publicState.isRateSending
        val unsavedComment = publicState.unsavedComment
        val isFeedbackLoading = publicState.isFeedbackLoading

        // Destructuring follows RateOrderPhotoState's declaration order: the open flag comes
        // first, then the photo URIs.
        val (open, photos) = photoState

        val isCommentSheetShown = platformState.isCommentSheetShown
        val isCommentBlockFocused = platformState.commentBlockFocus

        val indexOfSelectedRating = ratingStarsState.indexOfSelectedRating
        // The selected index must lie inside RateStarType.entries, or this throws
        // IndexOutOfBoundsException. The exhaustive whens below have five branches and no else, so
        // those five types are all the entries.
        val rateStarType = RateStarType.entries[indexOfSelectedRating]

        // The star UI is chosen by application type only when the rating uses the new API.
        // Otherwise takeIf yields null and the elvis falls back to OLD, which then selects the
        // non-exp title strings below.
        val ratingStarsStateUi = RatingStarsData.StateUi.getStateByAppType(applicationType)
            .takeIf { publicState.isNewRate }
            ?: RatingStarsData.StateUi.OLD

        val locationFormat = arguments.locationFormat
        val isOfflinePurchase = arguments.isOfflinePurchase
        val locationFormatUi = locationFormatUiMapper.resolveFormat(locationFormat)

        // A null format from the mapper marks an unknown location. The description then drops the
        // delivery date, and every landmark bar value below stays null.
        val isKnownLocationFormat = locationFormatUi != null

        // goodsCount is passed twice: once to pick the locale's plural form and once as the format
        // argument. For example, 3 selects the form for 3 and inserts 3.
        val goodsCountText = context.resources.getQuantityString(
            R.plurals.lp_rate_goods_plural,
            arguments.goodsCount,
            arguments.goodsCount,
        )
        val paySumText = priceFormatter.formatCost(arguments.paySum, null)

        // Colour and filled icon both come from the store attributes of the market type named by
        // the format's value, looked up separately with the same call.
        val landmarkBarIconColor = if (locationFormatUi != null) {
            getStoreAttributes(MarketType.getType(locationFormatUi.value)).color
        } else {
            null
        }
        val landmarkBarIconRes = if (locationFormatUi != null) {
            val deliveryType = arguments.deliveryType
            // Offline purchases and shop delivery get the store icon. Otherwise pickup gets its
            // own icon and every other delivery type gets the truck. For example, an online order
            // with pickup shows the pickup icon, while the same order bought offline shows the
            // store icon.
            if (!isOfflinePurchase && DeliveryType.it(deliveryType) != DeliveryType.shop) {
                if (DeliveryType.it(deliveryType) == DeliveryType.pickup) {
                    R.drawable.lp_receive_method_ic_pickup
                } else {
                    R.drawable.lp_receive_method_ic_truck2
                }
            } else {
                R.drawable.lp_receive_method_ic_store
            }
        } else {
            null
        }
        val landmarkBarFillIconRes = if (locationFormatUi != null) {
            getStoreAttributes(MarketType.getType(locationFormatUi.value)).fillIcon
        } else {
            null
        }
        val landmarkBarText = if (locationFormatUi != null) {
            // The banner text depends only on whether the purchase was offline, and it is read
            // through the location mapper's context.
            locationFormatUiMapper.context.getString(
                if (isOfflinePurchase) {
                    R.string.lp_rate_impressions_banner_purchase
                } else {
                    R.string.lp_rate_impressions_banner_order
                },
            )
        } else {
            null
        }
        // Translucent background colour (ARGB) per location format
        val landmarkBarBgColor = if (locationFormatUi != null) {
            // The colour is chosen by enum ordinal, not by constant name, so reordering the
            // location format entries changes which colour each gets. Any ordinal above 2 throws
            // NoWhenBranchMatchedException.
            when (locationFormatUi.ordinal) {
                0 -> 0x1F007BFFL
                1 -> 0x1F00FF0EL
                2 -> 0x1FFF0000L
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            null
        }

        // The comment counter shows the unsaved length over 400 (123 characters gives 123/400) and
        // flags the limit only at exactly 400. The add-photo button stays visible while fewer than
        // 3 photos are attached, so 2 photos show it and 3 hide it.
        return RateOrderViewState(
            orderDescription = if (isKnownLocationFormat) {
                context.getString(
                    R.string.lp_rate_details_format,
                    dateFormatter.getDayTitle(arguments.deliveryDate),
                    goodsCountText,
                    paySumText,
                )
            } else {
                context.getString(
                    R.string.lp_rate_details_format_alternative,
                    goodsCountText,
                    paySumText,
                )
            },
            screenTitle = context.getString(
                if (isOfflinePurchase) {
                    R.string.lp_rate_title_alternative_offline
                } else {
                    R.string.lp_rate_title_alternative
                },
            ),
            rateEmoji = when (rateStarType) {
                RateStarType.HatingStarType -> R.drawable.lp_core_uikit_ic_one_star_emoji
                RateStarType.BadStarType -> R.drawable.lp_core_uikit_ic_two_star_emoji
                RateStarType.NormalStarType -> R.drawable.lp_core_uikit_ic_three_star_emoji
                RateStarType.GoodStarType -> R.drawable.lp_core_uikit_ic_four_star_emoji
                RateStarType.SuperStarType -> R.drawable.lp_core_uikit_ic_five_star_emoji
            },
            ratingStarsData = RatingStarsData(
                ratingStarSize = ratingStarsState.ratingStarSize,
                indexOfSelectedRating = ratingStarsState.indexOfSelectedRating,
                isRatingUp = ratingStarsState.isRatingUp,
                settings = RatingStarsData.Settings(
                    stateUi = ratingStarsStateUi,
                    starSize = RatingStarsData.StarSize.MINI,
                ),
                delays = ratingStarsState.delays,
                withAnimation = ratingStarsState.withAnimation,
            ),
            rateTitle = context.getString(
                when (rateStarType) {
                    // The top rating and the three lowest ratings switch between classic and exp
                    // titles according to the star UI, while Good always uses the middle title.
                    RateStarType.SuperStarType -> {
                        if (ratingStarsStateUi == RatingStarsData.StateUi.OLD) {
                            R.string.lp_rate_top_rate_title
                        } else {
                            R.string.lp_rate_top_rate_title_exp
                        }
                    }
                    RateStarType.GoodStarType ->
                        R.string.lp_rate_middle_rate_title

                    RateStarType.HatingStarType,
                    RateStarType.BadStarType,
                    RateStarType.NormalStarType,
                ->
                        if (ratingStarsStateUi == RatingStarsData.StateUi.OLD) {
                            R.string.lp_rate_low_rate_title
                        } else {
                            R.string.lp_rate_low_rate_title_exp
                        }
                },
            ),
            improvements = feedbackOptions.map { option ->
                with(FeedbackOption(option.id, option.title, option.icons)) {
                    // Each option is rebuilt from its id, title and icons, and it is checked when
                    // any selected option has the same id. Matching therefore ignores title and
                    // icons, and duplicate selections change nothing.
                    RateOrderViewState.CheckboxViewState(
                        feedbackOption = this,
                        isChecked = selectedImprovementOptions.any { it.id == id },
                    )
                }
            }.toPersistentList(),
            comment = savedComment,
            writeCommentBottomSheetViewState = RateOrderViewState.WriteCommentBottomSheetViewState(
                comment = unsavedComment,
                countText = "${unsavedComment.length}/400",
                isShow = isCommentSheetShown,
                maxSymbolsReached = unsavedComment.length == 400,
            ),
            isRateSending = isRateSending,
            isLoading = isFeedbackLoading,
            screenMode = arguments.screenMode,
            addPhotoBottomSheetState = RateOrderViewState.AddPhotoBottomSheetViewState(
                photos = photos.toPersistentList(),
                open = open,
                showAddPhototButton = photos.size < 3,
            ),
            isRateNewApi = publicState.isNewRate,
            permissionCameraError = platformState.permissionCameraError,
            isOfflinePurchase = arguments.isOfflinePurchase,
            commentBlockFocus = isCommentBlockFocused,
            isLocationFormatUi = isKnownLocationFormat,
            locationFormat = locationFormatUi,
            headerBackgroundColor = landmarkBarIconColor,
            backgroundIcon = landmarkBarFillIconRes,
            impressionsBannerIcon = landmarkBarIconRes,
            impressionsBannerText = landmarkBarText,
            impressionsBannerShadowColorArgb = landmarkBarBgColor,
        )
    }

}
