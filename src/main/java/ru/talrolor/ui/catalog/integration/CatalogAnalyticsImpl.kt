/*
 * Turns catalog, search, listing, banner, scan and product-card UI events into named analytics
 * events sent through CoreAnalytics.logEvent, with each event's parameters built inside a lambda
 * passed to that call. Enum inputs become strings in one of three ways: lowercased constant names,
 * raw constant names, or the enums' own analytics-name helpers. Null handling differs by event:
 * some maps keep null values, some drop them with filterValues, and some never add the key. The
 * only shared state is the two constructor dependencies. The viewCatalog overloads also consult
 * the cached delivery mode through putModeShopIfNeeded to add a mode_shop flag. No method depends
 * on another having been called first.
 */
package ru.talrolor.ui.catalog.integration

import com.lorsatro.core.CoreAnalytics
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsName
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.CarouselType
import com.torletor.platform.cart.entity.analytics.toAnalyticsType
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.cart.entity.analytics.ShowcaseGoodsSource
import com.torletor.platform.catalog.analytics.CatalogAnalytics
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
import com.torletor.platform.entity.analytics.toAnalyticsName
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.analytics.ViewedMediaSource
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods.entity.customqty.toAnalyticsName
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods.entity.filters.toLONaming
import com.torletor.platform.services.api.addresses.AddressesService
import org.json.JSONArray
import java.math.BigDecimal
import java.util.Locale

/**
 * Holds only the analytics sink and the addresses service, and stores nothing between calls, so
 * each method builds its event from its arguments alone. The addresses service is read only for
 * the cached delivery mode.
 */
