/*
 * Defines the sealed family of CMS widget models and a function that maps each model to its
 * WidgetType. Every widget carries a relationId. Widgets that show goods extend GoodsWidget, which
 * supplies defaults, and those that load goods in pages extend PaginatedGoodsWidget and carry a
 * PaginationState. widgetType is a when over the sealed family with no else branch, so a new
 * widget class does not compile until it gets a branch there. getNextPageLoadingItemTypeByCounts
 * picks the trailing placeholder from whether counts are known.
 */
package com.torletor.platform.cms.constructor.entity

import com.torletor.platform.cart.entity.order.RecentOrderStatus
import com.torletor.platform.cms.constructor.entity.bannerset.BannerSetRow
import com.torletor.platform.cms.constructor.state.ClosableBannerState
import com.torletor.platform.cms.constructor.state.CouponsState
import com.torletor.platform.cms.constructor.state.DescriptionState
import com.torletor.platform.cms.constructor.state.SelectionGoodsState
import com.torletor.platform.entity.cmsfavoritecategories.CmsFavoriteCategoriesBanner
import com.torletor.platform.entity.cmsfavoritecategories.CmsFavoriteCategory
import com.torletor.platform.entity.main.Banner
import com.torletor.platform.entity.main.Link
import com.torletor.platform.entity.promo.PersonalPromoReceiveMethodType
import com.torletor.platform.entity.promo.PersonalPromotionWrapper
import com.torletor.platform.entity.receipe.Recipe
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.Combo
import com.torletor.platform.goods.entity.SelectionGroup
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.inappstories.InAppStoryState
import com.torletor.platform.personalpromo.PersonalPromoRequestType

/**
 * Root of all widget models. Because it is sealed, widgetType can match every concrete class
 * without an else branch.
 */
sealed interface CmsConstructorWidget {
    val relationId: Int

    data class Header(
        override val relationId: Int,
        val widgetName: String,
        val text: String
    ) : CmsConstructorWidget

    data class Status(
        override val relationId: Int,
        val widgetName: String,
        val statusType: Int,
        val text: String
    ) : CmsConstructorWidget

    /**
     * typeId defaults to 2 and is a plain field. widgetType ignores it and maps by class to
     * BANNERS.
     */
    data class Banners(
        override val relationId: Int,
        val typeId: Int = 2,
        val items: List<Banner>,
        val denyAutoscroll: Boolean,
        val widgetName: String
    ) : CmsConstructorWidget

    data class BannerSet(
        override val relationId: Int,
        val widgetName: String,
        val rows: List<BannerSetRow>
    ) : CmsConstructorWidget

    /**
     * Describes the item shown after a paged list. Loading is a single object, while Error carries
     * its own isLoading flag, so an error item can also be marked as loading.
     */
    sealed interface NextPageLoadingItemType {
        data class Error(val isLoading: Boolean) : NextPageLoadingItemType
        data object Loading : NextPageLoadingItemType
    }

    /**
     * Five classes extend it: Goods, SelectionGoods, RecommendationFeed, FavoriteCategoriesGoods
     * and CartRecommendationsList. ComboCarousel also holds a PaginationState but sits outside
     * this hierarchy, so a match on PaginatedGoodsWidget never sees it.
     */
    sealed class PaginatedGoodsWidget : GoodsWidget() {
        abstract val paginationState: PaginationState
    }

    /**
     * Defaults describe a fresh list: first page loading, nothing loaded, end not reached, no next
     * page requested and total unknown (null). Only the placeholder type has no default. For
     * example, PaginationState(NextPageLoadingItemType.Loading) gives loadedItemsCount 0 and
     * isFirstPageLoading true.
     */
    data class PaginationState(
        val nextPageLoadingItemType: NextPageLoadingItemType?,
        val isNextPageHasAlreadyBeenRequested: Boolean = false,
        val loadedItemsCount: Int = 0,
        val isEndReached: Boolean = false,
        val totalItemsCount: Int? = null,
        val isFirstPageLoading: Boolean = true
    )

