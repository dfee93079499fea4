/*
 * Part of the gateway server stand-in (GatewayServer): the calls of the home screen's content, the
 * CMS constructor pages the app builds its screens from (a page's list of blocks, then each block).
 * The home page (type 1) holds the search line, the stories of its feed for the store the session receives its goods
 * from, the signed-in user's coupons and personal promotions, the cart's promo codes, a banner per
 * top category (marked as advertising of the promo action on its goods, with the action's token),
 * a link per top category, the combos' carousel, the recipes held, a goods carousel per top category of the
 * goods in stock and a recommendations feed of the last top category's collection (CatalogRoutes), all computed from GatewayCatalog; the coupons come from CouponsRoutes, the personal promotions
 * from PersonalPromoRoutes, the promo codes from CartRoutes, the combos from CombosRoutes, the recipes from RecipesRoutes.
 * The cart's page (type 3) holds the recommendations under the cart: the goods in stock of the categories of the
 * session's cart (CartRoutes) less the goods in it, paged as the app asks. The page of an order's status (type 12)
 * holds a banner the buyer may close, of the promo action (ActionsRoutes) on the goods of the session's last order
 * (CheckoutRoutes), when one is and the user (or the guest session) has not hidden it. The discovery club's page
 * (type 9) holds a carousel of the goods in stock, the last added first, linked to the listing of all goods, and the home page's links and banners of the
 * top categories. The zoo club's page (page 11 of type 5) holds the block of the user's coupons (CouponsRoutes).
 */
package gateway.server

import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.openapitools.client.infrastructure.Serializer
import org.openapitools.client.models.BannerTypeWidget
import org.openapitools.client.models.BannerTypeWidgetItem
import org.openapitools.client.models.ButtonTypeWidget
import org.openapitools.client.models.ButtonTypeWidgetItem
import org.openapitools.client.models.CartRecommendationListWidget
import org.openapitools.client.models.CouponTypeWidget
import org.openapitools.client.models.Goods
import org.openapitools.client.models.GoodsBadges
import org.openapitools.client.models.GoodsBadgesItem
import org.openapitools.client.models.GoodsDisplay
import org.openapitools.client.models.GoodsFeatures
import org.openapitools.client.models.GoodsImage
import org.openapitools.client.models.GoodsPrice
import org.openapitools.client.models.GoodsRating
import org.openapitools.client.models.GoodsSaleLimit
import org.openapitools.client.models.GoodsTypeWidget
import org.openapitools.client.models.GoodsUnits
import org.openapitools.client.models.HideBanner
import org.openapitools.client.models.Image
import org.openapitools.client.models.ImageWithPlatformFull
import org.openapitools.client.models.PersonalPromoTypeWidget
import org.openapitools.client.models.PromocodeCarouselTypeWidget
import org.openapitools.client.models.PromocodeCarouselTypeWidgetItem
import org.openapitools.client.models.RecipesTypeWidget
import org.openapitools.client.models.RecipesTypeWidgetItem
import org.openapitools.client.models.RecipesTypeWidgetItemRating
import org.openapitools.client.models.RecommendationFeedWidget
import org.openapitools.client.models.SearchLineTypeWidget
import org.openapitools.client.models.SingleBannerTypeWidget
import org.openapitools.client.models.StoryTypeWidget
import org.openapitools.client.models.SuccessResponse
import org.openapitools.client.models.Widget
import org.openapitools.client.models.WidgetListItem
import org.openapitools.client.models.WidgetResponse
import org.openapitools.client.models.WidgetTypeId
import org.openapitools.client.models.WidgetsResponse

private const val PAGES = "/v1/pages"

private const val HOME_PAGE_TYPE = 1

private const val CART_PAGE_TYPE = 3

private const val ORDER_PAGE_TYPE = 12

private const val DISCOVERY_CLUB_PAGE_TYPE = 9

private const val CLUB_PAGE_TYPE = 5
private const val ZOO_CLUB_PAGE = 11

