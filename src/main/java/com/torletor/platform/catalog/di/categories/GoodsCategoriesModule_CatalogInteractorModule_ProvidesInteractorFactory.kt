/*
 * Builds the state model for the goods categories screen by reading the catalog dependencies and
 * the categories repository from their providers and wiring them into a set of middlewares. Most
 * middlewares come from shared platform modules and are bound to this screen's effect and state
 * types by a screen-specific adapter. The same dependencies object feeds every middleware, so
 * analytics, router, cart cache, favorites and addresses are passed to several middlewares at
 * once. A CMS places reload middleware joins the set only when its factory is present, and four
 * favorite and cart middlewares are merged in last. Toggle values and the cached delivery mode are
 * passed to the model as well.
 */
package com.torletor.platform.catalog.di.categories

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.adult.middleware.AdultMiddleware
import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.cart.middleware.GetCustomSearchHintMiddleware
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
import com.torletor.platform.catalog.categories.CategoriesErrorTextFormatter
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesInteractor
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesModel
import com.torletor.platform.catalog.categories.mvi.middleware.AnalyticsMiddleware
import com.torletor.platform.catalog.categories.mvi.middleware.AnimatedSearchMiddleware
import com.torletor.platform.catalog.categories.mvi.middleware.AuthStatusMiddleware
import com.torletor.platform.catalog.categories.mvi.middleware.BannerScrollObserverMiddleware
import com.torletor.platform.catalog.categories.mvi.middleware.BannerVisibilityChangeMiddleware
import com.torletor.platform.catalog.categories.mvi.middleware.CarouselAnalyticsMiddleware
import com.torletor.platform.catalog.categories.mvi.middleware.CartChangedMiddleware
import com.torletor.platform.catalog.categories.mvi.middleware.FakeDoorAnalyticsMiddleware
import com.torletor.platform.catalog.categories.mvi.middleware.FakeDoorMiddleware
import com.torletor.platform.catalog.categories.mvi.middleware.GetCatalogSelectionsMiddleware
import com.torletor.platform.catalog.categories.mvi.middleware.GetCategoriesMiddleware
import com.torletor.platform.catalog.categories.mvi.middleware.GetCustomSearchHintMiddlewareAdapter
import com.torletor.platform.catalog.categories.mvi.middleware.GoodsCategoriesSnackbarMiddleware
import com.torletor.platform.catalog.categories.mvi.middleware.LifecycleObserverMiddleware
import com.torletor.platform.catalog.categories.mvi.middleware.NavigationMiddleware
import com.torletor.platform.catalog.categories.mvi.middleware.OpenTelemetryAnalyticsMiddleware
import com.torletor.platform.catalog.categories.mvi.middleware.VoiceSearchAnalyticsMiddleware
import com.torletor.platform.catalog.categories.mvi.middleware.adapter.AdultMiddlewareAdapter
import com.torletor.platform.catalog.categories.mvi.middleware.adapter.CarouselSelectionFavoriteClickMiddlewareAdapter
import com.torletor.platform.catalog.categories.mvi.middleware.adapter.CartItemCarouselSelectionMiddlewareAdapter
import com.torletor.platform.catalog.categories.mvi.middleware.adapter.cartListenerCarouselSelectionMiddlewareAdapter
import com.torletor.platform.catalog.categories.mvi.middleware.adapter.CustomQtyChangeMiddlewareAdapter
import com.torletor.platform.catalog.categories.mvi.middleware.adapter.CustomQuantitySelectionMiddlewareAdapter
import com.torletor.platform.catalog.categories.mvi.middleware.adapter.FavoriteCarouselSelectionChangeListenerMiddlewareAdapter
import com.torletor.platform.catalog.categories.mvi.middleware.adapter.OnDeliveryChangedWithLifecycleMiddlewareAdapter
import com.torletor.platform.catalog.categories.mvi.middleware.adapter.SendVisibleCarouselSelectionsItemsAnalyticsMiddlewareAdapter
import com.torletor.platform.catalog.categories.repository.GoodsCategoriesRepository
import com.torletor.platform.catalog.di.CatalogDependencies
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import com.torletor.platform.receivemethod.mapper.currentShopMarketType
import com.torletor.platform.receivemethod.mapper.searchHintRefreshTriggers
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.places.CmsKnownPlacesScreen
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.platform.cms.constructor.places.CmsPlacesLoadParams
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadAction
import kotlinx.coroutines.flow.filterNotNull