class CatalogAnalyticsImpl(
    val analytics: CoreAnalytics,
    val addressesService: AddressesService
) : CatalogAnalytics {
    /**
     * Any argument left null is absent from the event rather than sent as a null value, because
     * the map is filtered before it is returned. The listing source is converted with toLoNaming
     * when present.
     */
    override fun firstPageLoadingError(
        requestStatus: String?,
        source: GoodsListingName?,
        additionalListingName: String?,
        listingName: String?,
        errorCode: Int?,
        errorMessage: String?,
        sessionId: String?,
        url: String?,
        timeoutError: String?
    ) {
        analytics.logEvent("first_page_loading_error") {
            mapOf(
                "request_status" to requestStatus,
                "source" to source?.toLoNaming(),
                "additional_listing_name" to additionalListingName,
                "listing_name" to listingName,
                "error_code" to errorCode,
                "error_message" to errorMessage,
                "session_id" to sessionId,
                "url" to url,
                "timeout_error" to timeoutError
            ).filterValues { it != null }
        }
    }

    override fun discountShow(source: ShowAvailableDiscountsSource) {
        throw NullPointerException()
    }

    /**
     * The scan source is sent by its raw enum constant name, not lowercased as elsewhere in this
     * class, and a null source still produces the key with a null value.
     */
    override fun viewScan(source: ScanSource?) = analytics.logEvent("view_scan") {
        mapOf("source" to source?.name)
    }

    /**
     * These events carry no parameters; the single-argument logEvent overload is used.
     */
    override fun viewCustomerChoice() = analytics.logEvent("view_customer_choice")

    override fun viewNewItems() = analytics.logEvent("view_new_items")

    override fun viewExclusiveGoods() = analytics.logEvent("view_exclusive_goods")

    /**
     * Fullest viewCatalog overload. It uses a HashMap, so key order in the event is not fixed. The
     * third-level category pair is always written, and the remaining values are copied in when
     * present. The mode_shop flag is appended last.
     */
    override fun viewCatalog(
        category: String,
        categoryId: String,
        subcategory: String,
        subcategoryId: String,
        categoryThirdLevel: String,
        categoryThirdLevelId: String,
        source: CatalogSource
    ) = analytics.logEvent("view_catalog") {
        val params = HashMap<String, Any>()
        category?.let { params["category"] = it }
        categoryId?.let { params["category_id"] = it }
        params["category_third_level"] = categoryThirdLevel
        params["category_third_level_id"] = categoryThirdLevelId
        source?.let { params["source"] = it.analyticsName }
        subcategory?.let { params["subcategory"] = it }
        subcategoryId?.let { params["subcategory_id"] = it }
        // Adds mode_shop = true only when the cached delivery mode is the shop type. In every
        // other case the key is missing, never false.
        putModeShopIfNeeded(params)
        params
    }

    /**
     * Reports the same event name with two different parameter shapes. For coupon scans the event
     * carries the lowercased source and a "friendly" flag. For every other source it carries only
     * an "access" flag holding the same boolean.
     */
    override fun scanCameraPermissionChanged(friendly: Boolean, source: ScanSource) {
        if (source == ScanSource.COUPONS) {
            analytics.logEvent("scan_camera_access") {
                mapOf(
                    "source" to source.name.lowercase(Locale.ROOT),
                    "friendly" to friendly
                )
            }
            // Without this return, a coupon scan would fall through and log a second
            // scan_camera_access event in the other shape.
            return
        }
        analytics.logEvent("scan_camera_access") {
            mapOf("access" to friendly)
        }
    }

    /**
     * The product lists are handed to the analytics map as list objects, unlike viewProductImages,
     * which wraps its ids in JSONArray.
     */
    override fun viewVoiceSearchListing(
        cartProducts: ArrayList<String>?,
        query: String,
        catalogProducts: List<String>
    ) = analytics.logEvent("view_voice_search_listing") {
        mapOf(
            "cart_products" to cartProducts,
            "query" to query,
            "catalog_products" to catalogProducts
        )
    }

    /**
     * The id sets are wrapped in org.json JSONArray, and LinkedHashSet keeps insertion order, so
     * adding "b" then "a" yields ["b","a"]. A null set leaves the key with a null value, and an
     * empty set gives an empty array.
     */
    override fun viewProductImages(
        idProduct: String,
        source: ViewedMediaSource?,
        imageIds: LinkedHashSet<String>?,
        videoIds: LinkedHashSet<String>?
    ) = analytics.logEvent("view_product_images") {
        mapOf(
            "id_product" to idProduct,
            "source" to source?.name?.lowercase(Locale.ROOT),
            "image_id" to imageIds?.let { JSONArray(it.toList()) },
            "video_id" to videoIds?.let { JSONArray(it.toList()) }
        )
    }

    /**
     * Both enums are lowercased with Locale.ROOT, so the reported string does not change with the
     * device language. A null catalog level stays as a null value, as do the nullable strings.
     */
    override fun viewSearch(
        searchType: SearchSource,
        deliveryType: CatalogLevel?,
        searchQuery: String?,
        sessionId: String?,
        shelfPrice: String?,
        requestId: String?,
        price: String?,
        productCategory: String?
    ) = analytics.logEvent("view_search") {
        mapOf(
            "source" to searchType.name.lowercase(Locale.ROOT),
            "catalog_level" to deliveryType?.name?.lowercase(Locale.ROOT),
            "results_total" to searchQuery,
            "response_time" to sessionId,
            "status" to shelfPrice,
            "fallback_fuzzy" to requestId,
            "fallback_conserative" to price,
            "conserative_request" to productCategory
        )
    }

    /**
     * Every key is always present, and null arguments stay as null values. The placement enum is
     * lowercased by constant name, while the page source uses its own analytics-name mapping.
     */
    override fun viewListingMarketingInstruments(
        source: PageVisitSource?,
        sourceName: MarketingInstrumentPlace?,
        title: String?,
        id: String?,
        imgUrl: String?,
        bannerId: String?,
        label: String?,
        goal: String?
    ) = analytics.logEvent("view_listing_mi") {
        mapOf(
            "source" to source?.toAnalyticsName(),
            "source_name" to sourceName?.name?.lowercase(Locale.ROOT),
            "title" to title,
            "id" to id,
            "img_url" to imgUrl,
            "banner_id" to bannerId,
            "label" to label,
            "goal" to goal
        )
    }

    /**
     * Sends the source enum's text property rather than its name; a null source leaves a null
     * value.
     */
    override fun viewStampsItems(
        source: ViewStampsItemsSource?
    ) = analytics.logEvent("view_stamps_items") {
        mapOf(
            "source" to source?.text
        )
    }

    override fun viewBestPrice() = analytics.logEvent("view_best_price")

    /**
     * The showcase source is sent by raw enum name, and the carousel type goes through
     * toAnalyticsType. goalId is required and goes out under "goals_id".
     */
    override fun viewRecommendation(
        idRecommendation: String?,
        source: ShowcaseGoodsSource?,
        category_carousel: CarouselType?,
        goalId: String
    ) = analytics.logEvent("view_recommendations") {
        mapOf(
            "id_recommendation" to idRecommendation,
            "source" to source?.name,
            "category_carousel" to category_carousel?.toAnalyticsType(),
            "goals_id" to goalId
        )
    }

    /**
     * The price and barcode figures arrive as preformatted strings and are passed through
     * unchanged. Only all_catalogue_presented is a typed Boolean.
     */
    override fun scanSearchResult(
        requestId: String?,
        averageBarcodePrice: String?,
        averageAllCataloguePrice: String?,
        averageOwnCataloguePrice: String?,
        barcodesNumber: String?,
        barcodesWeight: String?,
        allCataloguePresented: Boolean
    ) = analytics.logEvent("view_scan_results") {
        mapOf(
            "request_id" to requestId,
            "average_barcode_price" to averageBarcodePrice,
            "average_all_catalogue_price" to averageAllCataloguePrice,
            "average_own_catalogue_price" to averageOwnCataloguePrice,
            "barcodes_number" to barcodesNumber,
            "barcodes_weight" to barcodesWeight,
            "all_catalogue_presented" to allCataloguePresented
        )
    }

    /**
     * This overload reports the page-visit source but has no third-level category keys. Like the
     * others, it may add mode_shop.
     */
    override fun viewCatalog(
        category: String,
        categoryId: String,
        subcategory: String,
        subcategoryId: String,
        source: CatalogSource,
        pageVisitSource: PageVisitSource?
    ) = analytics.logEvent("view_catalog") {
        val params = HashMap<String, Any>()
        category?.let { params["category"] = it }
        categoryId?.let { params["category_id"] = it }
        source?.let { params["source"] = it.analyticsName }
        pageVisitSource?.let { params["page_visit_source"] = it.toAnalyticsName() }
        subcategory?.let { params["subcategory"] = it }
        subcategoryId?.let { params["subcategory_id"] = it }
        putModeShopIfNeeded(params)
        params
    }

    /**
     * With both arguments null, the event carries only mode_shop, or no parameters at all when the
     * delivery mode is not shop.
     */
    override fun viewCatalog(source: CatalogSource?, pageVisitSource: PageVisitSource?) =
        analytics.logEvent("view_catalog") {
            val params = HashMap<String, Any>()
            source?.let { params["source"] = it.analyticsName }
            pageVisitSource?.let { params["page_visit_source"] = it.toAnalyticsName() }
            putModeShopIfNeeded(params)
            params
        }

    /**
     * Here the category name and id are written directly. The optional sources are added only when
     * non-null.
     */
    override fun viewCatalog(
        category: String,
        categoryId: String,
        source: CatalogSource?,
        pageVisitSource: PageVisitSource?
    ) = analytics.logEvent("view_catalog") {
        val params = HashMap<String, Any>()
        params["category"] = category
        params["category_id"] = categoryId
        source?.let { params["source"] = it.analyticsName }
        pageVisitSource?.let { params["page_visit_source"] = it.toAnalyticsName() }
        putModeShopIfNeeded(params)
        params
    }

    /**
     * Resolves the lowercased source and a fixed method string, then builds the event map. Null
     * values are kept for every key except recommendation_id.
     */
    override fun searchForItem(
        method: SearchForItemMethod,
        goodsOnSaleCount: Int,
        requestText: String?,
        searchTime: Long?,
        source: SearchSource,
        productName: String?,
        fixedPositions: List<Int>?,
        itemIdList: List<Long>?,
        boughtEarlier: Boolean?,
        recommendationId: String?
    ) {
        val sourceName = source.name.lowercase(Locale.ROOT)
        // The when is used as an expression over an enum, so it must stay exhaustive; adding a
        // SearchForItemMethod constant will not compile until it is mapped here.
        val methodName = when (method) {
            SearchForItemMethod.SUGGEST_HISTORY -> "suggest_history"
            SearchForItemMethod.SUGGEST_TEXT -> "suggest_text"
            SearchForItemMethod.QUERY -> "query"
            SearchForItemMethod.TEXT -> "text"
            // BARCODE and SUGGEST_GOODS both report "suggest", so the event cannot tell these two
            // methods apart.
            SearchForItemMethod.BARCODE -> "suggest"
            SearchForItemMethod.SUGGEST_GOODS -> "suggest"
            SearchForItemMethod.HISTORY -> "history"
            SearchForItemMethod.LIST -> "list"
            SearchForItemMethod.DEEPLINK -> "deeplink"
        }
        // The map is mutable so that recommendation_id can be added afterwards. Nullable fields
        // such as search_time stay in it as null values.
        val defaultMap = mutableMapOf<String, Any?>(
            "source" to sourceName,
            "method" to methodName,
            "results" to goodsOnSaleCount,
            "search_request" to requestText,
            "search_time" to searchTime,
            "user_query" to productName,
            "fixed_positions" to fixedPositions,
            "item_id_list" to itemIdList,
            "bought_earlier" to boughtEarlier,
        )
        // recommendation_id is added only when the id is neither null nor empty, so "" is treated
        // the same as no id.
        recommendationId?.let {
            if (recommendationId.isNotEmpty()) defaultMap["recommendation_id"] = recommendationId
        }

        analytics.logEvent("search_for_item") {
            defaultMap
        }
    }

    /**
     * An explicit empty map is passed, so this event goes through the parameterized logEvent
     * overload with no keys.
     */
    override fun recentlySeenPressed() = analytics.logEvent("recently_seen_pressed") {
        emptyMap<String, Any>()
    }

    override fun recentlySeenShown() = analytics.logEvent("recently_seen_shown") {
        emptyMap<String, Any>()
    }

    /**
     * Each list or query is added only when it is non-null and non-empty. If none qualify, nothing
     * is logged at all; for example, two empty lists, a null list and "" send no event.
     */
    override fun suggestsShownUnified(
        queryHistoryList: List<String>?,
        suggestList: List<String>?,
        categoryList: ArrayList<String>?,
        productName: String?
    ) {
        val mapValues = buildMap {
            if (!queryHistoryList.isNullOrEmpty()) {
                // These local vals only narrow the nullable parameters after the isNullOrEmpty
                // check.
                val list: List<String> = queryHistoryList
                put("latest_queries", list)
            }
            if (!suggestList.isNullOrEmpty()) {
                val list2: List<String> = suggestList
                put("text_queries", list2)
            }
            if (!categoryList.isNullOrEmpty()) {
                val list3: ArrayList<String> = categoryList
                put("category_queries", list3)
            }
            if (!productName.isNullOrEmpty()) {
                put("user_query", productName)
            }
        }
        // Avoids sending suggests_shown events that would carry no suggestion data.
        if (mapValues.isNotEmpty()) {
            analytics.logEvent("suggests_shown") {
                mapValues
            }
        }
    }

    /**
     * The voice-search events all map their source through the toAnalyticsName extension on
     * VoiceSearchSourceAnalytics.
     */
    override fun voiceSearchCompleted(source: VoiceSearchSourceAnalytics, query: String) = analytics.logEvent("voice_search_completed") {
        mapOf(
            "source" to source.toAnalyticsName(),
            "query" to query
        )
    }

    override fun voiceSearchPressed(source: VoiceSearchSourceAnalytics) = analytics.logEvent("voice_search_pressed") {
        mapOf(
            "source" to source.toAnalyticsName()
        )
    }

    override fun voiceSearchShown(source: VoiceSearchSourceAnalytics) = analytics.logEvent("voice_search_shown") {
        mapOf(
            "source" to source.toAnalyticsName()
        )
    }

    /**
     * The chip position is sent as-is under "id", without the +1 shift used for carousels.
     */
    override fun chipsPressed(position: Int, source: SearchSource) = analytics.logEvent("chips_pressed") {
        mapOf(
            "id" to position,
            "source" to source.name.lowercase(Locale.ROOT)
        )
    }

    override fun chipsShown(source: SearchSource) = analytics.logEvent("chips_shown") {
        mapOf(
            "source" to source.name.lowercase(Locale.ROOT)
        )
    }

    /**
     * Builds a base map, then splits the selected filters across as many "selected_filters" keys
     * as needed, with each chunk kept to at most 100 characters.
     */
    override fun filterSelect(
        source: AddRemoveSource,
        category: String?,
        categoryId: String?,
        subcategory: String?,
        subcategoryId: String?,
        selectedFiltersList: ArrayList<String>
    ) {
        val params = buildMap<String, Any?> {
            // The third-level category keys are always empty strings, and banner_id is always
            // present with a null value.
            put("source", source.toAnalyticsName())
            put("category", category)
            put("category_id", categoryId)
            put("subcategory", subcategory)
            put("subcategory_id", subcategoryId)
            put("category_third_level", "")
            put("category_third_level_id", "")
            put("banner_id", null)

            // This return@buildMap leaves only the builder, not filterSelect, so an empty
            // selection still logs the event with just the base keys.
            if (selectedFiltersList.isEmpty()) {
                return@buildMap
            }
            // Joins filters with "|" into chunks of at most 100 characters
            val filtersStrings = mutableListOf<String>()
            // Accumulates the current chunk; it is flushed into filtersStrings when the next
            // filter would not fit.
            val filtersString = StringBuilder()
            selectedFiltersList.forEach { filter ->
                if (filtersString.isEmpty()) {
                    // The first filter of a chunk is appended unconditionally, so a single filter
                    // longer than 100 characters is kept whole as its own oversized chunk.
                    filtersString.append(filter)
                } else {
                    // The 1 accounts for the "|" separator. With a 95-character chunk, a
                    // 5-character filter gives 101 and starts a new chunk, while a 4-character
                    // filter gives exactly 100 and is joined.
                    if (filtersString.length + 1 + filter.length > 100) {
                        filtersStrings.add(filtersString.toString())
                        filtersString.clear()
                        filtersString.append(filter)
                    } else {
                        filtersString.append("|").append(filter)
                    }
                }
            }
            // Flushes the final chunk, which the loop never adds itself.
            if (filtersString.isNotEmpty()) {
                filtersStrings.add(filtersString.toString())
            }
            // Index 0 becomes "selected_filters" and later chunks become "selected_filters2",
            // "selected_filters3" and so on; no "selected_filters1" key is produced.
            val mappedFilters = filtersStrings.mapIndexed { index, s ->
                (if (index == 0) "selected_filters" else "selected_filters${index + 1}") to s
            }.toMap()
            putAll(mappedFilters)
        }
        analytics.logEvent("filter_select") {
            params
        }
    }

    /**
     * A null suggest type leaves the source key with a null value. Position is sent exactly as
     * given.
     */
    override fun suggestsPressedUnified(source: SuggestType?, productName: String, position: Int) = analytics.logEvent("suggests_pressed") {
        mapOf(
            "source" to source?.analyticsName,
            "user_query" to productName,
            "position" to position
        )
    }

    /**
     * Several parameters are reported under other keys: categoryFilters as "filters",
     * goodsListingName as "source_name" and globalFilters as "sort". Null arguments are filtered
     * out of the event.
     */
    override fun sortingShowType(
        source: AddRemoveSource,
        type: SortType,
        categoryId: String?,
        searchRequest: String?,
        listingName: String?,
        goodsListingName: String?,
        globalFilters: String?,
        categoryFilters: String?,
        modeShop: String?
    ) = analytics.logEvent("sorting_show_type") {
        mapOf(
            "source" to source.toAnalyticsName(),
            "type" to type.toLONaming(),
            "category_id" to categoryId,
            "filters" to categoryFilters,
            "listing_name" to listingName,
            "source_name" to goodsListingName,
            "mode_shop" to modeShop,
            "search_request" to searchRequest,
            "sort" to globalFilters
        ).filterValues { it != null }
    }

    /**
     * Same key mapping and null filtering as sortingShowType, with the old and new sort types both
     * converted by toLONaming.
     */
    override fun sortingChangeType(
        source: AddRemoveSource,
        oldType: SortType,
        newType: SortType,
        categoryId: String?,
        searchRequest: String?,
        listingName: String?,
        goodsListingName: String?,
        globalFilters: String?,
        categoryFilters: String?,
        modeShop: String?
    ) = analytics.logEvent("sorting_change_type") {
        mapOf(
            "source" to source.toAnalyticsName(),
            "old_type" to oldType.toLONaming(),
            "new_type" to newType.toLONaming(),
            "category_id" to categoryId,
            "filters" to categoryFilters,
            "listing_name" to listingName,
            "source_name" to goodsListingName,
            "mode_shop" to modeShop,
            "search_request" to searchRequest,
            "sort" to globalFilters
        ).filterValues { it != null }
    }

    /**
     * The parameter named analytics shadows the class property, so the sink must be reached as
     * this.analytics. Inside the lambda, analytics means the BannerSourceAnalytics argument.
     */
    override fun bannerShown(
        realBannerId: String,
        place: BannerPlace,
        source: String,
        itemIdList: Int,
        positions: Int,
        analytics: BannerSourceAnalytics,
        inventoryId: Int
    ) = this.analytics.logEvent("banner_shown") {
        mapOf(
            "banner_id" to realBannerId,
            "place" to place.toAnalyticsName(),
            "source" to source,
            "item_id_list" to itemIdList,
            "positions" to positions,
            "banner_source" to analytics.toAnalyticsName(),
            "inventory_id" to inventoryId
        )
    }

    /**
     * Mirrors bannerShown with the same keys and the same shadowing of the analytics name; only
     * the event name differs.
     */
    override fun bannerPressed(
        realBannerId: String,
        place: BannerPlace,
        source: String,
        itemIdList: Int,
        positions: Int,
        analytics: BannerSourceAnalytics,
        inventoryId: Int
    ) = this.analytics.logEvent("banner_pressed") {
        mapOf(
            "banner_id" to realBannerId,
            "place" to place.toAnalyticsName(),
            "source" to source,
            "item_id_list" to itemIdList,
            "positions" to positions,
            "banner_source" to analytics.toAnalyticsName(),
            "inventory_id" to inventoryId
        )
    }

    /**
     * Both keys are always sent, and null arguments stay as null values.
     */
    override fun categorySelect(
        category: String?,
        subcategory: String?
    ) = analytics.logEvent("category_select") {
        mapOf(
            "category" to category,
            "subcategory" to subcategory
        )
    }

    /**
     * All eight keys are always present, and null arguments stay as nulls. The prices are passed
     * as strings.
     */
    override fun subscriptionWidgetPressed(
        category: String?,
        itemId: String?,
        itemName: String?,
        itemFullPrice: String?,
        itemPrice: String?,
        categoryId: String?,
        subcategory: String?,
        subcategoryId: String?
    ) = analytics.logEvent("subscription_widget_pressed") {
        mapOf(
            "category" to category,
            "item_id" to itemId,
            "item_name" to itemName,
            "item_full_price" to itemFullPrice,
            "item_price" to itemPrice,
            "category_id" to categoryId,
            "subcategory" to subcategory,
            "subcategory_id" to subcategoryId
        )
    }

    /**
     * Same parameter map as subscriptionWidgetPressed, under the shown event name.
     */
    override fun subscriptionWidgetShown(
        category: String?,
        itemId: String?,
        itemName: String?,
        itemFullPrice: String?,
        itemPrice: String?,
        categoryId: String?,
        subcategory: String?,
        subcategoryId: String?
    ) = analytics.logEvent("subscription_widget_shown") {
        mapOf(
            "category" to category,
            "item_id" to itemId,
            "item_name" to itemName,
            "item_full_price" to itemFullPrice,
            "item_price" to itemPrice,
            "category_id" to categoryId,
            "subcategory" to subcategory,
            "subcategory_id" to subcategoryId
        )
    }

    /**
     * carousel_id is one-based, so the carousel at position 0 reports 1. source is always present,
     * possibly null, while carousel_name is omitted when null.
     */
    override fun carouselShown(
        position: Int,
        source: GoodsListingName?,
        carouselName: String?
    ) = analytics.logEvent("carousel_shown") {
        buildMap<String, Any?> {
            put("carousel_id", position + 1)
            put("source", source?.toLoNaming())
            carouselName?.let { put("carousel_name", it) }
        }
    }

    /**
     * Same one-based id and key rules as carouselShown.
     */
    override fun carouselPressed(
        position: Int,
        source: GoodsListingName?,
        carouselName: String?
    ) = analytics.logEvent("carousel_pressed") {
        buildMap<String, Any?> {
            put("carousel_id", position + 1)
            put("source", source?.toLoNaming())
            carouselName?.let { put("carousel_name", it) }
        }
    }

    /**
     * The four required fields are always sent, and the BigDecimal price is passed as an object
     * rather than a string. The optional values are added only when non-null.
     */
    override fun fdViewItem(
        itemId: String,
        itemName: String,
        itemPrice: BigDecimal,
        itemFullPrice: BigDecimal?,
        addSource: CustomQtySource,
        categoryId: String?,
        subcategoryId: String?,
        searchRequest: String?
    ) {
        val params = buildMap<String, Any?> {
            put("item_id", itemId)
            put("item_name", itemName)
            put("item_price", itemPrice)
            put("add_source", addSource.toAnalyticsName())

            itemFullPrice?.let { put("item_full_price", it) }
            categoryId?.let { put("category_id", it) }
            subcategoryId?.let { put("subcategory_id", it) }
            searchRequest?.let { put("search_request", it) }
        }
        analytics.logEvent("fd_view_item") {
            params
        }
    }

    /**
     * Builds the same parameter map as fdViewItem; only the event name differs.
     */
    override fun fdAddToCart(
        itemId: String,
        itemName: String,
        itemPrice: BigDecimal,
        itemFullPrice: BigDecimal?,
        addSource: CustomQtySource,
        categoryId: String?,
        subcategoryId: String?,
        searchRequest: String?
    ) {
        val params = buildMap<String, Any?> {
            put("item_id", itemId)
            put("item_name", itemName)
            put("item_price", itemPrice)
            put("add_source", addSource.toAnalyticsName())

            itemFullPrice?.let { put("item_full_price", it) }
            categoryId?.let { put("category_id", it) }
            subcategoryId?.let { put("subcategory_id", it) }
            searchRequest?.let { put("search_request", it) }
        }
        analytics.logEvent("fd_add_to_cart") {
            params
        }
    }

    /**
     * A null add source leaves add_source present with a null value.
     */
    override fun fdSimilarPressed(
        itemId: String,
        addSource: CustomQtySource?,
    ) = analytics.logEvent("fd_similar_pressed") {
        mapOf(
            "item_id" to itemId,
            "add_source" to addSource?.toAnalyticsName()
        )
    }

    /**
     * The listing source string is sent unchanged, including when it is null.
     */
    override fun emptyListingShown(
        listingSource: String?
    ) = analytics.logEvent("empty_listing_shown") {
        mapOf(
            "source" to listingSource
        )
    }

    /**
     * Sends the full product-view context. Nullable values stay as null entries, except
     * search_request, which depends on the listing type.
     */
    override fun viewItem(
        idItemList: String,
        deeplink: GoodsListingName,
        positions: String?,
        recommendationId: String?,
        additionalListingName: GoodsListingName?,
        modelType: String?,
        features: String?,
        itemPrice: String?,
        itemFullPrice: String?,
        mainSku: String?,
        overrideRecommendationId: String?,
        goalsId: String?,
        categoryName: String?,
        categoryId: String?,
        subcategoryName: String?,
        subCategoryId: String?,
        searchRequest: String?
    ) {
        val params = buildMap<String, Any?> {
            put("item_id_list", idItemList)
            put("source", deeplink.toLoNaming())
            put("no_photo_item_id_list", positions)
            // The override id wins whenever it is non-null; for example, override "X" with id "Y"
            // reports "X", and only a null override falls back to "Y".
            put("recommendation_id", overrideRecommendationId ?: recommendationId)
            put("listing_name", additionalListingName?.toLoNaming())
            put("model_type", modelType)
            put("features", features)
            put("item_price", itemPrice)
            put("item_full_price", itemFullPrice)
            put("main_sku", mainSku)
            put("goals_id", goalsId)
            put("category", categoryName)
            put("category_id", categoryId)
            put("subcategory", subcategoryName)
            put("subcategory_id", subCategoryId)

            // search_request is attached only for the SEARCH listing, so search text passed with
            // any other listing is dropped.
            if (deeplink == GoodsListingName.SEARCH) {
                put("search_request", searchRequest)
            }
        }
        analytics.logEvent("view_item") {
            params
        }
    }

    /**
     * The page number is sent as a string, and goalsId goes out under "user_params".
     */
    override fun productRecommendShown(
        source: ShowcaseGoodsSource?,
        page: Int?,
        goalsId: String
    ) = analytics.logEvent("product_recommend_shown") {
        mapOf(
            "source" to source?.name,
            "page" to page?.toString(),
            "user_params" to goalsId
        )
    }

    /**
     * The parameter type MutableMap<String, in Boolean> accepts the HashMap<String, Any> maps
     * built by the viewCatalog overloads. When no delivery mode is cached, or the mode is not
     * shop, the map is left untouched.
     */
    fun putModeShopIfNeeded(map: MutableMap<String, in Boolean>) {
        addressesService.cachedDeliveryModeData?.let {
            if (it.type == DeliveryType.shop) {
                map["mode_shop"] = true
            }
        }
    }
}
