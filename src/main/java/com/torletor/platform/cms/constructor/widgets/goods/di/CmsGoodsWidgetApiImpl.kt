package com.torletor.platform.cms.constructor.widgets.goods.di

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetBindingImpl
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetSideEffectsConfig
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetVariant
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetViewModelFactory
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetViewStateMapper
import com.torletor.platform.cms.constructor.widgets.goods.di.variant.CartRecommendationsVariant
import com.torletor.platform.cms.constructor.widgets.goods.di.variant.FavoriteCategoriesGoodsVariant
import com.torletor.platform.cms.constructor.widgets.goods.di.variant.FeaturedGoodsVariant
import com.torletor.platform.cms.constructor.widgets.goods.di.variant.GoodsCarouselVariant
import com.torletor.platform.cms.constructor.widgets.goods.di.variant.PurchasedGoodsVariant
import com.torletor.platform.cms.constructor.widgets.goods.di.variant.RecommendationFeedVariant
import com.torletor.platform.cms.constructor.widgets.goods.di.variant.SelectionGoodsVariant
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper

/**
 * Создаёт binding-и вариантов goods-widget.
 *
 * @param dependencies зависимости модуля.
 * @param goodsToVerticalProductPreviewMapper mapper доменных товаров в превью товара.
 * @param stampsBottomSheetViewStateMapper mapper BottomSheet маркировки.
 * @param holder holder зависимостей модуля.
 */