import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider

/**
 * Stores the two providers at construction and builds a complete model graph on each get call, so
 * nothing is built until the first request.
 */
internal class GoodsCategoriesModule_CatalogInteractorModule_ProvidesInteractorFactory(
    module: GoodsCategoriesModule.CatalogInteractorModule, dependenciesProvider: InstanceFactory<CatalogDependencies>,
    goodsCategoriesRepositoryProvider: Provider<GoodsCategoriesRepository>
) : Factory<GoodsCategoriesInteractor> {
    /**
     * Read at the start of each get call; the object it returns is the source for every dependency
     * handed to the middlewares and to the model.
     */
    @JvmField
    val dependenciesProvider: Provider<CatalogDependencies>
    /**
     * Supplies the categories repository, which in this graph is passed only to
     * GetCategoriesMiddleware.
     */
    @JvmField
    val goodsCategoriesRepositoryProvider: Provider<GoodsCategoriesRepository>

    /**
     * Both properties are declared without initializers, so this block is where they are assigned,
     * and get depends on it having run.
     */
    init {
        this.dependenciesProvider = dependenciesProvider
        this.goodsCategoriesRepositoryProvider = goodsCategoriesRepositoryProvider
    }

    /**
     * Each call resolves both providers again and creates new middleware, adapter and formatter
     * instances, so two calls give two separate models that share only what the providers and the
     * dependencies object return.
     */
    override fun get(): GoodsCategoriesModel {
        // Read once and reused below, so every constructor in this call takes its collaborators
        // from the same dependencies object.
        val dependencies = dependenciesProvider.get()
        val goodsCategoriesRepository = goodsCategoriesRepositoryProvider.get()
        val analyticsMiddleware = AnalyticsMiddleware(
            dependencies.analytics,
            dependencies.goodsCategoriesDataSource,
            dependencies.deeplinkSourceCache
        )
        val authStatusMiddleware = AuthStatusMiddleware(dependencies.authStatusDataSource)
        // Combines the repository with the categories data source, the auth status source and the
        // toggles repository; the same categories data source also goes to the analytics and
        // lifecycle middlewares.
        val getCategoriesMiddleware = GetCategoriesMiddleware(
            goodsCategoriesRepository,
            dependencies.goodsCategoriesDataSource,
            dependencies.authStatusDataSource,
            dependencies.togglesRepository
        )
        val navigationMiddleware = NavigationMiddleware(
            dependencies.router,
            dependencies.analytics,
            dependencies.logger
        )
        val getCatalogSelectionsMiddleware = GetCatalogSelectionsMiddleware(
            dependencies.goodsRepository,
            dependencies.togglesRepository
        )


        // This adapter instance is used only by the search hint middleware below and is not added
        // to the middleware set.
        val getHintAdapter = GetCustomSearchHintMiddlewareAdapter()
        // The market type lambda queries addressesService each time it is invoked, so it reflects
        // the address at call time rather than at construction. The refresh trigger flow, by
        // contrast, is obtained once here from addressesService.
        val getCustomSearchHintMiddleware = GetCustomSearchHintMiddleware(
            cartRepository = dependencies.cartRepository,
            togglesRepository = dependencies.togglesRepository,
            adapter = getHintAdapter,
            marketTypeProvider = { dependencies.addressesService.currentShopMarketType() },
            extraTriggers = dependencies.addressesService.searchHintRefreshTriggers().filterNotNull()
        )


        val bannerScrollObserverMiddleware = BannerScrollObserverMiddleware()
        val bannerVisibilityChangeMiddleware = BannerVisibilityChangeMiddleware(
            dependencies.analytics
        )
        // The adapter is what lets the shared adult middleware handle this screen's effects and
        // state.
        val adultAdapter = AdultMiddlewareAdapter()

        // The explicit type arguments tie the generic middleware to GoodsCategoriesEffect and
        // GoodsCategoriesState, which must match the types of the model it is added to.
        val adultMiddleware = AdultMiddleware<GoodsCategoriesEffect, GoodsCategoriesState>(
            cachedUserRepository = dependencies.cachedUserRepository,
            adapter = adultAdapter
        )

        // Receives the same cart cache that is later passed to the cart item adapter,
        // CartListenerMiddleware and the model itself.
        val cartChangedMiddleware = CartChangedMiddleware(
            cartCache = dependencies.cartCache,
            shownCartNotices = dependencies.shownCartNotices,
        )

        val openTelemetryAnalyticsMiddleware = OpenTelemetryAnalyticsMiddleware()

        val carouselAnalyticsMiddleware = CarouselAnalyticsMiddleware(
            analytics = dependencies.analytics
        )

        val voiceSearchAnalyticsMiddleware = VoiceSearchAnalyticsMiddleware(
            analytics = dependencies.analytics
        )

        // A listing middleware from another module, pointed at carousel selections through an
        // adapter that holds the analytics instance, while the middleware itself gets the logger.
        val sendVisibleItemsAnalyticsMiddleware = SendVisibleItemsAnalyticsMiddleware(
            adapter = SendVisibleCarouselSelectionsItemsAnalyticsMiddlewareAdapter(
                analytics = dependencies.analytics
            ),
            logger = dependencies.logger
        )

        val fakeDoorMiddleware = FakeDoorMiddleware(
            analytics = dependencies.analytics
        )

        val fakeDoorAnalyticsMiddleware = FakeDoorAnalyticsMiddleware(
            analytics = dependencies.analytics
        )

        // Custom quantity handling is split in two: this adapter drives the selection middleware,
        // and a second adapter that wraps customQtyDataSource drives the change middleware.
        val customQuantitySelectionAdapter = CustomQuantitySelectionMiddlewareAdapter()

        val customQuantityMiddleware = CustomQuantityMiddleware(
            adapter = customQuantitySelectionAdapter
        )

        val customQuantityChangeAdapter = CustomQtyChangeMiddlewareAdapter(
            customQtyDataSource = dependencies.customQtyDataSource
        )

        val customQuantityChangeMiddleware = CustomQuantityChangeMiddleware(
            adapter = customQuantityChangeAdapter
        )

        // Gets the same animated search data source as the AnimatedSearchMiddleware created inline
        // in the set below, so both work on that one source.
        val lifecycleObserverMiddleware = LifecycleObserverMiddleware(
            goodsCategoriesDataSource = dependencies.goodsCategoriesDataSource,
            animatedSearchDataSource = dependencies.animatedSearchDataSource
        )

        // Takes addressesService, which is also read for the search hint triggers and for the
        // delivery type passed to the model.
        val onDeliveryChangedWithLifecycleMiddleware = OnDeliveryChangedWithLifecycleMiddleware(
            addressesService = dependencies.addressesService,
            adapter = OnDeliveryChangedWithLifecycleMiddlewareAdapter()
        )

        // A new error text formatter is built from the context on every get call and is used only
        // by this snackbar middleware.
        val goodsCategoriesSnackbarMiddleware = GoodsCategoriesSnackbarMiddleware(
            globalSnackbarNotificator = dependencies.globalSnackbarNotificator,
            errorTextFormatter = CategoriesErrorTextFormatter(
                context = dependencies.context
            )
        )

        // The CMS places reload middleware is only added when its factory is available
        val cmsPlacesReloadMiddleware = dependencies.cmsPlacesReloadMiddlewareFactory?.create<GoodsCategoriesEffect, GoodsCategoriesState>(
            internalEffectToCmsReloadAction = { effect ->
                if (effect is GoodsCategoriesEffect.Init || effect is GoodsCategoriesEffect.LoadCategories) {
                    // Only the Init and LoadCategories effects map to a reload request; for
                    // example, Init yields LoadIfNeeded.
                    CmsPlacesReloadAction.LoadIfNeeded
                } else {
                    // Every other effect maps to null and asks for no reload. The stateToParams
                    // lambda below ignores the state and always builds the same params: the first
                    // catalog level screen key, a page key made of the cms_places: prefix plus the
                    // catalog screen key, and category id "0".
                    null
                }
            },
            stateToParams = {
                CmsPlacesLoadParams(
                    screenKey = CmsKnownPlacesScreen.CATALOG_LEVEL_1.screenKey,
                    pageKey = CmsPageKey("cms_places:" + CmsPlacePage.Catalog.screenKey),
                    categoryId = "0",
                )
            },
        )


        // Lists 22 middlewares; listOfNotNull turns a missing CMS middleware into an empty list,
        // so plus then adds nothing and no null ever enters the set.
        val defaultMiddlewares = setOf(
            analyticsMiddleware,
            authStatusMiddleware,
            getCategoriesMiddleware,
            navigationMiddleware,
            getCatalogSelectionsMiddleware,
            getCustomSearchHintMiddleware,
            bannerScrollObserverMiddleware,
            bannerVisibilityChangeMiddleware,
            adultMiddleware,
            cartChangedMiddleware,
            openTelemetryAnalyticsMiddleware,
            carouselAnalyticsMiddleware,
            voiceSearchAnalyticsMiddleware,
            sendVisibleItemsAnalyticsMiddleware,
            fakeDoorMiddleware,
            fakeDoorAnalyticsMiddleware,
            customQuantityMiddleware,
            customQuantityChangeMiddleware,
            lifecycleObserverMiddleware,
            onDeliveryChangedWithLifecycleMiddleware,
            goodsCategoriesSnackbarMiddleware,
            AnimatedSearchMiddleware(
                animatedSearchDataSource = dependencies.animatedSearchDataSource
            )
        ).plus(listOfNotNull(cmsPlacesReloadMiddleware))

        // The effects set is the default set plus four favorite and cart middlewares built inline
        // with carousel-selection adapters; the cart repository, cart cache and router they take
        // are the same ones used above. The banner and catalog mini toggles are read by calling
        // the toggles repository during this get call.
        return GoodsCategoriesModel(
            effects = defaultMiddlewares.plus(
                setOf(
                    FavoriteClickMiddleware(
                        favoritesRepository = dependencies.favoritesRepository,
                        adapter = CarouselSelectionFavoriteClickMiddlewareAdapter()
                    ),
                    FavoriteChangeListenerMiddleware(
                        favoritesRepository = dependencies.favoritesRepository,
                        adapter = FavoriteCarouselSelectionChangeListenerMiddlewareAdapter()
                    ),
                    StartGoodsOperationMiddleware(
                        dependencies.cartRepository,
                        dependencies.lastGoodCountChecker,
                        dependencies.shouldShowGoodsToOrderChecker,
                        CartItemCarouselSelectionMiddlewareAdapter(
                            dependencies.cartCache,
                            dependencies.router
                        ),
                        dependencies.navigateSourceToCartRepository
                    ),
                    CartListenerMiddleware(
                        dependencies.cartRepository,
                        dependencies.cartCleanedRepository,
                        dependencies.cartCache,
                        cartListenerCarouselSelectionMiddlewareAdapter,
                        dependencies.stampsRepository
                    )
                )
            ),
            dispatchers = dependencies.dispatchers,
            logger = dependencies.logger,
            bannersList = dependencies.togglesRepository.isCtBanners(),
            cartCache = dependencies.cartCache,
            uiCatalogMiniList = dependencies.togglesRepository.uiCatalogMini(),
            analyticsDataRepository = dependencies.cachedAnalyticsDataRepository,
            // Falls back to delivery when no delivery mode is cached yet
            deliveryType = dependencies.addressesService.cachedDeliveryModeData?.type ?: DeliveryType.delivery
        )
    }
}
