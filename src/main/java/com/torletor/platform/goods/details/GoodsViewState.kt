/*
 * Holds the immutable state a goods details screen is built from. GoodsViewState combines the
 * product's own fields with nested states for images, rating, stock, stamps, properties,
 * carousels, a paged listing, comments, size chart and moved comments. All of these except
 * ImagesViewState are data classes, so equality is structural and a new state can be compared with
 * the previous one field by field. ImagesViewState writes its own equals, hashCode and toString,
 * which account for two fixed values.
 */
package com.torletor.platform.goods.details

import com.torletor.platform.goods.android.expandabletextdelegate.ExpandableTextState
import com.torletor.platform.goods.android.view.StampsTabItem
import com.torletor.platform.goods.android.viewstate.CommentViewState
import com.torletor.platform.goods.android.viewstate.OtherPropertiesViewState
import com.torletor.platform.goods.common.viewstates.CartState
import com.torletor.platform.goods.common.viewstates.MediaPreview
import com.torletor.platform.goods.common.viewstates.MediaUrl
import com.torletor.uikit.components.BadgesImage
import com.torletor.uikit.components.banners.BannerScrollViewState
import com.torletor.uikit.components.banners.BannerViewState
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.ImmutableList

/**
 * Every collection is an ImmutableList, so comparing two GoodsViewState instances also compares
 * their lists element by element.
 */
data class GoodsViewState(
    val name: String,
    val showCategory: Boolean,
    val categoryName: String?,
    val imagesViewState: ImagesViewState,
    val ratingViewState: RatingViewState,
    val vendorIdText: String?,
    val availableStockViewState: AvailableStockViewState,
    val stampsViewState: StampsViewState,
    val propertiesViewState: PropertiesViewState,
    val cartState: CartState?,
    val relatedGoodsViewsState: CarouselGoodsItemsViewState,
    val alsoBuyGoodsViewState: CarouselGoodsItemsViewState,
    val alsoBuyListingViewState: ListingGoodsItemsViewState,
    val commentsViewState: GoodsCommentsViewState,
    val pack: String,
    val packlessName: String,
    val boughtEarlier: Boolean,
    val isPartner: Boolean,
    val badges: ImmutableList<BadgesImage>,
    val isAdult: Boolean,
    val isLoyaltyCardPrice: Boolean,
    val isPromoactionPrice: Boolean,
    val isBlockedForSaleValue: Boolean,
    val categoryId: String?,
    val stock: Long,
    val quantityDiscountPromoViewState: QuantityDiscountPromoViewState,
    val isFd: Boolean,
    val bannerScrollViewState: BannerScrollViewState,
    val bannerViewState: BannerViewState,
    val sizeChartViewState: SizeChartViewState,
    val movedCommentsViewState: MovedCommentsViewState,
    val localCount: Int
) {
    data class SizeChartViewState(
        val isShow: Boolean,
        val title: String,
        val name: String
    )
    /**
     * Repeats the rating, emptiness flag and votes text of RatingViewState, and adds flags for
     * voting and for navigating to all comments.
     */
    data class MovedCommentsViewState(
        val isEmptyRating: Boolean,
        val rating: Float,
        val votesText: String,
        val canVote: Boolean,
        val canNavToAll: Boolean
    )

    // goodsIsNotAvailable is always false and goodsImageAlpha always 1.0
    class ImagesViewState(
        val mediaUrls: ImmutableList<MediaUrl>,
        val mediaPreviewUrls: ImmutableList<MediaPreview>,
        val showAsPager: Boolean,
        val videoPosition: Int?
    ) {
        /**
         * Compares only the four constructor properties. The two fixed values are the same for
         * every instance, so comparing them would never change the result.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImagesViewState) return false

            return mediaUrls == other.mediaUrls &&
                mediaPreviewUrls == other.mediaPreviewUrls &&
                showAsPager == other.showAsPager &&
                videoPosition == other.videoPosition
        }

        /**
         * Follows the usual 31-multiplier pattern over all six values, in the same order that
         * toString prints them. The two constants shift every hash the same way, so the hash stays
         * consistent with equals.
         */
        override fun hashCode(): Int {
            var result = mediaUrls.hashCode()
            result = 31 * result + mediaPreviewUrls.hashCode()
            // Stands in for the fixed goodsIsNotAvailable value. The hash of false is the same for
            // every instance, like the 1f term for goodsImageAlpha two lines below.
            result = 31 * result + false.hashCode()
            result = 31 * result + showAsPager.hashCode()
            result = 31 * result + 1f.hashCode()
            // A null videoPosition adds 0. For example, with all other terms equal, null and a
            // position of 0 hash alike but are not equal.
            result = 31 * result + (videoPosition?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints the fixed values as literals, so the output shows six fields although the class
         * stores four.
         */
        override fun toString(): String =
            "ImagesViewState(mediaUrls=$mediaUrls, mediaPreviewUrls=$mediaPreviewUrls" +
                ", goodsIsNotAvailable=false, showAsPager=$showAsPager" +
                ", goodsImageAlpha=1.0, videoPosition=$videoPosition)"
    }

    data class RatingViewState(
        val rating: Float,
        val votesText: String,
        val isEmptyRating: Boolean,
        val showCommentsLink: Boolean,
    )

    /**
     * The description, composition and old-style nutrition text sections and the other properties
     * are nullable, while nutritionViewState and the certificate fields are always present.
     */
    data class PropertiesViewState(
        val nutritionValueViewViewState: ExpandableTextState?,
        val compositionViewState: ExpandableTextState?,
        val otherPropertiesState: OtherPropertiesViewState?,
        val descriptionViewState: ExpandableTextState?,
        val certificates: ImmutableList<String>,
        val isCertificatesEnabled: Boolean,
        val mandatoryCertification: String,
        val showPublicOfferDisclaimer: Boolean,
        val showRedesignNutrition: Boolean,
        val nutritionViewState: NutritionViewState
    )

    /**
     * Calories, protein, fat and carbs are held as text rather than numbers.
     */
    data class NutritionViewState(
        val calories: String,
        val protein: String,
        val fat: String,
        val carbs: String
    )

    data class AvailableStockViewState(
        val isVisible: Boolean,
        val stockInfo: String,
        val address: String,
    )

    data class StampsViewState(
        val isVisible: Boolean,
        val stamps: ImmutableList<StampsTabItem>,
        val selectedIndex: Int,
        val appliedStampsPerItem: Int
    )

    /**
     * GoodsViewState uses this type for two carousels: related goods and also-bought goods.
     */
    data class CarouselGoodsItemsViewState(
        val headerText: String,
        val items: ImmutableList<VerticalProductPreviewData>,
        val goToAllGoodsVisible: Boolean,
        val isLoading: Boolean,
        val isVisible: Boolean
    )

    /**
     * Holds the paged also-bought listing, whose isNextPageLoading flag is separate from the
     * carousel's isLoading.
     */
    data class ListingGoodsItemsViewState(
        val items: ImmutableList<VerticalProductPreviewData>,
        val isNextPageLoading: Boolean,
    )

    data class GoodsCommentsViewState(
        val comments: ImmutableList<CommentViewState>,
        val isAllCommentsButtonVisible: Boolean,
        val isWriteCommentButtonVisible: Boolean
    )
}
