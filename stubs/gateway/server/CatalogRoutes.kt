/*
 * Part of the gateway server stand-in (GatewayServer): the calls of catalogue, listing, search and goods details,
 * the goods of a CMS collection, which is a category of the catalogue, the goods of the cashback categories a buyer chose
 * this month (of those the buyer earned cashback in, when asked), and the buyers' interest in goods shown as a fake door.
 */
package gateway.server

import java.math.BigDecimal
import java.time.YearMonth
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.KSerializer
import org.openapitools.client.infrastructure.Serializer
import org.openapitools.client.models.CatalogBadge
import org.openapitools.client.models.CatalogBadgeModal
import org.openapitools.client.models.CatalogCategoriesResponse
import org.openapitools.client.models.CatalogCategory
import org.openapitools.client.models.CatalogCategoryUI
import org.openapitools.client.models.CatalogCollection
import org.openapitools.client.models.CatalogCheckboxFilterResponse
import org.openapitools.client.models.CatalogFilterRequest
import org.openapitools.client.models.CatalogFilterResponse
import org.openapitools.client.models.CatalogLoyaltyItemsResponse
import org.openapitools.client.models.CatalogRangeFilterResponse
import org.openapitools.client.models.CatalogItem
import org.openapitools.client.models.CatalogItemBadges
import org.openapitools.client.models.CatalogItemDetails
import org.openapitools.client.models.CatalogItemDimensions
import org.openapitools.client.models.CatalogItemDisplay
import org.openapitools.client.models.CatalogItemFeatures
import org.openapitools.client.models.CatalogItemImage
import org.openapitools.client.models.CatalogItemMulticard
import org.openapitools.client.models.CatalogItemMulticardAttribute
import org.openapitools.client.models.CatalogItemMulticardAttributeValue
import org.openapitools.client.models.CatalogItemNavigation
import org.openapitools.client.models.CatalogItemNutrition
import org.openapitools.client.models.CatalogItemPersonalization
import org.openapitools.client.models.CatalogItemPrice
import org.openapitools.client.models.CatalogItemRating
import org.openapitools.client.models.CatalogItemReview
import org.openapitools.client.models.CatalogItemSaleLimit
import org.openapitools.client.models.CatalogItemSort
import org.openapitools.client.models.CatalogItemUnits
import org.openapitools.client.models.CatalogItemVideo
import org.openapitools.client.models.CatalogItemWeight
import org.openapitools.client.models.CatalogItemsCollectionsListingRequest
import org.openapitools.client.models.CatalogItemsCollectionsListingResponse
import org.openapitools.client.models.CatalogItemsFavoritesAddRequest
import org.openapitools.client.models.CatalogItemsFdAddResponse
import org.openapitools.client.models.CatalogItemsListingRequest
import org.openapitools.client.models.CatalogItemsRecommendationsRequest
import org.openapitools.client.models.CatalogItemsListingResponse
import org.openapitools.client.models.CatalogRecommendedItemsResponse
import org.openapitools.client.models.CatalogSuggestionCategoriesResponse
import org.openapitools.client.models.CatalogSuggestionItemsResponse
import org.openapitools.client.models.CatalogSuggestionQueriesResponse

private const val V1 = "/v1/catalog"

class GatewayFakeDoor {
    private val bySession = ConcurrentHashMap<String, MutableSet<String>>()

    fun of(session: String): MutableSet<String> = bySession.getOrPut(session) { ConcurrentHashMap.newKeySet() }
}

private val fakeDoorOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayFakeDoor>())

val GatewayServer.fakeDoor: GatewayFakeDoor get() = fakeDoorOf.getOrPut(this) { GatewayFakeDoor() }