private const val SEARCH_RELATION = 50
private const val STORIES_RELATION = 55
private const val COUPONS_RELATION = 60
private const val PERSONAL_PROMOS_RELATION = 65
private const val PROMOCODES_RELATION = 70
private const val BANNERS_RELATION = 100
private const val LINKS_RELATION = 110
private const val RECIPES_RELATION = 120
private const val CAROUSEL_RELATION_BASE = 200
private const val FEED_RELATION = 250
private const val CART_RECOMMENDATIONS_RELATION = 160
private const val ORDER_BANNER_RELATION = 170
private const val NEW_GOODS_RELATION = 180
private const val ZOO_COUPONS_RELATION = 190

private val hiddenBannersOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, ConcurrentHashMap<String, MutableSet<Int>>>())

private fun GatewayServer.hiddenBanners(session: GatewaySession): MutableSet<Int> =
    hiddenBannersOf.getOrPut(this) { ConcurrentHashMap() }.getOrPut(accounts.userOf(session.token)?.phone ?: session.token) { ConcurrentHashMap.newKeySet() }

private class HomeBlock(val relationId: Int, val type: WidgetTypeId, val content: (options: String?) -> Widget)

internal fun advertised(category: GatewayCategory) = GatewayActions.all.firstOrNull { action ->
    generateSequence(GatewayCatalog.category(action.categoryId)) { GatewayCatalog.category(it.parentId) }.any { it == category }
}

private object HomePages {
    private val topCategories get() = GatewayCatalog.categories.filter { it.parentId == null }

    fun blocks(server: GatewayServer, pageType: Int, session: GatewaySession?): List<HomeBlock>? = when (pageType) {
        HOME_PAGE_TYPE -> buildList {
            add(HomeBlock(SEARCH_RELATION, WidgetTypeId._7) { Widget(WidgetTypeId._7, searchLineWidget = SearchLineTypeWidget(SEARCH_RELATION.toLong(), "Search")) })
            add(HomeBlock(STORIES_RELATION, WidgetTypeId._4) { stories(session) })
            add(HomeBlock(COUPONS_RELATION, WidgetTypeId._11) { Widget(WidgetTypeId._11, couponWidget = CouponTypeWidget(COUPONS_RELATION.toLong())) })
            if (server.accounts.userOf(session?.token) != null && GatewayActions.all.isNotEmpty()) add(HomeBlock(PERSONAL_PROMOS_RELATION, WidgetTypeId._9) { personalPromos() })
            add(HomeBlock(PROMOCODES_RELATION, WidgetTypeId._27) { promocodes() })
            add(HomeBlock(BANNERS_RELATION, WidgetTypeId._2) { banners() })
            add(HomeBlock(LINKS_RELATION, WidgetTypeId._1) { links() })
            add(HomeBlock(COMBO_CAROUSEL_RELATION, WidgetTypeId._25) { comboCarousel() })
            if (server.recipes.all.isNotEmpty()) add(HomeBlock(RECIPES_RELATION, WidgetTypeId._8) { recipes(server.recipes) })
            topCategories.filter { inStock(it.id).isNotEmpty() }.forEach { category ->
                add(HomeBlock(CAROUSEL_RELATION_BASE + category.id, WidgetTypeId._3) { carousel(server, session, category) })
            }
            topCategories.lastOrNull()?.let { category -> add(HomeBlock(FEED_RELATION, WidgetTypeId._22) { feed(category) }) }
        }
        CART_PAGE_TYPE -> listOf(HomeBlock(CART_RECOMMENDATIONS_RELATION, WidgetTypeId._16) { cartRecommendations(server, session, it) })
        ORDER_PAGE_TYPE -> listOfNotNull(
            session?.takeIf { ORDER_BANNER_RELATION !in server.hiddenBanners(it) }?.let { orderedAction(server, it) }?.let { action -> HomeBlock(ORDER_BANNER_RELATION, WidgetTypeId._5) { orderBanner(action) } },
        )
        DISCOVERY_CLUB_PAGE_TYPE -> listOf(
            HomeBlock(NEW_GOODS_RELATION, WidgetTypeId._3) { newGoods(server, session) },
            HomeBlock(LINKS_RELATION, WidgetTypeId._1) { links() },
            HomeBlock(BANNERS_RELATION, WidgetTypeId._2) { banners() },
        )
        else -> null
    }