    /**
     * Only goods is abstract. title, widgetName, actionLink and backgroundColor default to empty
     * strings, actionId to 0 and recommendationId to null, so a subclass that overrides only
     * relationId and goods reports all of those defaults.
     */
    sealed class GoodsWidget : CmsConstructorWidget {
        abstract val goods: List<GoodsWithAnimation>
        open val title: String = ""
        open val widgetName: String = ""
        open val actionLink: String = ""
        /**
         * Declared through a getter, so the base class stores no field for it. The same holds for
         * recommendationId.
         */
        open val actionId: Long get() = 0L
        open val backgroundColor: String = ""
        open val recommendationId: String? get() = null
    }

    /**
     * Overrides every GoodsWidget property, unlike the other paginated goods widgets. Its
     * collectionId may be null.
     */
    data class Goods(
        override val relationId: Int,
        override val title: String,
        override val widgetName: String,
        override val actionId: Long,
        override val actionLink: String,
        override val paginationState: PaginationState,
        override val goods: List<GoodsWithAnimation>,
        override val backgroundColor: String,
        override val recommendationId: String?,
        val showOnlyPromoGoods: Boolean,
        val collectionId: Long?
    ) : PaginatedGoodsWidget()

    data class FeaturedProducts(override val relationId: Int, override val goods: List<GoodsWithAnimation>) : GoodsWidget()

    data class ClosableBanner(
        override val relationId: Int,
        val widgetName: String,
        val bannerState: ClosableBannerState
    ) : CmsConstructorWidget

    data class Links(override val relationId: Int, val widgetName: String, val items: List<Link>) : CmsConstructorWidget

    /**
     * Adds selection groups, filters and a sort type to paginated goods. Here collectionId is
     * required, while it is nullable in Goods.
     */
    data class SelectionGoods(
        override val relationId: Int,
        override val widgetName: String,
        override val title: String,
        val collectionId: Long,
        val showOnlyPromoGoods: Boolean,
        val selectionGoodsState: SelectionGoodsState,
        override val goods: List<GoodsWithAnimation>,
        override val paginationState: PaginationState,
        val selectionsGroups: List<SelectionGroup>,
        val selectedGroupId: String?,
        val filters: List<Filter>,
        val sortType: SortType,
        override val recommendationId: String?
    ) : PaginatedGoodsWidget() {
        /**
         * Builds the state before any goods arrive: empty title, goods, groups and filters, no
         * selected group or recommendation id, and SortType.INITIAL. Pagination uses a Loading
         * placeholder with all other PaginationState defaults.
         */
        constructor(
            relationId: Int,
            widgetName: String,
            collectionId: Long,
            showOnlyPromoGoods: Boolean,
            selectionGoodsState: SelectionGoodsState
        ) : this(
            relationId = relationId,
            widgetName = widgetName,
            title = "",
            collectionId = collectionId,
            showOnlyPromoGoods = showOnlyPromoGoods,
            selectionGoodsState = selectionGoodsState,
            goods = emptyList(),
            paginationState = PaginationState(NextPageLoadingItemType.Loading),
            selectionsGroups = emptyList(),
            selectedGroupId = null,
            filters = emptyList(),
            sortType = SortType.INITIAL,
            recommendationId = null
        )
    }

    /**
     * Here backgroundColor is a nullable String rather than the empty-string default used by goods
     * widgets, and selectedChipType may also be null.
     */
    data class PersonalPromo(
        override val relationId: Int,
        val widgetName: String,
        val promoType: PersonalPromoRequestType,
        val promo: List<PersonalPromotionWrapper>,
        val selectedChipType: PersonalPromoReceiveMethodType?,
        val initOrUpdateFlag: Boolean,
        val backgroundColor: String?
    ) : CmsConstructorWidget

    data class Text(
        override val relationId: Int,
        val widgetName: String,
        val descriptionState: DescriptionState
    ) : CmsConstructorWidget

