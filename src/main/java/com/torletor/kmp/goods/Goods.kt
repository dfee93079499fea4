/*
 * Defines the goods data model with its nested value types, plus two sets of property ids and
 * aliases to drop from display. It also has a price helper that returns the regular price only
 * when it differs from the current cost. Category reuses Goods.Nameplate for its own badge. The
 * nested classes only hold data: none of them validate ranges or relations between their fields.
 */
package com.torletor.kmp.goods

import com.torletor.kmp.money.Money

/** Идентификаторы свойств, которые фильтруются из отображения. */
val goodsPropertiesFilteredIds = setOf(
    "2413", "2337", "2305", "722"
)

/**
 * Holds string aliases that go with the numeric ids in goodsPropertiesFilteredIds. Because it is a
 * set, membership is by string equality and repeated entries collapse into one.
 */
val goodsPropertiesFilteredAlias = setOf(
    "nutritionalValue",
    "ingredients",
    "description",
    "certificates",
)

/** Полная цена из [Goods.Prices.costRegular], когда она отличается от текущей [Goods.Prices.cost]. */
fun Goods.Prices.itemFullPrice(): Money? =
    costRegular?.takeIf { cost != it.minorUnits }

/**
 * A product as the goods screens consume it. Only isAuto and actions have defaults, false and an
 * empty list, so callers may omit just those two. The data-class equality and copy cover every
 * field listed, including the maps and lists.
 */
data class Goods(
    val id: String,
    val name: String,
    val dateAdded: String?,
    val deliveryDays: Int?,
    val photoId: String,
    val photo: String,
    val images: List<String>,
    val videos: List<String>,
    val isFavorite: Boolean,
    val maxQuantity: Int,
    val minQuantity: Int,
    val ribbon: String?,
    val packMode: String?,
    val weightMode: String,
    val goodsRating: GoodsRating,
    val thresholdDiscountInfo: String?,
    val calendarPromo: String?,
    val prices: Prices,
    val delayData: String?,
    val urlExternalImageForDetail: String?,
    val netValue: Double,
    val isWeight: Boolean,
    val saleLimit: SaleLimit,
    val productAlternativeInfo: String?,
    val recStoreInfo: String?,
    val imageLargeUrl: String,
    val units: List<GoodsUnit>,
    val properties: List<Property>?,
    val countryOfOrigin: String?,
    val composition: String?,
    val isStrictUnits: Boolean?,
    val isPurchased: Boolean,
    val isReviewable: Boolean,
    val dlvTimeEstimation: String?,
    val storeNumber: String?,
    val promoChipsPrices: List<GoodsPromoChipsPrice>,
    val isPromoActive: Boolean,
    val isPartner: Boolean,
    val badges: Badges,
    val isAdult: Boolean,
    val previewBadges: Badges,
    val isBlockedForSale: Boolean,
    val inStockByPrice: Int,
    val inStockLeisureDtm: String,
    val isStoreFronts: Boolean,
    val storePlacement: String?,
    val isOnlyPickup: Boolean,
    val modelType: String,
    val ruleId: String,
    val isPersonalPrice: Boolean,
    val videos2: List<Video>,
    val images2: List<Image>,
    val imagesMedium2: List<Image>,
    val quantityDiscountPromo: List<QuantityDiscountPromo>,
    val rtQuantityDiscount: Boolean,
    val isFd: Boolean,
    val showSizeChart: Boolean,
    val analyticsExtraParams: Map<String, String>?,
    val isPinned: Boolean,
    val isAuto: Boolean = false,
    val actions: List<GoodsAction> = emptyList(),
) {
    // cost and price are plain Long values, while costRegular and priceRegular are nullable Money.
    // itemFullPrice bridges the two through minorUnits.
    data class Prices(
        val cost: Long,
        val costRegular: Money?,
        val price: Long,
        val priceRegular: Money?,
        val isLoyaltyCardPrice: Boolean,
        val isPromoactionPrice: Boolean,
        val isQuantityDiscount: Boolean,
        val thresholdDiscountInfo: String?,
        val saleInfo: String?,
        val isSubscriptionPrice: Boolean,
    )

    // Nothing here enforces minQuantity <= maxQuantity or a positive multiplicity, so consumers
    // must handle zero or inverted values themselves.
    data class SaleLimit(
        val maxQuantity: Int,
        val minQuantity: Int,
        val multiplicity: Int,
    )

    data class GoodsUnit(
        val unitName: String,
    )

    data class Property(
        val id: String,
        val title: String,
        val value: String,
    )

    // percent is a Float, but chips and price are whole Ints.
    data class GoodsPromoChipsPrice(
        val percent: Float,
        val chips: Int,
        val price: Int,
    )

    // The same shape serves both Goods.badges and Goods.previewBadges, each split into discount
    // and image nameplates.
    data class Badges(
        val discount: List<Nameplate>,
        val image: List<Nameplate>,
    )

    // Only backgroundColor and title are required; the tooltip, the second title, the icon, both
    // links and the modal may each be null.
    data class Nameplate(
        val backgroundColor: String,
        val title: String,
        val tooltip: Tooltip?,
        val title2: String?,
        val iconUrl: String?,
        val webLink: String?,
        val deeplink: String?,
        val modal: BadgeModal?,
    )

    data class Tooltip(
        val description: String,
    )

    // buttonTitle is mandatory, while the modal's text and image may be absent.
    data class BadgeModal(
        val buttonTitle: String,
        val text: String?,
        val imageUrl: String?,
    )

    // position is stored next to id, but this class applies no ordering; any sorting by position
    // happens where the list is used.
    data class Video(
        val id: Int,
        val position: Int,
        val url: String,
    )

    // Has the same fields as Video, so the two are interchangeable in shape but distinct types.
    data class Image(
        val id: Int,
        val position: Int,
        val url: String,
    )

    // quantityStart and quantityEnd describe a quantity band with no bounds check. Note that cost
    // is an Int while price is a Long.
    data class QuantityDiscountPromo(
        val quantityStart: Int,
        val quantityEnd: Int,
        val name: String,
        val discountValue: Int,
        val cost: Int,
        val price: Long,
        val isMain: Boolean,
    )
}