fun GatewayServer.catalogRoutes() {
    on("GET", "$V1/categories") { call ->
        val id = call.query["id"]?.toIntOrNull()
        val categories = GatewayCatalog.categories
            .filter { id == null || it.id == id || it.parentId == id }
            .sortedBy { if (it.id == id) 0 else 1 }
        if (id != null && categories.none { it.id == id }) throw notFound("category $id")
        catalogReply(CatalogCategoriesResponse.serializer(), CatalogCategoriesResponse(categories.map { it.toDto() }))
    }
    on("POST", "$V1/items") { call ->
        val request = Serializer.kotlinxSerializationJson.decodeFromString(CatalogItemsListingRequest.serializer(), call.body)
        val (ids, categoryId, query) = request
        val listed = when {
            ids != null -> GatewayCatalog.goods.filter { it.id.toInt() in ids }
            categoryId != null -> GatewayCatalog.goodsIn(categoryId)
            else -> GatewayCatalog.goods
        }.filter { query.isNullOrBlank() || it in GatewayCatalog.search(query) }
        val found = listed.filter { it.passes(request.filters) }.sortedAs(request.sort)
        val page = found.drop(request.offset ?: 0).take(request.limit ?: found.size)
        val subcategories = categoryId?.let { id -> GatewayCatalog.categories.filter { it.parentId == id } }
            ?: found.map { it.categoryId }.distinct().mapNotNull { id -> GatewayCatalog.categories.firstOrNull { it.id == id } }
        val user = accounts.userOf(sessions.of(call)?.token)
        catalogReply(
            CatalogItemsListingResponse.serializer(),
            CatalogItemsListingResponse(
                items = page.map { it.toItem(this, user) },
                total = found.size,
                categories = subcategories.map { it.toDto() },
                filters = listed.filtersOf(request.filters),
                recommendationId = "",
            ),
        )
    }
    on("POST", "$V1/items/collections") { call ->
        val request = Serializer.kotlinxSerializationJson.decodeFromString(CatalogItemsCollectionsListingRequest.serializer(), call.body)
        val listed = GatewayCatalog.category(request.collectionId)?.let { GatewayCatalog.goodsIn(it.id) } ?: throw notFound("collection ${request.collectionId}")
        val found = listed.filter { it.passes(request.filters) }.sortedAs(request.sort)
        val page = found.drop(request.offset ?: 0).take(request.limit ?: found.size)
        val user = accounts.userOf(sessions.of(call)?.token)
        val groups = GatewayCatalog.categories.filter { it.parentId == request.collectionId }.map { it.toDto() }
            .map { CatalogCollection(it.id, it.name, it.parentId, it.parentName, it.iconUrl, it.imageUrl, it.imageWebUrl, it.hasChildren, it.isAdult) }
        catalogReply(
            CatalogItemsCollectionsListingResponse.serializer(),
            CatalogItemsCollectionsListingResponse(page.map { it.toItem(this, user) }, found.size, groups, listed.filtersOf(request.filters), ""),
        )
    }
    on("POST", "$V1/items/recommendations") { call ->
        val request = Serializer.kotlinxSerializationJson.decodeFromString(CatalogItemsRecommendationsRequest.serializer(), call.body)
        val item = request.id?.let { GatewayCatalog.goods(it.toString()) ?: throw notFound("goods $it") }
        val context = request.contextItems.orEmpty().map { it.id.toString() }
        val found = GatewayCatalog.goods.filter { (item == null || (it.categoryId == item.categoryId && it != item)) && it.id !in context }
        val page = found.drop(request.offset ?: 0).take(request.limit ?: found.size)
        val user = accounts.userOf(sessions.of(call)?.token)
        catalogReply(CatalogRecommendedItemsResponse.serializer(), CatalogRecommendedItemsResponse(page.map { it.toItem(this, user) }, found.size, ""))
    }
    on("POST", "$V1/items/fd") { call ->
        val id = call.body(CatalogItemsFavoritesAddRequest.serializer()).itemId.toString()
        val shown = GatewayCatalog.goods(id)?.fakeDoor == true
        if (shown) fakeDoor.of(sessions.require(call).token) += id
        catalogReply(CatalogItemsFdAddResponse.serializer(), CatalogItemsFdAddResponse(shown))
    }
    on("GET", "$V1/items/loyalty") { call ->
        val buyer = buyer(call)
        val categories = cashback.chosen(buyer, YearMonth.now()).filter { call.query["isAchieved"] != "true" || cashback.spent(buyer, it) > 0 }
        val found = categories.flatMap { GatewayCatalog.goodsIn(it.toInt()) }.distinct()
        val page = found.drop(call.query["offset"]?.toIntOrNull() ?: 0).take(call.query["limit"]?.toIntOrNull() ?: found.size)
        catalogReply(CatalogLoyaltyItemsResponse.serializer(), CatalogLoyaltyItemsResponse(page.map { it.toItem(this, accounts.userOf(sessions.of(call)?.token)) }, found.size))
    }
    on("GET", "$V1/items/{id}") { call ->
        val goods = GatewayCatalog.goods(call.param("id")) ?: throw notFound("goods ${call.param("id")}")
        val user = accounts.userOf(sessions.of(call)?.token)
        val held = reviews.of(goods.id.toLong())
        val bought = isPurchased(goods, user)
        val details = goods.toDetails().copy(
            rating = rating(goods),
            reviews = held.take(3).map { CatalogItemReview(it.id, it.text, it.userName, rating = it.rating.toLong()) },
            badges = goods.badges(),
            features = goods.features().copy(
                isReviewable = bought && held.none { it.phone == user?.phone },
                isFavorite = isFavorite(goods, user),
                isPurchased = bought,
                isSizeChartVisible = goods.sizeChart != null,
            ),
            images = listOfNotNull(goods.sizeChart).mapIndexed { index, path -> (url + path).let { CatalogItemImage(index, index, it, it, it, it, it) } },
            videos = listOfNotNull(goods.video).mapIndexed { index, path -> CatalogItemVideo(index, index, url + path, path.substringAfterLast('.')) },
        )
        catalogReply(CatalogItemDetails.serializer(), details)
    }
    on("GET", "$V1/suggestions/queries") { call ->
        val query = call.query["query"].orEmpty()
        val suggestions = if (query.isBlank()) emptyList() else GatewayCatalog.search(query).map { it.name }
        catalogReply(CatalogSuggestionQueriesResponse.serializer(), CatalogSuggestionQueriesResponse(suggestions, needReplaceLast = suggestions.isNotEmpty()))
    }
    on("GET", "$V1/suggestions/categories") { call ->
        val query = call.query["query"].orEmpty().trim()
        val categories = if (query.isEmpty()) emptyList() else GatewayCatalog.categories.filter { it.name.contains(query, ignoreCase = true) }
        catalogReply(CatalogSuggestionCategoriesResponse.serializer(), CatalogSuggestionCategoriesResponse(categories.map { it.toDto() }))
    }
    on("GET", "$V1/suggestions/items") { call ->
        val query = call.query["query"].orEmpty()
        val items = GatewayCatalog.goods.filter { it.stock > 0 && (query.isBlank() || it in GatewayCatalog.search(query)) }
        val user = accounts.userOf(sessions.of(call)?.token)
        catalogReply(CatalogSuggestionItemsResponse.serializer(), CatalogSuggestionItemsResponse(items.map { it.toItem(this, user) }))
    }
}

