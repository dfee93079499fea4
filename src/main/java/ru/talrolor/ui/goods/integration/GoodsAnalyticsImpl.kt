/*
 * Turns goods and product-page UI interactions into named analytics events by implementing
 * GoodsAnalytics on top of a CoreAnalytics instance. Each method calls analytics.logEvent with a
 * fixed event name and a lambda that fills the parameter map the lambda receives. Some methods
 * fill it through the private createMap helper, which copies the given pairs in one step. Others
 * build a mutable map first and add it with putAll. The createMap style keeps every key even when
 * its value is null, while the mutable-map style adds optional keys only when they are non-null,
 * so missing data leaves the key out. Enums become strings through their own naming extensions or
 * by lowercasing the constant name, while some objects, prices and numbers pass through
 * unconverted.
 */
package ru.talrolor.ui.goods.integration

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.CarouselType
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.cart.entity.analytics.ShowcaseGoodsSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsName
import com.torletor.platform.cart.entity.analytics.toAnalyticsNaming
import com.torletor.platform.entity.analytics.GoodsDetailsMarketingActionPlace
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods.analytics.BadgeModalSource
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.analytics.MulticardSource
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.goods.analytics.ViewedMediaSource
import com.torletor.platform.goods.analytics.toAnalyticsNaming
import com.torletor.platform.goods.entity.CarouselGoodsType
import com.torletor.platform.goods.entity.ShowType
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods.entity.customqty.toAnalyticsName
import java.math.BigDecimal
import java.util.Locale

/**
 * Every event goes through the single analytics instance given to the constructor. The class keeps
 * no other state, so calls can happen in any order and repeat freely.
 */
