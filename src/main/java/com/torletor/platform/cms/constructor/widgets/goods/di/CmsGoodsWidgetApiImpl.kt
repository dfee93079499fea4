/*
 * CmsGoodsWidgetApiImpl turns a GoodsWidgetEntry and the current CMS screen context into a
 * GoodsWidgetBindingImpl. The public createBinding first chooses a side-effect config for the
 * entry. It then builds the matching variant from fields of dependencies and passes both to the
 * generic createBinding. That method builds a view-state mapper, a view-model factory around
 * GoodsWidgetModelProvider, a unique key and a test name. Every binding made by one instance
 * shares a single bindingAssembler. CmsGoodsWidgetAppModule provides the implementation to Dagger,
 * with snackbar texts read from Android string resources.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetBindingImpl
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetSideEffectsConfig
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetVariant
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetViewModelFactory
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetViewStateMapper
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.di.variant.CartRecommendationsVariant
import com.torletor.platform.cms.constructor.widgets.goods.di.variant.FavoriteCategoriesGoodsVariant
import com.torletor.platform.cms.constructor.widgets.goods.di.variant.FeaturedGoodsVariant
import com.torletor.platform.cms.constructor.widgets.goods.di.variant.GoodsCarouselVariant
import com.torletor.platform.cms.constructor.widgets.goods.di.variant.PurchasedGoodsVariant
import com.torletor.platform.cms.constructor.widgets.goods.di.variant.RecommendationFeedVariant
import com.torletor.platform.cms.constructor.widgets.goods.di.variant.SelectionGoodsVariant
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper
import dagger.Module
import dagger.Provides

/**
 * Создаёт binding-и вариантов goods-widget.
 *
 * @param dependencies зависимости модуля.
 * @param goodsToVerticalProductPreviewMapper mapper доменных товаров в превью товара.
 * @param stampsBottomSheetViewStateMapper mapper BottomSheet маркировки.
 * @param snackbarTextProvider тексты snackbar-ов модуля.
 */