    fun pageBlocks(pageType: Int, pageId: Int): List<HomeBlock>? = when {
        pageType == CLUB_PAGE_TYPE && pageId == ZOO_CLUB_PAGE -> listOf(
            HomeBlock(ZOO_COUPONS_RELATION, WidgetTypeId._11) { Widget(WidgetTypeId._11, couponWidget = CouponTypeWidget(ZOO_COUPONS_RELATION.toLong())) },
        )
        else -> null
    }

    fun block(server: GatewayServer, relationId: Int, session: GatewaySession?): HomeBlock? =
        (listOf(HOME_PAGE_TYPE, CART_PAGE_TYPE, ORDER_PAGE_TYPE, DISCOVERY_CLUB_PAGE_TYPE).flatMap { blocks(server, it, session).orEmpty() } + pageBlocks(CLUB_PAGE_TYPE, ZOO_CLUB_PAGE).orEmpty())
            .firstOrNull { it.relationId == relationId }

    private fun inStock(categoryId: Int) = GatewayCatalog.goodsIn(categoryId).filter { it.stock > 0 }

    private fun banners() = Widget(
        typeId = WidgetTypeId._2,
        bannerWidget = BannerTypeWidget(
            relationId = BANNERS_RELATION.toLong(),
            name = "Categories",
            denyAutoscroll = false,
            items = topCategories.mapIndexed { index, category ->
                BannerTypeWidgetItem(
                    relationId = (BANNERS_RELATION * 10 + category.id).toLong(),
                    name = category.name,
                    link = "marketapp://catalog/${category.name.lowercase()}-${category.id}",
                    images = listOf(
                        ImageWithPlatformFull(
                            ImageWithPlatformFull.PlatformId._1,
                            Image(category.id.toLong(), "https://img.example/banner/${category.id}.png", 1080, 540),
                        ),
                    ),
                    sort = index,
                    markingToken = advertised(category)?.let { "erid-${it.pageId}" }.orEmpty(),
                    markingAdvertiser = advertised(category)?.name.orEmpty(),
                )
            },
        ),
    )

    private fun links() = Widget(
        typeId = WidgetTypeId._1,
        buttonWidget = ButtonTypeWidget(
            relationId = LINKS_RELATION.toLong(),
            name = "Sections",
            items = topCategories.mapIndexed { index, category ->
                ButtonTypeWidgetItem(
                    id = (LINKS_RELATION * 10 + category.id).toLong(),
                    text = category.name,
                    link = "marketapp://catalog/${category.name.lowercase()}-${category.id}",
                    image = Image(category.id.toLong(), "https://img.example/link/${category.id}.png", 96, 96),
                    sort = index,
                    markingToken = advertised(category)?.let { "erid-${it.pageId}" }.orEmpty(),
                    markingAdvertiser = advertised(category)?.name.orEmpty(),
                )
            },
        ),
    )

    private fun stories(session: GatewaySession?) = Widget(
        typeId = WidgetTypeId._4,
        storyWidget = StoryTypeWidget(
            relationId = STORIES_RELATION.toLong(),
            name = "Stories",
            storyId = "main",
            segments = emptyList(),
            tags = GatewayStores.all.filter { it.id == session?.storeId }.map { "store-${it.alias}" },
        ),
    )

    private fun personalPromos() = Widget(
        typeId = WidgetTypeId._9,
        personalPromoWidget = PersonalPromoTypeWidget(PERSONAL_PROMOS_RELATION.toLong(), "Personal offers", promoType = PersonalPromoTypeWidget.PromoType.ALL),
    )

    private fun promocodes() = Widget(
        typeId = WidgetTypeId._27,
        promocodeCarouselWidget = PromocodeCarouselTypeWidget(
            relationId = PROMOCODES_RELATION.toLong(),
            name = "Promo codes",
            items = promocodePercents.entries.mapIndexed { index, (code, percent) ->
                PromocodeCarouselTypeWidgetItem(index + 1L, code, "$percent% off", "")
            },
        ),
    )

    private fun recipes(recipes: GatewayRecipes) = Widget(
        typeId = WidgetTypeId._8,
        recipesWidget = RecipesTypeWidget(
            relationId = RECIPES_RELATION.toLong(),
            name = "Recipes",
            recipeList = recipes.all.map { recipe ->
                RecipesTypeWidgetItem(
                    id = recipe.id.toLong(),
                    url = "",
                    complexity = 1,
                    name = recipe.name,
                    numberPersons = 2,
                    image = "",
                    imageNewUi = "",
                    description = recipe.steps.firstOrNull().orEmpty(),
                    comment = null,
                    rating = RecipesTypeWidgetItemRating(0, 0),
                )
            },
        ),
    )