class GoodsAnalyticsImpl(
    val analytics: CoreAnalytics
) : GoodsAnalytics {

    override fun multicardShown(
        goodsId: String,
        listOfProperties: String,
        multicardId: String,
        source: MulticardSource
    ) {
        // source is stored as the MulticardSource object itself rather than a converted name, so
        // its final form is left to logEvent's handling of values.
        analytics.logEvent("multicard_shown") {
            createMap(
                "item_id" to goodsId,
                "list_of_properties" to listOfProperties,
                "multicard_id" to multicardId,
                "source" to source
            )
        }
    }

    override fun multicardPressed(
        goodsId: String,
        chosenGoodsId: String,
        attributeName: String?,
        multicardId: String,
        showType: ShowType,
        source: MulticardSource
    ) {
        // show_type uses the enum constant name exactly as declared, without lowercasing. A null
        // attributeName still produces a name entry whose value is null.
        analytics.logEvent("multicard_pressed") {
            createMap(
                "multicard_id" to multicardId,
                "item_id" to goodsId,
                "chosen_item_id" to chosenGoodsId,
                "name" to attributeName,
                "show_type" to showType.name,
                "source" to source
            )
        }
    }

    override fun productPageDescription(itemId: String) {
        analytics.logEvent("product_page_description") {
            createMap(
                "item_id" to itemId
            )
        }
    }

    override fun productPageCompound(itemId: String) {
        analytics.logEvent("product_page_compound") {
            createMap(
                "item_id" to itemId
            )
        }
    }

    /**
     * itemId is optional here, but createMap copies every pair, so a null itemId still yields an
     * item_id entry holding null rather than omitting the key.
     */
    override fun badgePressed(badgeId: String, name: String, itemId: String?) {
        analytics.logEvent("badge_pressed") {
            createMap(
                "badge_id" to badgeId,
                "badge_name" to name,
                "item_id" to itemId
            )
        }
    }

    override fun productPageCharacteristic(itemId: String) {
        analytics.logEvent("product_page_characteristic") {
            createMap(
                "item_id" to itemId
            )
        }
    }

    /**
     * This method and the next two send the same item_id and shop_name pair and differ only in the
     * event name, so the keys stay consistent only if all three are edited together.
     */
    override fun shopNavigationButtonShown(goodsId: String, shopName: String) {
        analytics.logEvent("product_page_availability_in_store_shown") {
            createMap(
                "item_id" to goodsId,
                "shop_name" to shopName
            )
        }
    }

    override fun shopNavigationButtonPressed(goodsId: String, shopName: String) {
        analytics.logEvent("product_page_availability_in_store_pressed") {
            createMap(
                "item_id" to goodsId,
                "shop_name" to shopName
            )
        }
    }

    override fun shopNavigationDropdownPressed(goodsId: String, shopName: String) {
        analytics.logEvent("product_page_availability_in_store_modal_info") {
            createMap(
                "item_id" to goodsId,
                "shop_name" to shopName
            )
        }
    }

    override fun certificatesLinkPressed(productId: String) {
        analytics.logEvent("certificates_link_pressed") {
            createMap(
                "item_id" to productId
            )
        }
    }

    override fun certificatesPressed(itemId: String) {
        analytics.logEvent("certificates_pressed") {
            createMap(
                "item_id" to itemId
            )
        }
    }

    /**
     * error is sent as the raw text passed in, with no trimming or length limit applied here.
     */
    override fun certificatesLinkPressedError(itemId: String, error: String) {
        analytics.logEvent("certificates_link_pressed_error") {
            createMap(
                "item_id" to itemId,
                "error" to error
            )
        }
    }

    override fun certificatesShown(itemId: String) {
        analytics.logEvent("certificates_shown") {
            createMap(
                "item_id" to itemId
            )
        }
    }

    override fun sizeChartPressed(itemId: String) {
        analytics.logEvent("size_chart_pressed") {
            createMap(
                "item_id" to itemId
            )
        }
    }

    override fun sizeChartShown(itemId: String) {
        analytics.logEvent("size_chart_shown") {
            createMap(
                "item_id" to itemId
            )
        }
    }

    /**
     * The pressed and shown subscription widget events carry the same eight string parameters
     * under identical keys, and only the event name separates them.
     */
    override fun subscriptionWidgetPressed(
        mode: String,
        storeId: String,
        experiment: String,
        experimentGroup: String,
        categoryId: String,
        categoryName: String,
        subcategoryId: String,
        subcategoryName: String
    ) {
        analytics.logEvent("subscription_widget_pressed") {
            createMap(
                "mode" to mode,
                "store_id" to storeId,
                "experiment" to experiment,
                "experiment_group" to experimentGroup,
                "category_id" to categoryId,
                "category_name" to categoryName,
                "subcategory_id" to subcategoryId,
                "subcategory_name" to subcategoryName
            )
        }
    }

    override fun subscriptionWidgetShown(
        mode: String,
        storeId: String,
        experiment: String,
        experimentGroup: String,
        categoryId: String,
        categoryName: String,
        subcategoryId: String,
        subcategoryName: String
    ) {
        analytics.logEvent("subscription_widget_shown") {
            createMap(
                "mode" to mode,
                "store_id" to storeId,
                "experiment" to experiment,
                "experiment_group" to experimentGroup,
                "category_id" to categoryId,
                "category_name" to categoryName,
                "subcategory_id" to subcategoryId,
                "subcategory_name" to subcategoryName
            )
        }
    }

    /**
     * productId is reported under the order_id key, and imageType is passed as the
     * ViewedMediaSource object or null.
     */
    override fun viewedProductImages(
        productId: String,
        imageType: ViewedMediaSource?,
        imageIndexes: Set<Int>?,
        videoIndexes: Set<Int>?
    ) {
        analytics.logEvent("view_product_images") {
            // Index sets are flattened to bracketed, comma-separated text in the set's iteration
            // order. For example, setOf(0, 2) becomes "[0,2]", an empty set becomes "[]", and a
            // null set stays null through the safe call.
            createMap(
                "order_id" to productId,
                "image_type" to imageType,
                "image_indexes" to imageIndexes?.joinToString(separator = ",", prefix = "[", postfix = "]"),
                "video_indexes" to videoIndexes?.joinToString(separator = ",", prefix = "[", postfix = "]")
            )
        }
    }

    override fun quantityDiscountSheetOpened(
        itemId: String,
        applied: Boolean,
        price: String?,
        discount: Int?
    ) {
        // source is always the literal product_page, whatever the caller, and applied stays a
        // Boolean.
        val map = mutableMapOf<String, Any?>(
            "item_id" to itemId,
            "source" to "product_page",
            "quantity_discount_applied" to applied
        )
        // The price and discount keys are added only when known, so a null leaves the key absent
        // instead of present with a null value.
        if (price != null) {
            map["quantity_discount_price"] = price
        }
        if (discount != null) {
            // The discount is sent as text, so 15 becomes "15".
            map["quantity_discount_discount"] = discount.toString()
        }
        analytics.logEvent("quantity_discount_sheet_opened") { putAll(map) }
    }

    override fun quantityDiscountSheetClosed(itemId: String) {
        analytics.logEvent("quantity_discount_sheet_closed") {
            createMap(
                "item_id" to itemId
            )
        }
    }

    /**
     * The deviation argument goes under quantity_discount_discount, the same key
     * quantityDiscountSheetOpened uses for its discount, so both events share that key.
     */
    override fun quantityDiscountSheetPressed(
        goodsId: String,
        price: String,
        deviation: String
    ) {
        analytics.logEvent("quantity_discount_sheet_pressed") {
            createMap(
                "item_id" to goodsId,
                "quantity_discount_price" to price,
                "quantity_discount_discount" to deviation
            )
        }
    }

    override fun productPageWriteReview(itemId: String) {
        analytics.logEvent("product_page_write_review") {
            createMap(
                "item_id" to itemId
            )
        }
    }

    /**
     * A null carousel type yields a null carousel_name. Otherwise the constant name is lowercased,
     * so a constant named ABC_DEF would be sent as abc_def. Kotlin's lowercase() is
     * locale-independent, which matches the explicit Locale.ROOT calls in viewProductPage.
     */
    override fun productRecommendShown(carouselName: CarouselGoodsType?, recommendationId: String) {
        analytics.logEvent("product_recommend_shown") {
            createMap(
                "carousel_name" to carouselName?.name?.lowercase(),
                "recommendation_id" to recommendationId
            )
        }
    }

    /**
     * The redirect-button and modal-shown badge events share the same four keys. badge_source is
     * converted through BadgeModalSource.toAnalyticsNaming rather than sent as the enum object.
     */
    override fun badgeRedirectBtnPressed(
        goodsId: String,
        badgeName: String,
        badgeType: String,
        source: BadgeModalSource
    ) {
        analytics.logEvent("badge_button_pressed") {
            createMap(
                "badge_type" to badgeType,
                "badge_name" to badgeName,
                "item_id" to goodsId,
                "badge_source" to source.toAnalyticsNaming()
            )
        }
    }

    override fun badgeModalShown(
        goodsId: String,
        badgeName: String,
        badgeType: String,
        source: BadgeModalSource
    ) {
        analytics.logEvent("badge_modal_shown") {
            createMap(
                "badge_type" to badgeType,
                "badge_name" to badgeName,
                "item_id" to goodsId,
                "badge_source" to source.toAnalyticsNaming()
            )
        }
    }

    override fun similarButtonPressed(goodsId: String) {
        // The map starts with the product-page showcase source and then gets main_sku, so every
        // similar_pressed event sent from here carries both keys, with the pressed goods id as
        // main_sku.
        val map = mutableMapOf<String, Any?>(
            "source" to ShowcaseGoodsSource.PRODUCT_PAGE.toAnalyticsNaming()
        )
        map["main_sku"] = goodsId
        analytics.logEvent("similar_pressed") { putAll(map) }
    }

    override fun infoAboutItemPriceClosed() {
        analytics.logEvent("info_about_item_price_closed") {
            // Calling createMap with no pairs adds nothing, so this class attaches no parameters
            // to the event.
            createMap()
        }
    }

    /**
     * materialNumber is reported as product_id rather than item_id. A null subscriptionId stays as
     * a null entry.
     */
    override fun infoAboutItemPriceConnectPressed(materialNumber: String, subscriptionId: String?) {
        analytics.logEvent("info_about_item_price_connect_pressed") {
            createMap(
                "product_id" to materialNumber,
                "subscription_id" to subscriptionId
            )
        }
    }

    override fun infoAboutItemPriceShown(
        itemId: String,
        itemName: String?,
        itemPrice: String?,
        itemFullPrice: String?,
        itemRating: String?,
        reviewsAmount: String?,
        reviewEnabled: Boolean
    ) {
        // Optional fields are kept as null entries. reviewEnabled is sent as the text true or
        // false instead of a Boolean.
        analytics.logEvent("info_about_item_price_shown") {
            createMap(
                "item_id" to itemId,
                "item_name" to itemName,
                "item_price" to itemPrice,
                "item_full_price" to itemFullPrice,
                "item_rating" to itemRating,
                "reviews_amount" to reviewsAmount,
                "review_enabled" to reviewEnabled.toString()
            )
        }
    }

    /**
     * Carries only the fixed product-page source, and no item id is attached.
     */
    override fun discountShow() {
        analytics.logEvent("discount_show") {
            createMap(
                "source" to ShowcaseGoodsSource.PRODUCT_PAGE.toAnalyticsNaming()
            )
        }
    }

    /**
     * banner_place is the BannerPlace object itself and banner_number stays an Int, both
     * unconverted.
     */
    override fun bannerShown(id: String, place: BannerPlace, name: String, number: Int) {
        analytics.logEvent("banner_shown") {
            createMap(
                "banner_id" to id,
                "banner_place" to place,
                "banner_name" to name,
                "banner_number" to number
            )
        }
    }

    /**
     * Unlike bannerShown, this event carries no banner_place, and bannerNumber is kept as an Int.
     */
    override fun bannerPressed(bannerNumber: Int, bannerId: String, bannerName: String) {
        analytics.logEvent("banner_pressed") {
            createMap(
                "banner_id" to bannerId,
                "banner_name" to bannerName,
                "banner_number" to bannerNumber
            )
        }
    }

    /**
     * Builds the largest event in the class. Several parameters go under keys that differ from
     * their names, so the key list below, not the parameter list, defines the event shape.
     */
    override fun viewProductPage(
        skuId: String,
        category: String?,
        categoryId: String?,
        subgroup: String?,
        subgroupId: String?,
        pageSource: ProductPageSource,
        recommendationName: String?,
        skuName: String?,
        skuPrice: BigDecimal?,
        oldPrice: BigDecimal?,
        rating: Float?,
        sourcePosition: Int?,
        reviewsCount: Int?,
        bannerId: String?,
        bannerName: String?,
        bannerNumber: Int?,
        bannerPlace: BannerPlace?,
        actionId: String?,
        actionName: String?,
        hasStamps: Boolean,
        discount: String?,
        color: String?,
        style: String?,
        reviewEnabled: Boolean?,
        listingName: String?,
        recommendationType: Int?,
        multicardId: String?,
        features: String?,
        skuPosition: String?,
        recommendationId: String?,
        pageVisitSource: PageVisitSource?,
        actionPlace: GoodsDetailsMarketingActionPlace?,
        listingPlace: MarketingInstrumentPlace?,
        waterfallGoodsId: Int?,
        waterfallGoodsName: String?,
        goodsCollectionId: Long?,
        comboId: Long?,
        comboName: String?,
        widgetId: String?,
        widgetName: String?,
        searchQuery: String?,
        showFreeDeliveryChip: Boolean?
    ) {
        // Every key here is present even when its value is null. subgroup maps to subcategory,
        // recommendationName to carousel_name, recommendationType to carousel_id, style to
        // main_sku and skuPosition to source. Prices stay BigDecimal and goodsCollectionId stays a
        // Long, while comboId is turned into text.
        val map = mutableMapOf<String, Any?>(
            "item_id" to skuId,
            "category" to category,
            "category_id" to categoryId,
            "subcategory" to subgroup,
            "subcategory_id" to subgroupId,
            "product_page_source" to pageSource.toAnalyticsNaming(),
            "listing_name" to listingName,
            "item_name" to skuName,
            "item_price" to skuPrice,
            "item_full_price" to oldPrice,
            "item_rating" to rating,
            "source_position" to sourcePosition,
            "reviews_amount" to reviewsCount,
            "banner_id" to bannerId,
            "banner_name" to bannerName,
            "banner_number" to bannerNumber,
            "banner_place" to bannerPlace,
            "action_id" to actionId,
            "action_name" to actionName,
            "has_stamps" to hasStamps,
            "discount" to discount,
            "color" to color,
            "carousel_name" to recommendationName,
            "main_sku" to style,
            "review_enabled" to reviewEnabled.toString(),
            "carousel_id" to recommendationType,
            "multicard_id" to multicardId,
            "features" to features,
            "source" to skuPosition,
            "recommendation_id" to recommendationId,
            "page_visit_source" to pageVisitSource?.toAnalyticsName(),
            "action_place" to actionPlace?.name?.lowercase(Locale.ROOT),
            "listing_place" to listingPlace?.name?.lowercase(Locale.ROOT),
            "waterfall_goods_id" to waterfallGoodsId,
            "waterfall_goods_name" to waterfallGoodsName,
            "goods_collection_id" to goodsCollectionId,
            "combo_id" to comboId?.toString(),
            "combo_name" to comboName,
            "widget_id" to widgetId,
            "widget_name" to widgetName
        )
        // free_delivery_shown is left out entirely when the chip state is unknown, instead of
        // being sent as null like the other optional fields.
        if (showFreeDeliveryChip != null) {
            map["free_delivery_shown"] = showFreeDeliveryChip
        }
        // search_request is added only for the SEARCH page source, and then even a null query
        // creates the key. For any other source the query is dropped.
        if (pageSource == ProductPageSource.SEARCH) {
            map["search_request"] = searchQuery
        }
        analytics.logEvent("view_product_page") { putAll(map) }
    }

    override fun viewItem(
        listIds: String,
        listingName: GoodsListingName,
        noPhotoIds: String,
        recommendationListId: String?,
        goodsId: String,
        modelType: String,
        features: String,
        itemPrice: String,
        itemFullPrice: String
    ) {
        // listing_name comes from GoodsListingName.toLoNaming. The id lists, features and prices
        // arrive as strings and pass through unchanged, and only recommendation_id may be null.
        analytics.logEvent("view_item") {
            createMap(
                "item_id_list" to listIds,
                "listing_name" to listingName.toLoNaming(),
                "no_photo_item_id_list" to noPhotoIds,
                "recommendation_id" to recommendationListId,
                "main_sku" to goodsId,
                "model_type" to modelType,
                "features" to features,
                "item_price" to itemPrice,
                "item_full_price" to itemFullPrice
            )
        }
    }

    override fun viewRecommendation(
        searchQuery: String?,
        sourceType: CarouselType?,
        sourceName: String
    ) {
        // source_type is the lowercased CarouselType name or null. A null search query is still
        // sent as a search_query key with a null value.
        analytics.logEvent("view_recommendations") {
            createMap(
                "search_query" to searchQuery,
                "source_type" to sourceType?.name?.lowercase(),
                "source_name" to sourceName
            )
        }
    }

    override fun badgesShown(productId: String, badgeNames: Set<String>?, disableViewedEvent: Boolean) {
        analytics.logEvent("badges_shown") {
            // badge_names is passed as the Set itself rather than joined into text as in
            // viewedProductImages. The flag goes under the plural key disable_viewed_events.
            createMap(
                "item_id" to productId,
                "badge_names" to badgeNames,
                "disable_viewed_events" to disableViewedEvent
            )
        }
    }

    override fun fdAddToCart(
        skuId: String,
        skuName: String,
        skuPrice: BigDecimal,
        oldPrice: BigDecimal?,
        addSource: CustomQtySource?
    ) {
        // add_source is kept even when null, while item_full_price is added below only when an old
        // price exists.
        val map = mutableMapOf<String, Any?>(
            "item_id" to skuId,
            "item_name" to skuName,
            "item_price" to skuPrice,
            "add_source" to addSource?.toAnalyticsName()
        )
        if (oldPrice != null) {
            map["item_full_price"] = oldPrice
        }
        analytics.logEvent("fd_add_to_cart") { putAll(map) }
    }

    override fun addToCartCustomQty(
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
    ) {
        // A CART source is reported as cart_manual_qty instead of its own analytics name, so cart
        // quantity edits are labeled apart from other sources. Every other source uses
        // toAnalyticsName.
        val map = mutableMapOf<String, Any?>(
            "item_id" to skuId,
            "item_name" to skuName,
            "item_price" to skuPrice,
            "add_source" to if (source == CustomQtySource.CART) TAG_CART_MANUAL_QTY else source.toAnalyticsName(),
            "old_quantity" to oldQty,
            "quantity" to newQty
        )
        // Each of the four optional fields below appears only when non-null. old_quantity and
        // quantity are the strings given and are not parsed here.
        if (oldPrice != null) {
            map["item_full_price"] = oldPrice
        }
        if (searchQuery != null) {
            map["search_request"] = searchQuery
        }
        if (categoryId != null) {
            map["category_id"] = categoryId
        }
        if (subgroupId != null) {
            map["subcategory_id"] = subgroupId
        }
        analytics.logEvent("add_to_cart_custom_qty") { putAll(map) }
    }

    override fun fdViewProductPage(
        skuId: String,
        skuName: String,
        skuPrice: BigDecimal,
        oldPrice: BigDecimal?,
        source: ProductPageSource,
        category: String?,
        subcategory: String?,
        searchQuery: String?
    ) {
        // Only these four values are always present. Full price, category, subcategory and search
        // request are each added only when supplied, and the category arguments go under the _id
        // keys.
        val map = mutableMapOf<String, Any?>(
            "item_id" to skuId,
            "item_name" to skuName,
            "item_price" to skuPrice,
            "product_page_source" to source.toAnalyticsNaming()
        )
        if (oldPrice != null) {
            map["item_full_price"] = oldPrice
        }
        if (category != null) {
            map["category_id"] = category
        }
        if (subcategory != null) {
            map["subcategory_id"] = subcategory
        }
        if (searchQuery != null) {
            map["search_request"] = searchQuery
        }
        analytics.logEvent("fd_view_product_page") { putAll(map) }
    }

    override fun fdViewItem(
        itemId: String,
        itemName: String,
        itemPrice: String?,
        fullItemPrice: String?,
        productPageSource: ProductPageSource?
    ) {
        // item_price and product_page_source stay as entries even when null, while item_full_price
        // is dropped when null. Prices here are strings, unlike the BigDecimal prices of
        // fdAddToCart.
        val map = mutableMapOf<String, Any?>(
            "item_id" to itemId,
            "item_name" to itemName,
            "item_price" to itemPrice,
            "product_page_source" to productPageSource?.toAnalyticsNaming()
        )
        if (fullItemPrice != null) {
            map["item_full_price"] = fullItemPrice
        }
        analytics.logEvent("fd_view_item") { putAll(map) }
    }

    /**
     * The goods id is reported as similar_product_id, not main_sku as in similar_pressed, and the
     * source goes through CustomQtySource.toAnalyticsName.
     */
    override fun fdSimilarPressed(goodsId: String, source: CustomQtySource) {
        analytics.logEvent("fd_similar_pressed") {
            createMap(
                "similar_product_id" to goodsId,
                "source" to source.toAnalyticsName()
            )
        }
    }

    override fun shareButtonPressed(itemId: String) {
        analytics.logEvent("share_button_pressed") {
            createMap(
                "item_id" to itemId
            )
        }
    }

    /**
     * video_url carries the link text exactly as given.
     */
    override fun videoButtonPressed(itemId: String, videoUrl: String) {
        analytics.logEvent("video_button_pressed") {
            createMap(
                "item_id" to itemId,
                "video_url" to videoUrl
            )
        }
    }

    /**
     * Extension on the map that the logEvent lambda receives. putAll copies the pairs in order, so
     * a later pair with a repeated key overwrites an earlier one, and null values are stored as
     * entries rather than skipped.
     */
    private fun HashMap<String, Any?>.createMap(vararg params: Pair<String, Any?>) {
        putAll(params)
    }

    private companion object {
        /**
         * Label that addToCartCustomQty uses in place of the cart source's own analytics name.
         */
        private const val TAG_CART_MANUAL_QTY =
            "cart_manual_qty"
    }
}