class CmsGoodsWidgetApiImpl(
    val dependencies: GoodsWidgetDependencies,
    goodsToVerticalProductPreviewMapper: GoodsToVerticalProductPreviewMapper,
    stampsBottomSheetViewStateMapper: StampsBottomSheetViewStateMapper,
    snackbarTextProvider: SnackbarTextProvider,
) : CmsGoodsWidgetApi {

    /**
     * Built once per CmsGoodsWidgetApiImpl instance and shared by every binding it creates,
     * including the middleware builder that holds snackbarTextProvider. The generic createBinding
     * reads the mappers and dependencies through this object rather than through the constructor
     * parameters.
     */
    val bindingAssembler = GoodsWidgetBindingAssembler(
        dependencies = dependencies,
        middlewareBuilder = GoodsWidgetSharedMiddlewareBuilder(dependencies, snackbarTextProvider),
        goodsToVerticalProductPreviewMapper = goodsToVerticalProductPreviewMapper,
        stampsBottomSheetViewStateMapper = stampsBottomSheetViewStateMapper,
    )

    /**
     * Both `when` blocks below are expressions with no else branch, so they compile only while
     * they cover every GoodsWidgetEntry. Adding a new entry therefore forces a new branch in each
     * one.
     */
    override fun createBinding(
        id: CmsWidgetInstanceId,
        entry: GoodsWidgetEntry,
        context: CmsScreenContext,
    ): GoodsWidgetBindingImpl<*, *, *, *> {
        // Only the pagination-error flag and the cart operation source are set here. Any other
        // setting keeps the default from GoodsWidgetSideEffectsConfig.
        val sideEffects = when (entry) {
            // These entries paginate through the CMS pagination interactor, so a failed next page
            // should show a snackbar.
            GoodsWidgetEntry.FavoriteCategories,
            GoodsWidgetEntry.Carousel,
            GoodsWidgetEntry.SelectionGoods,
            -> GoodsWidgetSideEffectsConfig(paginationErrorSnackBarIsNeeded = true)
            // These entries use the default config, whatever GoodsWidgetSideEffectsConfig sets by
            // default.
            GoodsWidgetEntry.Featured,
            GoodsWidgetEntry.Purchased,
            GoodsWidgetEntry.RecommendationFeed,
            -> GoodsWidgetSideEffectsConfig()
            // This is the only entry that sets a cart operation source, tagging cart actions from
            // this widget as CardAction.CART.
            GoodsWidgetEntry.CartRecommendations -> GoodsWidgetSideEffectsConfig(
                paginationErrorSnackBarIsNeeded = true,
                cartOperationSource = CardAction.CART,
            )
        }

        return when (entry) {
            // Carousel and FavoriteCategories take the same arguments, including
            // togglesRepository. Here `context` is the CMS screen context, not the Android one.
            GoodsWidgetEntry.Carousel -> createBinding(
                id = id,
                entryKey = entry.key,
                variant = GoodsCarouselVariant(
                    router = dependencies.router,
                    togglesRepository = dependencies.togglesRepository,
                    logger = dependencies.logger,
                    context = context,
                    goodsWidgetAnalytics = dependencies.goodsWidgetAnalytics,
                    paginationInteractor = dependencies.cmsConstructorPaginationInteractor,
                    cartCache = dependencies.cartCache,
                ),
                sideEffects = sideEffects,
            )

            // Featured and Purchased get the Android context and the screen context as separate
            // arguments. They get no pagination interactor.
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

            // Uses the same argument set as Featured.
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

            // Takes the same arguments as Carousel; only the variant class differs.
            GoodsWidgetEntry.FavoriteCategories -> createBinding(
                id = id,
                entryKey = entry.key,
                variant = FavoriteCategoriesGoodsVariant(
                    router = dependencies.router,
                    togglesRepository = dependencies.togglesRepository,
                    logger = dependencies.logger,
                    context = context,
                    goodsWidgetAnalytics = dependencies.goodsWidgetAnalytics,
                    paginationInteractor = dependencies.cmsConstructorPaginationInteractor,
                    cartCache = dependencies.cartCache,
                ),
                sideEffects = sideEffects,
            )

            // Same as Carousel except that it receives no togglesRepository.
            GoodsWidgetEntry.RecommendationFeed -> createBinding(
                id = id,
                entryKey = entry.key,
                variant = RecommendationFeedVariant(
                    router = dependencies.router,
                    logger = dependencies.logger,
                    context = context,
                    goodsWidgetAnalytics = dependencies.goodsWidgetAnalytics,
                    paginationInteractor = dependencies.cmsConstructorPaginationInteractor,
                    cartCache = dependencies.cartCache,
                ),
                sideEffects = sideEffects,
            )

            // This is the only variant given the widget reloader. It uses goodsActionAnalytics
            // instead of goodsWidgetAnalytics.
            GoodsWidgetEntry.SelectionGoods -> createBinding(
                id = id,
                entryKey = entry.key,
                variant = SelectionGoodsVariant(
                    router = dependencies.router,
                    logger = dependencies.logger,
                    context = context,
                    paginationInteractor = dependencies.cmsConstructorPaginationInteractor,
                    cartCache = dependencies.cartCache,
                    reloader = dependencies.cmsWidgetReloader,
                    goodsActionAnalytics = dependencies.goodsActionAnalytics,
                ),
                sideEffects = sideEffects,
            )

            // This variant gets cartAnalytics and addressesService instead of widget analytics.
            // isOrderEdit becomes false when the screen params lack the key or hold a non-Boolean.
            // For example, the String "true" fails the `as? Boolean` cast and gives false.
            GoodsWidgetEntry.CartRecommendations -> createBinding(
                id = id,
                entryKey = entry.key,
                variant = CartRecommendationsVariant(
                    router = dependencies.router,
                    logger = dependencies.logger,
                    cartAnalytics = dependencies.cartAnalytics,
                    addressesService = dependencies.addressesService,
                    paginationInteractor = dependencies.cmsConstructorPaginationInteractor,
                    cartCache = dependencies.cartCache,
                    isOrderEdit = context.params["isOrderEdit"] as? Boolean ?: false,
                ),
                sideEffects = sideEffects,
            )
        }
    }

    /**
     * The type parameters tie the returned binding to the variant's widget, effect, state and
     * view-state types. Each public branch therefore yields a concretely typed binding, which is
     * then returned as a star-projected type.
     */
    fun <
        W : CmsConstructorWidget.GoodsWidget,
        SpecificEffect : Any,
        SpecificState : Any,
        ViewState : GoodsWidgetContentViewState,
        > createBinding(
        id: CmsWidgetInstanceId,
        entryKey: String,
        variant: GoodsWidgetVariant<W, SpecificEffect, SpecificState, ViewState>,
        sideEffects: GoodsWidgetSideEffectsConfig,
    ): GoodsWidgetBindingImpl<W, SpecificEffect, SpecificState, ViewState> {
        // A new mapper is built for each binding. It combines the shared product-preview, stamps
        // and brand mappers with the variant's own view-state mapper.
        val viewStateMapper = GoodsWidgetViewStateMapper(
            bindingAssembler.goodsToVerticalProductPreviewMapper,
            bindingAssembler.dependencies.cartCache,
            bindingAssembler.stampsBottomSheetViewStateMapper,
            bindingAssembler.dependencies.brandConfigProvider,
            variant.viewStateMapper,
        )
        // The key joins entryKey and id.value. Two instances of the same entry on one screen stay
        // distinct only if their CmsWidgetInstanceId values differ. For example, entryKey k with
        // id value 3 gives "goods_widget_k_3".
        return GoodsWidgetBindingImpl(
            viewModelFactory = GoodsWidgetViewModelFactory(
                GoodsWidgetModelProvider(id, variant, bindingAssembler, sideEffects),
                bindingAssembler.dependencies.dispatchers,
                viewStateMapper,
            ),
            key = "goods_widget_${entryKey}_${id.value}",
            contentRenderer = variant.contentRenderer,
            loadingRenderer = variant.loadingRenderer,
            stickyHeaderRenderer = variant.stickyHeaderRenderer,
            widgetTestName = when (entryKey) {
                // The test name is chosen by comparing entryKey strings with each entry's key, and
                // the first equal branch wins. A key matching no entry, which is possible only
                // when this overload is called directly, gives an empty name.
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

/**
 * Exposes CmsGoodsWidgetApiImpl to Dagger under the CmsGoodsWidgetApi interface.
 */
@Module
object CmsGoodsWidgetAppModule {

    /**
     * The method carries no scope annotation, so Dagger calls it for each request. Each call
     * builds a fresh implementation with its own bindingAssembler.
     */
    @Provides
    fun provideGoodsWidgetApi(
        dependencies: GoodsWidgetDependencies,
        goodsToVerticalProductPreviewMapper: GoodsToVerticalProductPreviewMapper,
        stampsBottomSheetViewStateMapper: StampsBottomSheetViewStateMapper,
    ): CmsGoodsWidgetApi = CmsGoodsWidgetApiImpl(
        dependencies,
        goodsToVerticalProductPreviewMapper,
        stampsBottomSheetViewStateMapper,
        object : SnackbarTextProvider {
            // The string is read from dependencies.context on each call, not cached, so it follows
            // the resources in effect at that moment.
            override fun notEnoughStampsString(): String =
                dependencies.context.getString(R.string.lp_core_goods_android_not_enough_stamps)

            // Every entry uses this single carousel load-error resource for failed next-page
            // requests.
            override fun nextPageRequestFailedString(): String =
                dependencies.context.getString(R.string.lp_goods_action_load_goods_carousel_error)
        },
    )
}