private fun <T> catalogReply(serializer: KSerializer<T>, value: T) =
    GatewayReply(200, Serializer.kotlinxSerializationJson.encodeToString(serializer, value))

private fun notFound(what: String) = GatewayException(404, "NOT_FOUND", "No $what")

private fun category(id: Int?) = GatewayCatalog.category(id)

private fun GatewayCategory.level(): Int = 1 + (category(parentId)?.level() ?: 0)

internal fun slug(name: String) = name.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')

internal fun kopecks(price: BigDecimal) = price.movePointRight(2).toInt()

private fun GatewayAction.badge() = CatalogBadge(
    backgroundColor = "#E53935",
    title = name,
    id = pageId.toLong(),
    deeplink = "marketapp://action/detail/$pageId",
    modal = CatalogBadgeModal(buttonTitle = "All goods of $name", text = "$name: goods of the week at a discount"),
)

internal fun GatewayGoods.badges() = CatalogItemBadges(emptyList(), GatewayActions.all.filter { it.categoryId == categoryId }.map { it.badge() })

internal fun GatewayServer.rating(goods: GatewayGoods): CatalogItemRating = reviews.of(goods.id.toLong()).let { held ->
    if (held.isEmpty()) noRating else CatalogItemRating(held.map { it.rating }.average().toBigDecimal(), held.size)
}

