/*
 * Declares the catalog's analytics events, with one method per event that takes the identifiers
 * and context it reports: catalog and search views, item views, scanning, sorting, suggestions,
 * filters, banners, carousels, recommendations and cart actions. Several events come in pairs with
 * identical parameter lists, such as the shown and pressed variants for banners, carousels and the
 * subscription widget. The interface holds no state and declares no order between calls.
 */
package com.torletor.platform.catalog.analytics

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.CarouselType
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.cart.entity.analytics.ShowcaseGoodsSource
import com.torletor.platform.catalog.analytics.additional.CatalogLevel
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.analytics.additional.SuggestType
import com.torletor.platform.catalog.analytics.additional.ViewStampsItemsSource
import com.torletor.platform.entity.analytics.BannerSourceAnalytics
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.entity.analytics.ShowAvailableDiscountsSource
import com.torletor.platform.entity.analytics.VoiceSearchSourceAnalytics
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.analytics.ViewedMediaSource
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods.entity.filters.SortType
import java.math.BigDecimal

interface CatalogAnalytics {
    /**
     * The four viewCatalog overloads differ by how many category levels are passed. source is
     * nullable only in the first two, and the third-level overload takes no pageSource at all.
     */
    fun viewCatalog(
        source: CatalogSource?,
        pageSource: PageVisitSource?
    )

    fun viewCatalog(
        category: String,
        categoryId: String,
        source: CatalogSource?,
        pageSource: PageVisitSource?
    )

    fun viewCatalog(
        category: String,
        categoryId: String,
        subcategory: String,
        subcategoryId: String,
        source: CatalogSource,
        pageSource: PageVisitSource?
    )

    fun viewCatalog(
        category: String,
        categoryId: String,
        subcategory: String,
        subcategoryId: String,
        categoryThirdLevel: String,
        categoryThirdLevelId: String,
        source: CatalogSource
    )

    /**
     * additionalListingName has a default but comes before the required modelType, so callers must
     * use named arguments to skip it. Prices are strings here, unlike the BigDecimal prices in
     * fdAddToCart and fdViewItem.
     */
    fun viewItem(
        listIds: String,
        listingName: GoodsListingName,
        noPhotoIds: String?,
        recommendationId: String?,
        additionalListingName: GoodsListingName? = null,
        modelType: String?,
        features: String?,
        itemPrice: String?,
        itemFullPrice: String?,
        mainSku: String? = null,
        overrideRecommendationId: String? = null,
        goalsId: String? = null,
        categoryName: String? = null,
        categoryId: String? = null,
        subcategoryName: String? = null,
        subcategoryId: String? = null,
        searchRequest: String? = null
    )

    /**
     * Every argument is nullable, so this event can be reported with no source, place, category or
     * widget known.
     */
    fun viewListingMarketingInstruments(
        source: PageVisitSource?,
        place: MarketingInstrumentPlace?,
        category: String?,
        categoryId: String?,
        subcategory: String?,
        subcategoryId: String?,
        widgetId: String?,
        widgetName: String?
    )

    /**
     * Every argument is nullable. The carousel, listing, query, category, selection and
     * recommendation fields identify which list failed, next to the error code and message.
     */
    fun firstPageLoadingError(
        carouselId: String?,
        listingName: GoodsListingName?,
        query: String?,
        categoryId: String?,
        selectionId: Int?,
        recommendationItemsId: String?,
        recommendationSelectionId: String?,
        errorCode: String?,
        errorMessage: String?
    )

    fun viewScan(source: ScanSource?)

    /**
     * productPageSource, errorCode and errorDescription have defaults, but cartId and wasFound
     * after them do not. A call that leaves out any of the three must therefore pass the later
     * arguments by name.
     */
    fun scanSearchResult(
        storeTitle: String?,
        barcode: String?,
        productPageSource: String? = null,
        errorCode: String? = null,
        errorDescription: String? = null,
        cartId: String?,
        wasFound: Boolean
    )

    /**
     * source is required here, while viewScan accepts a null one.
     */
    fun scanCameraPermissionChanged(
        granted: Boolean,
        source: ScanSource
    )

    fun sortingShowType(
        source: AddRemoveSource,
        sortType: SortType,
        categoryId: String?,
        categoryName: String?,
        subcategoryId: String?,
        subcategoryName: String?,
        query: String?,
        screen: String?,
        requestId: String?
    )

    /**
     * Takes the same context fields as sortingShowType, with both the old and new sort types
     * required. Every context field after them may be null.
     */
    fun sortingChangeType(
        source: AddRemoveSource,
        oldSort: SortType,
        newSort: SortType,
        categoryId: String?,
        categoryName: String?,
        subcategoryId: String?,
        subcategoryName: String?,
        query: String?,
        screen: String?,
        requestId: String?
    )

    /**
     * Only sourceNavigation is required. The catalog level and the name and id pairs for up to
     * three category levels may each be null.
     */
    fun viewSearch(
        sourceNavigation: SearchSource,
        catalogLevel: CatalogLevel?,
        nameCategoryLevel1: String?,
        idCategoryLevel1: String?,
        nameCategoryLevel2: String?,
        idCategoryLevel2: String?,
        nameCategoryLevel3: String?,
        idCategoryLevel3: String?)