class CmsGoodsWidgetApiImpl(
    val dependencies: GoodsWidgetDependencies,
    goodsToVerticalProductPreviewMapper: GoodsToVerticalProductPreviewMapper,
    stampsBottomSheetViewStateMapper: StampsBottomSheetViewStateMapper,
    holder: GoodsWidgetDependencyHolder,
) : CmsGoodsWidgetApi {

    /**
     * The assembler and its shared middleware builder are created once per API instance. Every
     * binding this instance creates reuses them.
     */
    val bindingAssembler = GoodsWidgetBindingAssembler(
        dependencies = dependencies,
        sharedMiddlewareBuilder = GoodsWidgetSharedMiddlewareBuilder(dependencies, holder),
        goodsToVerticalProductPreviewMapper = goodsToVerticalProductPreviewMapper,
        stampsBottomSheetViewStateMapper = stampsBottomSheetViewStateMapper,
    )

    /**
     * The public overload below only picks the variant and config for the entry. All the common
     * assembly happens in the generic overload.
     */
    override fun createBinding(
        id: CmsWidgetInstanceId,
        entry: GoodsWidgetEntry,
        context: CmsScreenContext,
    ): GoodsWidgetBindingImpl<*> {
        // Each entry group gets its own config value: 6 for FavoriteCategories, Carousel and
        // SelectionGoods, 7 for Featured, Purchased and RecommendationFeed, and 2 for
        // CartRecommendations. This `when` has no else branch, so it must cover every entry. A new
        // entry will not compile until it is given a value here and a branch below.
        val sideEffects = when (entry) {
            GoodsWidgetEntry.FavoriteCategories,
            GoodsWidgetEntry.Carousel,
            GoodsWidgetEntry.SelectionGoods,
            -> GoodsWidgetSideEffectsConfig(6)
            GoodsWidgetEntry.Featured,
            GoodsWidgetEntry.Purchased,
            GoodsWidgetEntry.RecommendationFeed,
            -> GoodsWidgetSideEffectsConfig(7)
            GoodsWidgetEntry.CartRecommendations -> GoodsWidgetSideEffectsConfig(2)
        }

        return when (entry) {
            GoodsWidgetEntry.Carousel -> createBinding(
                id = id,
                entryKey = entry.key,
                variant = GoodsCarouselVariant(
                    router = dependencies.router,
                    togglesRepository = dependencies.togglesRepository,
                    logger = dependencies.logger,
                    screenContext = context,
                    goodsWidgetAnalytics = dependencies.goodsWidgetAnalytics,
                    cmsConstructorPaginationInteractor =
                        dependencies.cmsConstructorPaginationInteractor,
                    cartCache = dependencies.cartCache,
                ),
                sideEffects = sideEffects,
            )

            GoodsWidgetEntry.Featured -> createBinding(
                id = id,
                entryKey = entry.key,
                variant = FeaturedGoodsVariant(
                    context = dependencies.context,
                    router = dependencies.router,
                    logger = dependencies.logger,
                    screenContext = context,
                    cartCache = dependencies.cartCache,
                    goodsWidgetAnalytics = dependencies.goodsWidgetAnalytics,
                ),
                sideEffects = sideEffects,
            )

            GoodsWidgetEntry.Purchased -> createBinding(
                id = id,
                entryKey = entry.key,
                variant = PurchasedGoodsVariant(
                    context = dependencies.context,
                    router = dependencies.router,
                    logger = dependencies.logger,
                    screenContext = context,
                    cartCache = dependencies.cartCache,
                    goodsWidgetAnalytics = dependencies.goodsWidgetAnalytics,
                ),
                sideEffects = sideEffects,
            )

            GoodsWidgetEntry.FavoriteCategories -> createBinding(
                id = id,
                entryKey = entry.key,
                variant = FavoriteCategoriesGoodsVariant(
                    router = dependencies.router,
                    togglesRepository = dependencies.togglesRepository,
                    logger = dependencies.logger,
                    screenContext = context,
                    goodsWidgetAnalytics = dependencies.goodsWidgetAnalytics,
                    cmsConstructorPaginationInteractor =
                        dependencies.cmsConstructorPaginationInteractor,
                    cartCache = dependencies.cartCache,
                ),
                sideEffects = sideEffects,
            )

            GoodsWidgetEntry.RecommendationFeed -> createBinding(
                id = id,
                entryKey = entry.key,
                variant = RecommendationFeedVariant(
                    router = dependencies.router,
                    logger = dependencies.logger,
                    screenContext = context,
                    goodsWidgetAnalytics = dependencies.goodsWidgetAnalytics,
                    cmsConstructorPaginationInteractor =
                        dependencies.cmsConstructorPaginationInteractor,
                    cartCache = dependencies.cartCache,
                ),
                sideEffects = sideEffects,
            )

            // SelectionGoods takes goodsActionAnalytics and cmsWidgetReloader in place of
            // goodsWidgetAnalytics, unlike the other variants.
            GoodsWidgetEntry.SelectionGoods -> createBinding(
                id = id,
                entryKey = entry.key,
                variant = SelectionGoodsVariant(
                    router = dependencies.router,
                    logger = dependencies.logger,
                    screenContext = context,
                    cmsConstructorPaginationInteractor =
                        dependencies.cmsConstructorPaginationInteractor,
                    cartCache = dependencies.cartCache,
                    cmsWidgetReloader = dependencies.cmsWidgetReloader,
                    goodsActionAnalytics = dependencies.goodsActionAnalytics,
                ),
                sideEffects = sideEffects,
            )

            // This is the only variant built without the screen context. It reads just the
            // "isOrderEdit" flag from the context params instead.
            GoodsWidgetEntry.CartRecommendations -> createBinding(
                id = id,
                entryKey = entry.key,
                variant = CartRecommendationsVariant(
                    router = dependencies.router,
                    logger = dependencies.logger,
                    cartAnalytics = dependencies.cartAnalytics,
                    addressesService = dependencies.addressesService,
                    cmsConstructorPaginationInteractor =
                        dependencies.cmsConstructorPaginationInteractor,
                    cartCache = dependencies.cartCache,
                    isOrderEdit = context.params["isOrderEdit"] as? Boolean ?: false,
                ),
                sideEffects = sideEffects,
            )
        }
    }

    /**
     * The type parameter keeps the concrete variant type, so the result is
     * GoodsWidgetBindingImpl<T> rather than a star-projected binding.
     */
    fun <T : GoodsWidgetVariant> createBinding(
        id: CmsWidgetInstanceId,
        entryKey: String,
        variant: T,
        sideEffects: GoodsWidgetSideEffectsConfig,
    ): GoodsWidgetBindingImpl<T> {
        // A new view-state mapper is built for every binding. It joins the shared mappers from the
        // assembler with the variant's own mapper.
        val viewStateMapper = GoodsWidgetViewStateMapper(
            bindingAssembler.goodsToVerticalProductPreviewMapper,
            bindingAssembler.dependencies.cartCache,
            bindingAssembler.stampsBottomSheetViewStateMapper,
            bindingAssembler.dependencies.brandConfigProvider,
            variant.viewStateMapper,
        )
        return GoodsWidgetBindingImpl(
            viewModelFactory = GoodsWidgetViewModelFactory(
                { bindingAssembler.createStore(id, variant, sideEffects) },
                bindingAssembler.dependencies.dispatchers,
                viewStateMapper,
            ),
            name = "goods_widget_${entryKey}_${id.value}",
            renderer = variant.contentRenderer,
            loadingRenderer = variant.loadingRenderer,
            stickyHeaderRenderer = variant.stickyHeaderRenderer,
            widgetType = when (entryKey) {
                // The match is on the key string, not on the entry itself. If two entries shared a
                // key, the first matching branch would win. A key that matches no entry gets an
                // empty widget type.
                GoodsWidgetEntry.Carousel.key -> "Goods"
                GoodsWidgetEntry.Featured.key -> "FeaturedProducts"
                GoodsWidgetEntry.Purchased.key -> "PurchasedProducts"
                GoodsWidgetEntry.FavoriteCategories.key -> "FavoriteCategoriesGoods"
                GoodsWidgetEntry.RecommendationFeed.key -> "RecommendationFeed"
                GoodsWidgetEntry.SelectionGoods.key -> "SelectionGoods"
                GoodsWidgetEntry.CartRecommendations.key -> "CartRecommendations"
                else -> ""
            }
        )
    }
}