    /**
     * Has no widgetName, and coupons may be null.
     */
    data class Coupons(
        override val relationId: Int,
        val coupons: CouponsState?
    ) : CmsConstructorWidget

    /**
     * Leaves actionLink, actionId, backgroundColor and recommendationId at their GoodsWidget
     * defaults.
     */
    data class RecommendationFeed(
        override val relationId: Int,
        val collectionId: Long,
        override val widgetName: String,
        override val title: String,
        val showOnlyPromoGoods: Boolean,
        override val paginationState: PaginationState,
        override val goods: List<GoodsWithAnimation>
    ) : PaginatedGoodsWidget()

    /**
     * widgetType maps this class to VIDEO_REVIEWS. It is the only class whose enum constant does
     * not echo its own name.
     */
    data class Reviews(override val relationId: Int, val widgetName: String) : CmsConstructorWidget

    /**
     * Previews are kept apart from loadedCombos, a map from Long id to Combo. A lookup in that map
     * can miss, leaving a preview with no Combo in this state. This PaginationState belongs to the
     * carousel alone.
     */
    data class ComboCarousel(
        override val relationId: Int,
        val widgetName: String,
        val title: String,
        val backgroundColor: String?,
        val previews: List<ComboPreview>,
        val loadedCombos: Map<Long, Combo>,
        val paginationState: PaginationState
    ) : CmsConstructorWidget {
        data class ComboPreview(
            val id: Long,
            val title: String,
            val description: String,
            val imageUrl: String,
            val comboGoodsIds: List<Long>
        )
    }

    /**
     * comboId and comboGoods are non-null while combo is nullable, so the widget can exist without
     * a Combo object.
     */
    data class ComboGoods(
        override val relationId: Int,
        val widgetName: String,
        val comboId: Long,
        val comboGoods: List<Long>,
        val combo: Combo?
    ) : CmsConstructorWidget

    data class PurchasedProducts(
        override val relationId: Int,
        override val goods: List<GoodsWithAnimation>
    ) : GoodsWidget()

    data class Stories(
        override val relationId: Int,
        val widgetName: String,
        val state: InAppStoryState
    ) : CmsConstructorWidget

    data class Search(override val relationId: Int, val widgetName: String) : CmsConstructorWidget

    data class Recipes(
        override val relationId: Int,
        val widgetName: String,
        val recipes: List<Recipe>
    ) : CmsConstructorWidget

    /**
     * A null categories and an empty list are distinct values. banner may be null, and month is a
     * plain Int with no range enforced here.
     */
    data class FavoriteCategories(
        override val relationId: Int,
        val name: String,
        val isNewLoyaltyProgramMember: Boolean,
        val banner: CmsFavoriteCategoriesBanner?,
        val month: Int,
        val categories: List<CmsFavoriteCategory>?
    ) : CmsConstructorWidget

    /**
     * Paginated like Goods, but it has no action fields or recommendationId, and collectionId
     * defaults to null.
     */
    data class FavoriteCategoriesGoods(
        override val relationId: Int,
        override val title: String,
        override val widgetName: String,
        override val paginationState: PaginationState,
        override val goods: List<GoodsWithAnimation>,
        override val backgroundColor: String,
        val collectionId: Long? = null
    ) : PaginatedGoodsWidget()

    data class StatusOfLatestOrders(
        override val relationId: Int,
        val recentOrdersStatuses: List<RecentOrderStatus>
    ) : CmsConstructorWidget

    data class PromocodeCarousel(
        override val relationId: Int,
        val widgetName: String,
        val items: List<Promocode>
    ) : CmsConstructorWidget {
        data class Promocode(
            val id: String,
            val promocode: String,
            val title: String,
            val link: String
        )
    }

    /**
     * collectionId defaults to null. title, actionLink, actionId and backgroundColor stay at their
     * GoodsWidget defaults.
     */
    data class CartRecommendationsList(
        override val relationId: Int,
        override val widgetName: String,
        override val goods: List<GoodsWithAnimation>,
        override val recommendationId: String?,
        override val paginationState: PaginationState,
        val collectionId: Long? = null
    ) : PaginatedGoodsWidget()

}