internal fun GatewayServer.isFavorite(goods: GatewayGoods, user: GatewayUser?) = user != null && goods.id in favorites.of(user.phone)

internal fun GatewayServer.isPurchased(goods: GatewayGoods, user: GatewayUser?) = user != null && ordersBoughtBy(user).any { goods.id in it.lines }

private fun GatewayGoods.isDiscounted() = GatewayActions.all.any { it.categoryId == categoryId }

internal fun GatewayGoods.passes(filters: CatalogFilterRequest?): Boolean =
    filters?.checkbox.orEmpty().none { it.key == "discount" && it.value && !isDiscounted() } &&
        filters?.range.orEmpty().none { it.key == "price" && price.toFloat() !in it.min..it.max }

internal fun List<GatewayGoods>.filtersOf(request: CatalogFilterRequest?): CatalogFilterResponse {
    if (isEmpty()) return CatalogFilterResponse(emptyList(), emptyList(), emptyList())
    val discount = request?.checkbox.orEmpty().any { it.key == "discount" && it.value }
    val priced = filter { !discount || it.isDiscounted() }.ifEmpty { this }
    val (min, max) = priced.minOf { it.price.toFloat() } to priced.maxOf { it.price.toFloat() }
    val chosen = request?.range.orEmpty().firstOrNull { it.key == "price" }
    return CatalogFilterResponse(
        multicheckbox = emptyList(),
        checkbox = listOf(CatalogCheckboxFilterResponse("discount", "Discount", "discount", count { it.isDiscounted() }, discount, 1, null)),
        range = listOf(CatalogRangeFilterResponse("price", "Price", "price", min, max, priced.size, chosen?.min ?: min, chosen?.max ?: max, 2, null)),
    )
}

internal fun List<GatewayGoods>.sortedAs(sort: CatalogItemSort?): List<GatewayGoods> {
    val sorted = when (sort?.type) {
        CatalogItemSort.Type.PRICE -> sortedBy { it.price }
        CatalogItemSort.Type.enumName -> sortedBy { it.name }
        else -> return this
    }
    return if (sort.order == CatalogItemSort.Order.DESC) sorted.reversed() else sorted
}

internal fun GatewayCategory.toDto(isMain: Boolean? = null) = CatalogCategory(
    id = id,
    name = name,
    level = level(),
    parentId = parentId ?: 0,
    parentName = category(parentId)?.name.orEmpty(),
    imageUrl = "",
    imageWebUrl = "",
    iconUrl = "",
    hasChildren = GatewayCatalog.categories.any { it.parentId == id },
    badges = emptyList(),
    isAdult = this == GatewayCatalog.adultCategory,
    slug = slug(name),
    ui = CatalogCategoryUI(showType = "default", backgroundColor = "", alignment = "", openMode = "chips", fontColor = ""),
    isMain = isMain,
)

private fun GatewayGoods.shelf() =
    CatalogItemNavigation(row = categoryId.toString(), rack = (GatewayCatalog.goods.filter { it.categoryId == categoryId }.indexOf(this) + 1).toString())