    private fun feed(category: GatewayCategory) = Widget(
        typeId = WidgetTypeId._22,
        recommendationFeedWidget = RecommendationFeedWidget(FEED_RELATION.toLong(), category.id.toLong(), "Recommendations", "Recommended for you", false),
    )

    private fun cartRecommendations(server: GatewayServer, session: GatewaySession?, options: String?): Widget {
        val found = cartRecommendations(session?.let { server.carts.lines(it.token) }.orEmpty())
        val pagination = options?.takeIf { it.isNotBlank() }
            ?.let { Serializer.kotlinxSerializationJson.parseToJsonElement(it).jsonObject["cartRecommendationList"]?.jsonObject?.get("pagination")?.jsonObject }
        val offset = pagination?.get("offset")?.jsonPrimitive?.int ?: 0
        val limit = pagination?.get("limit")?.jsonPrimitive?.int ?: found.size
        return Widget(
            typeId = WidgetTypeId._16,
            cartRecommendationListWidget = CartRecommendationListWidget(
                relationId = CART_RECOMMENDATIONS_RELATION.toLong(),
                name = "Goes with your cart",
                items = found.drop(offset).take(limit).map { it.toItem(server, server.accounts.userOf(session?.token)) },
            ),
        )
    }

    private fun orderedAction(server: GatewayServer, session: GatewaySession): GatewayAction? {
        val categories = server.orders.of(session.token).lastOrNull()?.lines?.keys.orEmpty()
            .flatMap { id -> generateSequence(GatewayCatalog.goods(id)?.let { GatewayCatalog.category(it.categoryId) }) { GatewayCatalog.category(it.parentId) }.toList() }
        return GatewayActions.all.firstOrNull { action -> categories.any { it.id == action.categoryId } }
    }

    private fun orderBanner(action: GatewayAction) = Widget(
        typeId = WidgetTypeId._5,
        singleBannerWidget = SingleBannerTypeWidget(
            relationId = ORDER_BANNER_RELATION.toLong(),
            name = action.name,
            canBeHidden = true,
            link = "marketapp://action/detail/${action.pageId}",
            images = listOf(ImageWithPlatformFull(ImageWithPlatformFull.PlatformId._1, Image(action.pageId.toLong(), "https://img.example/action/${action.pageId}.png", 1080, 360))),
            storeId = null,
            markingToken = "erid-${action.pageId}",
            markingAdvertiser = action.name,
        ),
    )

    private fun newGoods(server: GatewayServer, session: GatewaySession?) = Widget(
        typeId = WidgetTypeId._3,
        goodsWidget = GoodsTypeWidget(
            relationId = NEW_GOODS_RELATION.toLong(),
            name = "New goods",
            actionId = 0,
            actionLink = "marketapp://trend",
            title = "New goods",
            images = emptyList(),
            goods = GatewayCatalog.goods.filter { it.stock > 0 }.reversed().map { it.toCmsGoods(server, server.accounts.userOf(session?.token)) },
            markingToken = "",
            markingAdvertiser = "",
            showOnlyPromoGoods = false,
            color = "",
        ),
    )

    private fun carousel(server: GatewayServer, session: GatewaySession?, category: GatewayCategory) = Widget(
        typeId = WidgetTypeId._3,
        goodsWidget = GoodsTypeWidget(
            relationId = (CAROUSEL_RELATION_BASE + category.id).toLong(),
            name = category.name,
            actionId = 0,
            actionLink = "marketapp://catalog/${category.name.lowercase()}-${category.id}",
            title = category.name,
            images = emptyList(),
            goods = inStock(category.id).map { it.toCmsGoods(server, server.accounts.userOf(session?.token)) },
            markingToken = "",
            markingAdvertiser = "",
            showOnlyPromoGoods = false,
            color = "",
        ),
    )
}