    fun chipsPressed(position: Int, source: SearchSource)

    fun chipsShown(source: SearchSource)

    fun voiceSearchShown(source: VoiceSearchSourceAnalytics)

    fun voiceSearchPressed(source: VoiceSearchSourceAnalytics)

    fun voiceSearchCompleted(source: VoiceSearchSourceAnalytics, query: String)

    /**
     * categoryList is an ArrayList while the other two lists are plain List, so a caller holding a
     * read-only List for categories has to copy it first.
     */
    fun suggestsShownUnified(
        queryHistoryList: List<String>?,
        suggestList: List<String>?,
        categoryList: ArrayList<String>?,
        productName: String?
    )

    fun suggestsPressedUnified(type: SuggestType?, query: String, position: Int)

    fun emptyListingShown(query: String?)

    /**
     * cartProducts must be a nullable ArrayList, while catalogProducts is a required read-only
     * List.
     */
    fun viewVoiceSearchListing(cartProducts: ArrayList<String>?, query: String, catalogProducts: List<String>)

    /**
     * searchSource is written with its full package name but is the same SearchSource type
     * imported above.
     */
    fun searchForItem(
        tab: SearchForItemMethod,
        totalCount: Int,
        inputSearchText: String?,
        timeSearch: Long?,
        searchSource: com.torletor.platform.catalog.analytics.additional.SearchSource,
        searchText: String?,
        promoItems: List<Int>?,
        itemsCodes: List<Long>?,
        hasPurchasedItems: Boolean?,
        recommendationId: String?
    )

    fun categorySelect(categoryId: String?, categoryName: String?)

    /**
     * selectedFiltersList is a required ArrayList; the category and subcategory fields may be
     * null.
     */
    fun filterSelect(
        source: AddRemoveSource,
        category: String?,
        categoryId: String?,
        subcategory: String?,
        subcategoryId: String?,
        selectedFiltersList: ArrayList<String>
    )

    fun productRecommendShown(source: ShowcaseGoodsSource?, position: Int?, goodsId: String)

    /**
     * These parameterless events report only that the call happened.
     */
    fun recentlySeenShown()

    fun recentlySeenPressed()

    fun viewNewItems()

    fun viewExclusiveGoods()

    fun viewCustomerChoice()

    fun viewBestPrice()

    fun discountShow(source: ShowAvailableDiscountsSource)

    /**
     * Takes the same eight arguments in the same order as fdViewItem. price and qtySource are
     * required, while discountPrice, category, subcategory and brand may be null.
     */
    fun fdAddToCart(
        goodsId: String,
        goodsName: String,
        price: BigDecimal,
        discountPrice: BigDecimal?,
        qtySource: CustomQtySource,
        category: String?,
        subcategory: String?,
        brand: String?
    )

    fun fdViewItem(
        goodsId: String,
        goodsName: String,
        price: BigDecimal,
        discountPrice: BigDecimal?,
        qtySource: CustomQtySource,
        category: String?,
        subcategory: String?,
        brand: String?
    )

    /**
     * Has the same parameters as bannerShown. Every argument is required, including index, count
     * and page.
     */
    fun bannerShown(
        bannerId: String,
        place: BannerPlace,
        title: String,
        index: Int,
        count: Int,
        source: BannerSourceAnalytics,
        page: Int
    )

    fun bannerPressed(
        bannerId: String,
        place: BannerPlace,
        title: String,
        index: Int,
        count: Int,
        source: BannerSourceAnalytics,
        page: Int
    )

    /**
     * LinkedHashSet keeps the URLs and ids in insertion order with duplicates dropped, and either
     * set may be null.
     */
    fun viewProductImages(goodsId: String, mediaSource: ViewedMediaSource?, urls: LinkedHashSet<String>?, ids: LinkedHashSet<String>?)

    /**
     * Has the same parameters as subscriptionWidgetPressed, all of them nullable.
     */
    fun subscriptionWidgetShown(
        controlMode: String?,
        universalCardId: String?,
        experiment: String?,
        group: String?,
        mainCategorySID: String?,
        mainCategoryName: String?,
        categorySID: String?,
        categoryName: String?
    )

    fun subscriptionWidgetPressed(
        controlMode: String?,
        universalCardId: String?,
        experiment: String?,
        group: String?,
        mainCategorySID: String?,
        mainCategoryName: String?,
        categorySID: String?,
        categoryName: String?
    )

    fun carouselShown(position: Int, listingName: GoodsListingName?, carouselTitle: String?)

    fun carouselPressed(position: Int, listingName: GoodsListingName?, carouselTitle: String?)

    fun viewStampsItems(source: ViewStampsItemsSource?)

    /**
     * screen is the only required argument here; goodsId, source and carouselType may each be
     * null.
     */
    fun viewRecommendation(goodsId: String?, source: ShowcaseGoodsSource?, carouselType: CarouselType?, screen: String)

    /**
     * qtySource is nullable here, unlike in fdAddToCart and fdViewItem where it is required.
     */
    fun fdSimilarPressed(goodsId: String, qtySource: CustomQtySource?)
}
