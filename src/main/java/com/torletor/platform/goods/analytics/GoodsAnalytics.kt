/*
 * Declares the goods feature's analytics events, one method per user action or impression, each
 * taking the fields that event reports. Every method returns Unit, so callers fire an event and
 * move on. Free-form data goes in as Strings, BigDecimals or numbers, while the origin of an event
 * is often a typed enum such as ProductPageSource, CustomQtySource, MulticardSource or
 * BadgeModalSource, which fixes the allowed values in code.
 */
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

interface GoodsAnalytics {

    /**
     * Has no defaults, so every call passes all 42 arguments; named arguments keep the many
     * nullable Strings from being swapped unnoticed.
     */
    fun viewProductPage(
        goodsId: String,
        category: String?,
        categoryId: String?,
        subcategory: String?,
        subcategoryId: String?,
        productPageSource: ProductPageSource,
        carouselName: String?,
        name: String?,
        price: BigDecimal?,
        priceRegular: BigDecimal?,
        rate: Float?,
        sourcePosition: Int?,
        votesCount: Int?,
        bannerId: String?,
        bannerName: String?,
        bannerNumber: Int?,
        bannerPlace: BannerPlace?,
        promoActionId: String?,
        promoActionName: String?,
        hasStamps: Boolean,
        imageLabelText: String?,
        recommendationListId: String?,
        mainSku: String?,
        boughtEarlier: Boolean?,
        listingName: String?,
        carouselId: Int?,
        multicardId: String?,
        features: String?,
        source: String?,
        recommendationId: String?,
        pageVisitSource: PageVisitSource?,
        actionPlace: GoodsDetailsMarketingActionPlace?,
        marketingInstrument: MarketingInstrumentPlace?,
        waterfallSku: Int?,
        waterfallSkuName: String?,
        comboCollectionId: Long?,
        comboId: Long?,
        comboName: String?,
        widgetId: String?,
        widgetName: String?,
        searchRequest: String?,
        showFreeDelivery: Boolean?,
    )

    /**
     * Every argument is a non-null String, prices included as text, unlike viewProductPage with
     * its BigDecimal prices. listIds and noPhotoIds are single Strings, so any joining of several
     * ids happens before the call.
     */
    fun viewItem(
        listIds: String,
        listingName: GoodsListingName,
        noPhotoIds: String,
        recommendationListId: String?,
        goodsId: String,
        modelType: String,
        features: String,
        itemPrice: String,
        itemFullPrice: String,
    )

    /**
     * Quantities arrive as Strings and prices as BigDecimal; oldPrice, searchQuery, categoryId and
     * subgroupId may be null.
     */
    fun addToCartCustomQty(
        skuId: String,
        skuName: String,
        skuPrice: BigDecimal,
        oldPrice: BigDecimal?,
        source: CustomQtySource,
        oldQty: String,
        newQty: String,
        searchQuery: String?,
        categoryId: String?,
        subgroupId: String?
    )

    /**
     * Takes the same eight Strings in the same order as subscriptionWidgetPressed, so one set of
     * values can feed both the impression and the tap.
     */
    fun subscriptionWidgetShown(
        mode: String,
        storeId: String,
        experiment: String,
        experimentGroup: String,
        categoryId: String,
        categoryName: String,
        subcategoryId: String,
        subcategoryName: String
    )

    fun subscriptionWidgetPressed(
        mode: String,
        storeId: String,
        experiment: String,
        experimentGroup: String,
        categoryId: String,
        categoryName: String,
        subcategoryId: String,
        subcategoryName: String
    )

    /**
     * Images and videos come as Sets of Ints, so a value the caller adds twice is reported once;
     * both sets and the source may be null.
     */
    fun viewedProductImages(
        productId: String,
        source: ViewedMediaSource?,
        viewedImage: Set<Int>?,
        viewedVideo: Set<Int>?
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

    /**
     * Error counterpart of certificatesLinkPressed that also carries the failure's message text.
     */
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
     * price and deviation default to null, so the opening can be reported with only goodsId and
     * isSpecialPrice. Kotlin does not let overrides redeclare these defaults. The pressed event
     * takes deviation as a String instead.
     */
    fun quantityDiscountSheetOpened(
        goodsId: String,
        isSpecialPrice: Boolean,
        price: String? = null,
        deviation: Int? = null,
    )

    fun quantityDiscountSheetClosed(goodsId: String)

    fun quantityDiscountSheetPressed(
        goodsId: String,
        price: String,
        deviation: String,
    )

    fun infoAboutItemPriceConnectPressed(materialNumber: String, subscriptionId: String?)

    /**
     * Every figure comes as a nullable preformatted String; only itemId and reviewEnabled are
     * required.
     */
    fun infoAboutItemPriceShown(
        itemId: String,
        itemName: String?,
        itemPrice: String?,
        itemFullPrice: String?,
        itemRating: String?,
        reviewsAmount: String?,
        reviewEnabled: Boolean
    )

    fun infoAboutItemPriceClosed()

    /**
     * A narrower page view than viewProductPage: goodsName and priceNew are required here, while
     * viewProductPage accepts null name and price.
     */
    fun fdViewProductPage(
        goodsId: String,
        goodsName: String,
        priceNew: BigDecimal,
        priceOld: BigDecimal?,
        productPageSource: ProductPageSource,
        categoryId: String?,
        subcategoryId: String?,
        searchRequest: String?
    )

    fun fdSimilarPressed(
        goodsId: String, source: CustomQtySource
    )

    fun discountShow()

    /**
     * customQtySource may be null here, whereas addToCartCustomQty requires a source.
     */
    fun fdAddToCart(
        goodsId: String,
        name: String,
        price: BigDecimal,
        oldPrice: BigDecimal?,
        customQtySource: CustomQtySource?
    )

    fun fdViewItem(
        itemId: String,
        itemName: String,
        itemPrice: String?,
        fullItemPrice: String?,
        productPageSource: ProductPageSource?
    )

    fun multicardShown(
        goodsId: String,
        listOfProperties: String,
        multicardId: String,
        source: MulticardSource,
    )

    /**
     * Carries both the card's goodsId and chosenGoodsId; attributeName may be null.
     */
    fun multicardPressed(
        goodsId: String,
        chosenGoodsId: String,
        attributeName: String?,
        multicardId: String,
        showType: ShowType,
        source: MulticardSource,
    )

    fun badgePressed(badgeId: String, name: String, itemId: String?)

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

    fun badgesShown(productId: String, badges: Set<String>?, horizontalScrolled: Boolean)

    fun bannerShown(
        bannerId: String,
        place: BannerPlace,
        bannerName: String,
        bannerPosition: Int,
    )

    /**
     * Parameter order differs from bannerShown (position first, no place), so named arguments keep
     * the two calls from being mixed up.
     */
    fun bannerPressed(
        bannerPosition: Int,
        bannerId: String,
        bannerName: String,
    )

    fun productRecommendShown(carouselName: CarouselGoodsType?, recommendationId: String)

    /**
     * Only materialNumber is required; the list id and carousel type may be null.
     */
    fun viewRecommendation(
        recommendedHitsListId: String?,
        carouselType: CarouselType?,
        materialNumber: String
    )
}