internal fun GatewayGoods.prices() =
    kopecks(regularPrice ?: price).let { regular -> kopecks(price).let { CatalogItemPrice(it, regular, it, regular, false, isDiscounted(), false) } }

private fun GatewayGoods.features() = CatalogItemFeatures(
    isPinned = false, isPromo = false, isPurchased = false, isReviewable = false, isFavorite = false,
    isWeight = false, isTobacco = false, isAlcohol = false, isMercurial = false, isPartner = false,
    isBlockedForSale = false, isAdult = isAdult(), isOnlyPickup = onlyPickup, isMarkType = false, isPersonalPrice = false,
    markType = "", isIndividualAcc = false, isQuantityDiscount = false, isFd = fakeDoor, isSizeChartVisible = false,
)

private fun GatewayGoods.saleLimit() = CatalogItemSaleLimit(minSaleQuantity = minSale, maxSaleQuantity = stock, foldQuantity = 1)

private val noBadges = CatalogItemBadges(emptyList(), emptyList())
private val noRating = CatalogItemRating(BigDecimal.ZERO, 0)
private val pieces = CatalogItemUnits(1f, 1f, "шт", "шт")

internal fun GatewayGoods.toItem(server: GatewayServer, user: GatewayUser?) = CatalogItem(
    id = id.toLong(),
    name = name,
    count = stock.toLong(),
    slug = slug(name),
    storeId = 0,
    images = emptyList(),
    videos = emptyList(),
    badges = badges(),
    prices = prices(),
    chipsPrices = emptyList(),
    quantityDiscount = emptyList(),
    quantityDiscountPromo = emptyList(),
    saleLimit = saleLimit(),
    weight = CatalogItemWeight(0, 0, ""),
    dimensions = CatalogItemDimensions(0, 0, 0),
    rating = server.rating(this),
    features = features().copy(isFavorite = server.isFavorite(this, user), isPurchased = server.isPurchased(this, user)),
    personalization = CatalogItemPersonalization("", ""),
    units = pieces,
    display = CatalogItemDisplay(name, ""),
)

internal fun GatewayGoods.toDetails() = CatalogItemDetails(
    id = id.toLong(),
    name = name,
    count = stock.toLong(),
    slug = slug(name),
    storeId = 0,
    images = emptyList(),
    videos = emptyList(),
    badges = noBadges,
    prices = prices(),
    chipsPrices = emptyList(),
    quantityDiscount = emptyList(),
    quantityDiscountPromo = emptyList(),
    saleLimit = saleLimit(),
    weight = CatalogItemWeight(0, 0, ""),
    dimensions = CatalogItemDimensions(0, 0, 0),
    rating = noRating,
    features = features(),
    categories = generateSequence(category(categoryId)) { category(it.parentId) }.toList().reversed()
        .map { it.toDto(isMain = it.id == categoryId) },
    attributes = emptyList(),
    reviews = emptyList(),
    navigation = listOf(shelf()),
    personalization = CatalogItemPersonalization("", ""),
    multicard = multicard(),
    units = pieces,
    display = CatalogItemDisplay(name, ""),
    certificates = emptyList(),
    mandatoryCertification = "",
    nutrition = CatalogItemNutrition(null, null, null, null),
)

private fun GatewayGoods.multicard(): CatalogItemMulticard {
    val variants = GatewayCatalog.goods.filter { variant != null && it.variant != null && it.categoryId == categoryId }
    val values = variants.map { CatalogItemMulticardAttributeValue(it.id.toLong(), it.variant!!, it.id == id, it.stock > 0, it.id.toLong(), "") }
    val attributes = if (values.isEmpty()) emptyList() else listOf(CatalogItemMulticardAttribute(categoryId.toLong(), category(categoryId)!!.name, values, "TEXT"))
    return CatalogItemMulticard(categoryId.toLong(), attributes)
}

internal fun GatewayGoods.isAdult() = categoryId == GatewayCatalog.adultCategory.id