internal fun GatewayGoods.toCmsGoods(server: GatewayServer, user: GatewayUser?): Goods {
    val image = "https://img.example/goods/$id.png"
    return Goods(
        id = id.toInt(),
        name = name,
        count = stock,
        images = listOf(GoodsImage(id.toInt(), 0, image, image, image, image, image)),
        prices = prices().let { GoodsPrice(it.cost, it.costRegular, it.price, it.priceRegular, it.isLoyaltyCardPrice, it.isPromoactionPrice, it.isQuantPrice) },
        features = GoodsFeatures(
            isPinned = false, isPromo = false, isPurchased = server.isPurchased(this, user), isReviewable = false, isFavorite = server.isFavorite(this, user),
            isWeight = false, isTobacco = false, isAlcohol = false, isMercurial = false, isPartner = false,
            isBlockedForSale = false, isAdult = false, isOnlyPickup = onlyPickup, isMarkType = false,
            isPersonalPrice = false, markType = "", isIndividualAcc = false, isSellersSku = false,
            isQuantityDiscount = false, isFd = fakeDoor,
        ),
        netWeight = 0,
        `package` = "",
        rating = server.rating(this).let { GoodsRating(it.rate.toFloat(), it.votes) },
        badges = badges().let { badges -> GoodsBadges(emptyList(), badges.image.map { GoodsBadgesItem(it.title, it.backgroundColor) }) },
        saleLimit = GoodsSaleLimit(minSale, stock, 1),
        quantityDiscount = emptyList(),
        quantityDiscountPromo = emptyList(),
        chipsPrices = emptyList(),
        slug = "goods-$id",
        videos = emptyList(),
        units = GoodsUnits(1f, 1f, "шт", "шт"),
        display = GoodsDisplay(name, ""),
    )
}

internal fun <T> pagesReply(serializer: KSerializer<T>, value: T) =
    GatewayReply(200, Serializer.kotlinxSerializationJson.encodeToString(serializer, value))

private val pageOnlyTypes = setOf(WidgetTypeId._25, WidgetTypeId._22, WidgetTypeId._5)

private fun widgetsReply(call: GatewayCall, blocks: List<HomeBlock>, name: String): GatewayReply {
    val preload = call.query["preload"]?.toIntOrNull() ?: 0
    return pagesReply(
        WidgetsResponse.serializer(),
        WidgetsResponse(
            items = blocks.map { WidgetListItem(it.relationId.toLong(), it.type) },
            preload = blocks.filterIndexed { index, block -> index < preload || block.type in pageOnlyTypes }.map { it.content(null) },
            name = name,
        ),
    )
}

private fun noPage(what: String) = GatewayException(404, "NOT_FOUND", "No such $what")

fun GatewayServer.homeRoutes() {
    on("GET", "$PAGES/types/{typeId}/widgets") { call ->
        val typeId = call.param("typeId").toIntOrNull()
        val blocks = typeId?.let { HomePages.blocks(this, it, sessions.of(call)) } ?: throw noPage("page type ${call.param("typeId")}")
        widgetsReply(call, blocks, "Main")
    }
    on("GET", "$PAGES/types/$CLUB_PAGE_TYPE/page/{pageId}/widgets") { call ->
        val blocks = call.param("pageId").toIntOrNull()?.let { HomePages.pageBlocks(CLUB_PAGE_TYPE, it) }
            ?: throw noPage("page ${call.param("pageId")} of page type $CLUB_PAGE_TYPE")
        widgetsReply(call, blocks, "Club")
    }
    on("POST", "$PAGES/widgets/hidebanner") { call ->
        val session = sessions.require(call)
        val relationId = call.body(HideBanner.serializer()).relationId.toInt()
        HomePages.block(this, relationId, session)?.takeIf { it.type == WidgetTypeId._5 } ?: throw noPage("banner $relationId")
        hiddenBanners(session) += relationId
        pagesReply(SuccessResponse.serializer(), SuccessResponse(SuccessResponse.Code.SUCCESS, "Banner $relationId hidden"))
    }
    on("GET", "$PAGES/widgets/{relationId}") { call ->
        val block = call.param("relationId").toIntOrNull()?.let { HomePages.block(this, it, sessions.of(call)) }
            ?: throw noPage("widget ${call.param("relationId")}")
        pagesReply(WidgetResponse.serializer(), WidgetResponse(block.content(call.query["options"])))
    }
}