/**
 * Returns Loading when hasCounts is false and null when it is true, so known counts mean no
 * placeholder item. The return type is narrowed to Loading, so it never yields Error. For example,
 * false gives Loading, which fits as the first PaginationState argument.
 */
fun getNextPageLoadingItemTypeByCounts(
    hasCounts: Boolean
): CmsConstructorWidget.NextPageLoadingItemType.Loading? = if (!hasCounts) {
    CmsConstructorWidget.NextPageLoadingItemType.Loading
} else {
    null
}

/**
 * Matches on the runtime class, and each of the 25 concrete widget classes gets exactly one
 * distinct WidgetType. CmsConstructorWidgetsWriter.put stores this value with every widget.
 */
fun widgetType(widget: CmsConstructorWidget): WidgetType = when (widget) {
    is CmsConstructorWidget.Links -> {
        WidgetType.LINKS
    }

    is CmsConstructorWidget.Banners -> {
        WidgetType.BANNERS
    }

    is CmsConstructorWidget.Goods -> {
        // Only Goods maps to GOODS. SelectionGoods, RecommendationFeed and the other goods widgets
        // get their own types even though they share the GoodsWidget base.
        WidgetType.GOODS
    }

    is CmsConstructorWidget.Stories -> {
        WidgetType.STORIES
    }

    is CmsConstructorWidget.ClosableBanner -> {
        WidgetType.CLOSABLE_BANNER
    }

    is CmsConstructorWidget.Search -> {
        WidgetType.SEARCH
    }

    is CmsConstructorWidget.Reviews -> {
        WidgetType.VIDEO_REVIEWS
    }

    is CmsConstructorWidget.Recipes -> {
        WidgetType.RECIPES
    }

    is CmsConstructorWidget.PersonalPromo -> {
        WidgetType.PERSONAL_PROMO
    }

    is CmsConstructorWidget.Coupons -> {
        WidgetType.COUPONS
    }

    is CmsConstructorWidget.FeaturedProducts -> {
        // FeaturedProducts and PurchasedProducts have identical fields but get distinct types,
        // because the match is on class, not content.
        WidgetType.FEATURED_PRODUCTS
    }

    is CmsConstructorWidget.PurchasedProducts -> {
        WidgetType.PURCHASED_PRODUCTS
    }

    is CmsConstructorWidget.Text -> {
        WidgetType.TEXT
    }

    is CmsConstructorWidget.CartRecommendationsList -> {
        WidgetType.CART_RECOMMENDATIONS_LIST
    }

    is CmsConstructorWidget.Header -> {
        WidgetType.HEADER
    }

    is CmsConstructorWidget.SelectionGoods -> {
        WidgetType.SELECTION_GOODS
    }

    is CmsConstructorWidget.Status -> {
        WidgetType.STATUS
    }

    is CmsConstructorWidget.BannerSet -> {
        WidgetType.BANNER_SET
    }

    is CmsConstructorWidget.RecommendationFeed -> {
        WidgetType.RECOMMENDATION_FEED
    }

    is CmsConstructorWidget.FavoriteCategories -> {
        WidgetType.FAVORITE_CATEGORIES
    }

    is CmsConstructorWidget.FavoriteCategoriesGoods -> {
        WidgetType.FAVORITE_CATEGORIES_GOODS
    }

    is CmsConstructorWidget.ComboGoods -> {
        WidgetType.COMBO_GOODS
    }

    is CmsConstructorWidget.ComboCarousel -> {
        // The type comes from the class alone, and the carousel's pagination plays no part in it.
        WidgetType.COMBO_CAROUSEL
    }

    is CmsConstructorWidget.PromocodeCarousel -> {
        WidgetType.PROMOCODE_CAROUSEL
    }

    is CmsConstructorWidget.StatusOfLatestOrders -> {
        WidgetType.STATUS_OF_LATEST_ORDERS
    }
}
