package com.torletor.platform.goods.analytics

import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.CarouselType
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.entity.analytics.GoodsDetailsMarketingActionPlace
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods.entity.CarouselGoodsType
import com.torletor.platform.goods.entity.ShowType
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import java.math.BigDecimal

/**
 * Reporting only: every method returns Unit, so callers never branch on an event's outcome.
 */
interface GoodsAnalytics {

    /**
     * Has no defaults, so every call passes all 42 arguments; named arguments keep the many
     * nullable Strings from being swapped unnoticed. source and pageVisitSource are separate and
     * both required.
     */
    fun viewProductPage(
        goodsId: String,
        goodsName: String,
        brand: String?,
        categoryName: String,
        sectionName: String?,
        source: ProductPageSource,
        screenName: String,
        sku: String,
        price: BigDecimal?,
        discountPrice: BigDecimal?,
        rating: Float?,
        reviewCount: Int?,
        stockCount: Int?,
        categoryId: String?,
        subcategoryId: String?,
        position: Int?,
        bannerPlace: BannerPlace?,
        bannerId: String?,
        bannerName: String?,
        isPromo: Boolean,
        promoId: String?,
        promoName: String?,
        promoType: String?,
        isAvailable: Boolean?,
        deliveryType: String?,
        deliveryDays: Int?,
        shopId: String?,
        shopName: String?,
        unit: String?,
        currency: String?,
        pageVisitSource: PageVisitSource,
        marketingActionPlace: GoodsDetailsMarketingActionPlace?,
        instrumentPlace: MarketingInstrumentPlace?,
        cartQuantity: Int?,
        cartId: String?,
        timestampStart: Long?,
        timestampEnd: Long?,
        attribute1: String?,
        attribute2: String?,
        attribute3: String?,
        attribute4: String?,
        extraFlag: Boolean?,
    )

    fun viewItem(
        goodsId: String,
        listingName: GoodsListingName,
        goodsName: String,
        brand: String?,
        categoryName: String,
        sectionName: String?,
        screenName: String,
        searchQuery: String?,
        listId: String?,
    )

    /**
     * BigDecimal keeps fractional quantities such as 0.35 exact, with no float rounding.
     */
    fun addToCartCustomQty(
        goodsId: String,
        goodsName: String,
        price: BigDecimal,
        quantity: BigDecimal,
        source: CustomQtySource,
        screenName: String,
        sectionName: String?,
        categoryName: String,
        brand: String?,
        sku: String,
    )

    /**
     * price is a String here, unlike the BigDecimal of the product page and cart events.
     */
    fun subscriptionWidgetShown(
        goodsId: String,
        goodsName: String,
        brand: String?,
        categoryName: String,
        price: String,
        subscriptionId: String,
        subscriptionName: String,
        screenName: String,
    )

    fun subscriptionWidgetPressed(
        goodsId: String,
        goodsName: String,
        brand: String?,
        categoryName: String,
        price: String,
        subscriptionId: String,
        subscriptionName: String,
        screenName: String,
    )

    /**
     * Sets, so an image viewed several times counts once; comparing sizes gives the share seen,
     * e.g. 3 of 8.
     */
    fun viewedProductImages(
        goodsId: String,
        source: ViewedMediaSource,
        viewedIndexes: Set<Int>,
        allIndexes: Set<Int>
    )

    fun productPageDescription(goodsId: String)

    fun productPageCharacteristic(goodsId: String)

    fun productPageCompound(goodsId: String)

    fun productPageWriteReview(goodsId: String)

    fun sizeChartPressed(goodsId: String)

    fun sizeChartShown(goodsId: String)

    fun certificatesPressed(goodsId: String)

    fun certificatesShown(goodsId: String)

    fun certificatesLinkPressed(goodsId: String)

    fun certificatesLinkPressedError(goodsId: String, errorMessage: String)

    fun shareButtonPressed(goodsId: String)

    fun similarButtonPressed(goodsId: String)

    fun videoButtonPressed(
        goodsId: String,
        videoId: String
    )

    fun shopNavigationButtonPressed(
        goodsId: String,
        shopName: String
    )

    fun shopNavigationButtonShown(
        goodsId: String,
        shopName: String
    )

    fun shopNavigationDropdownPressed(
        goodsId: String,
        shopName: String
    )

    /**
     * The only method here with default values. An override may not redeclare them, so every
     * implementation gets null for any argument that is left out.
     */
    fun quantityDiscountSheetOpened(
        goodsId: String,
        isLimited: Boolean,
        screenName: String? = null,
        quantity: Int? = null,
    )

    fun quantityDiscountSheetClosed(goodsId: String)

    fun quantityDiscountSheetPressed(
        goodsId: String,
        screenName: String,
        buttonName: String,
    )

    fun infoAboutItemPriceConnectPressed(goodsId: String, screenName: String)

    /**
     * All parameters are non-null, so a caller must supply brand and unit even where other events
     * accept null.
     */
    fun infoAboutItemPriceShown(
        goodsId: String, goodsName: String, brand: String, categoryName: String, price: String,
        unit: String, isWeighted: Boolean,
    )

    /**
     * Takes no goods id, so a close cannot be matched to a particular item from this event alone.
     */
    fun infoAboutItemPriceClosed()

    /**
     * Unlike viewProductPage, brand, categoryName and sectionName must be non-null.
     */
    fun fdViewProductPage(
        goodsId: String,
        goodsName: String,
        price: BigDecimal,
        discountPrice: BigDecimal?,
        source: ProductPageSource,
        brand: String,
        categoryName: String,
        sectionName: String
    )

    fun fdSimilarPressed(
        goodsId: String, source: CustomQtySource
    )

    fun discountShow()

    fun fdAddToCart(
        goodsId: String,
        goodsName: String,
        price: BigDecimal,
        quantity: BigDecimal,
        source: CustomQtySource,
    )

    fun fdViewItem(
        goodsId: String,
        goodsName: String,
        categoryName: String,
        brand: String,
        source: ProductPageSource,
    )

    fun multicardShown(
        goodsId: String,
        cardId: String,
        cardName: String,
        source: MulticardSource,
    )

    fun multicardPressed(
        goodsId: String,
        goodsName: String,
        cardId: String,
        cardName: String,
        showType: ShowType,
        source: MulticardSource,
    )

    fun badgePressed(
        goodsId: String,
        badgeName: String,
        badgeType: String,
    )

    fun badgeRedirectBtnPressed(
        goodsId: String,
        badgeName: String,
        badgeType: String,
        source: BadgeModalSource,
    )

    fun badgeModalShown(
        goodsId: String,
        badgeName: String,
        badgeType: String,
        source: BadgeModalSource,
    )

    /**
     * A Set, so a badge type shown twice on one item is reported once.
     */
    fun badgesShown(
        goodsId: String,
        badgeTypes: Set<String>,
        isPromo: Boolean,
    )

    fun bannerShown(
        bannerId: String,
        place: BannerPlace,
        bannerName: String,
        bannerPosition: Int,
    )

    /**
     * Unlike bannerShown, takes no place, and bannerPosition comes first.
     */
    fun bannerPressed(
        bannerPosition: Int,
        bannerId: String,
        bannerName: String,
    )

    fun productRecommendShown(
        goodsType: CarouselGoodsType,
        carouselName: String,
    )

    fun viewRecommendation(
        goodsId: String,
        carouselType: CarouselType,
        carouselName: String,
    )
}
