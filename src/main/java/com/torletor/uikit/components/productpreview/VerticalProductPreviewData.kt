/*
 * Holds, as one immutable value, everything a vertical product preview displays: preformatted
 * texts, price parts, price-kind and sale-state flags, stock, images, badges, stamps and
 * quantity-discount tiers. Nested data classes group the related pieces. ImageData marks an image
 * as a drawable resource, an image URL or a video URL, and exposes the payload through data.
 * QuantityDiscountState pairs a tier list with a selected index. firstUrlImageOrEmpty picks the
 * first Url entry from imageDataList.
 */
package com.torletor.uikit.components.productpreview

import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.LikeData
import java.math.BigDecimal
import kotlinx.collections.immutable.ImmutableList

/**
 * The trailing parameters have defaults, so callers may leave out video, stamp-install, numbering,
 * deep-link and shop data.
 */
data class VerticalProductPreviewData(
    val rating: Float,
    val ratingText: String,
    val likeData: LikeData,
    val labelText: String,
    val priceText: String,
    val discountedText: String,
    val weightingText: String,
    val costText: String,
    val descriptionText: String,
    val batteryState: BatteryButtons.BatteryState,
    val imageData: ImageData,
    val imageDataList: ImmutableList<ImageData>,
    val goodsId: String,
    val stampsData: StampsData,
    val economyText: String,
    val economyPriceParts: BatteryButtons.PriceParts,
    val boughtEarlier: Boolean,
    val isPartner: Boolean,
    val quantityDiscount: List<QuantityDiscountPromoData>,
    val badges: Badges,
    val priceAndWeightingText: String,
    val priceAndWeightingPriceParts: BatteryButtons.PriceParts,
    val pack: String?,
    val isAdult: Boolean,
    val isUserAdult: Boolean,
    val isPlpBigSku: Boolean,
    val plpBigSkuData: Nameplate?,
    val isLoyaltyCardPrice: Boolean,
    val isPromoactionPrice: Boolean,
    val isSubscriptionPrice: Boolean,
    val categoryId: String?,
    val goodsImageAlpha: Float,
    val isBlockedForSale: Boolean,
    val isOutOfStock: Boolean,
    val isOnlyPickup: Boolean,
    val stock: Long,
    val quantumSize: String,
    val modelType: String?,
    val isPersonalPrice: Boolean,
    val cost: BigDecimal?,
    val price: BigDecimal?,
    val isPromo: Boolean,
    val isPinned: Boolean,
    val isQuantityDiscount: Boolean,
    val isFd: Boolean,
    val isNewPriceDesignEnabled: Boolean,
    val isWeight: Boolean,
    val videoUrl: String? = null,
    val isStampsInstallEnable: Boolean = false,
    val isElectronicStampingAvailable: Boolean = false,
    val numberGoods: String = "",
    val deepLink: String = "",
    val incomeShop: List<IncomeShop> = emptyList(),
) {
    data class IncomeShop(val address: String)

    data class Badges(
        val discount: List<Nameplate>,
        val image: List<Nameplate>,
    )

    data class Nameplate(
        val backgroundColor: String?,
        val title: String,
        val tooltip: String? = null,
        val cornerRadius: Int = 0,
        val textColor: String? = null,
    )

    data class StampLabel(
        val stampCount: Int,
        val priceParts: BatteryButtons.PriceParts,
        val price: String,
        val maxDiscountEnabled: Boolean,
    )

    data class StampsData(
        val stampsText: String,
        val isWithoutStamps: Boolean,
        val stampLabel: StampLabel?,
        val stampsIcon: Int?,
    )

    data class QuantityDiscountPromoData(
        val quantityStart: Int,
        val quantityEnd: Int,
        val name: String,
        val price: BigDecimal,
        val cost: BigDecimal,
        val discount: String,
        val isSelected: Boolean,
    )

    // For DrawableResource, data holds the Int drawable id. For Url and VideoUrl it holds the URL
    // string, which may be null only for Url.
    sealed class ImageData(val data: Any?) {
        /**
         * With no argument, it points at the uikit goods-image placeholder.
         */
        data class DrawableResource(
            val drawableId: Int = R.drawable.lp_core_uikit_ic_goods_image_placeholder,
        ) : ImageData(drawableId)
        data class Url(val url: String?, val position: Int) : ImageData(url)
        data class VideoUrl(val url: String, val position: Int) : ImageData(url)
    }

    data class QuantityDiscountState(
        val selectedIndex: Int,
        val quantityDiscounts: List<QuantityDiscountPromoData>
    ) {
        /**
         * True only when at least one tier exists and the index is not negative. For example, an
         * index of -1 with three tiers gives false.
         */
        fun quantityDiscountAvailable() = quantityDiscounts.isNotEmpty() && selectedIndex >= 0

        /**
         * Indexes the list directly, so an index that is negative or not below the list size
         * throws. quantityDiscountAvailable rules out only an empty list and negative indexes.
         */
        val selectedQuantityDiscount: QuantityDiscountPromoData
            get() = quantityDiscounts[selectedIndex]
    }

    // Scans in list order and skips drawables and videos. If no Url exists, it returns Url(null,
    // 0) instead of null, so callers always get a Url.
    fun firstUrlImageOrEmpty(): ImageData.Url {
        return imageDataList.filterIsInstance<ImageData.Url>().firstOrNull()
            ?: ImageData.Url(url = null, position = 0)
    }

    // Empty, but it gives the class a Companion that extension functions can target.
    companion object
}
