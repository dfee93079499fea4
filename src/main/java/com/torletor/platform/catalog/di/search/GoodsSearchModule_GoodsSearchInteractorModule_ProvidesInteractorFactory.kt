/*
 * Builds the goods search screen's model by resolving catalog dependencies, search arguments and a
 * recommendations session repository, then wiring them into one set of middlewares.
 * Screen-specific middlewares come first, then up to two CMS places reload middlewares, depending
 * on whether a factory for them is present. Listing groups built by GoodsListingMiddlewareCreator
 * follow: chips, pages, filters and sort, restart on error, and cart for both the main list and
 * the suggestions. Three item-operation middlewares are added too. The combined set is cast to the
 * function type the model expects and passed in with a snapshot of several toggles.
 */
package com.torletor.platform.catalog.di.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import kotlinx.coroutines.flow.Flow
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.platform.cms.constructor.core.models.places.CmsKnownPlacesScreen
import com.torletor.platform.cms.constructor.places.CmsPlacesLoadParams
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadAction
import kotlinx.coroutines.flow.filterNotNull
import com.torletor.platform.receivemethod.mapper.currentShopMarketType
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.adult.middleware.AdultMiddleware
import com.torletor.platform.cart.middleware.GetCustomSearchHintMiddleware
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
import com.torletor.platform.catalog.di.CatalogDependencies
import com.torletor.platform.catalog.di.selectionCarouselForCatalog
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchInteractor
import com.torletor.platform.catalog.search.mvi.GoodsSearchModel
import com.torletor.platform.catalog.search.mvi.middleware.ActionBarNavigationMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.AnalyticsMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.ApplyDiscountFilterMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.AuthMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.BannerScrollObserverMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.CarouselSelectionShownMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.ChangeMissionMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.CheckStartArgumentsMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.ChipsAnalyticsMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.ClearFiltersOneClickMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.ClearMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.CustomQtyOnboardingStatusMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.FakeDoorAnalyticsMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.FakeDoorMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.GetUserOrdersStatusMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.GoodsOperationResultMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.GoodsOperationSuggestionsResultMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.GoodsSearchSnackbarMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.LifecycleObserverMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.ListingBannerFilterMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.LoadHistoryMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.LoadSeenBeforeMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.NavigationMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.QuantityDiscountMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.QuantityDiscountSelectionMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.QuantityDiscountSuggestionsMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.ReceiveStampsAvailableMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.ReloadSuggestsUnifiedMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.SearchHistoryMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.SearchMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.SearchScreenOpenedMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.SearchSuggestionsMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.SeenBeforeMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.SelectStampsTabMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.SendViewedMediaAnalyticsMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.ShowAvailableDiscountsAnalyticsMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.StartGoodsOperationWithCheckStampsMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.StartGoodsOperationWithCheckStampsSuggestionsMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.StartSelectionOperationWithQuantityCheckMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.TabBarElevationMiddleware
import com.torletor.platform.catalog.search.mvi.middleware.adapter.AdultMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.AppliedFiltersMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.ChipsSelectedMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.CustomQtyChangeMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.CustomQuantityMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.CustomQuantityRecommendationMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.CustomQuantitySeenBeforeMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.CustomQuantitySelectionMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.CustomQuantitySuggestionMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.DecideGetNextPageGoodsMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.FiltersOneClickRequestErrorMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.GetChipsMiddlewareMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.GetCustomSearchHintMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.GetFirstPageGoodsMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.GetNextPageGoodsMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.ListingRecommendationsHideMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.ListingRecommendationsShowMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.OnDeliveryChangedWithLifecycleMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.RestartRequestOnErrorMiddlewareChipsAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.RestartRequestOnErrorMiddlewareCommonAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.SelectedPickupStoreMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.SelectedSortTypeMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.SendVisibleItemsAnalyticsMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.SendVisibleItemsRecommendationAnalyticsMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.SendVisibleSeenBeforeItemsAnalyticsMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.SendVisibleSelectionsItemsAnalyticsMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.adapter.SendVisibleSuggestionsItemsAnalyticsMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.cart.CartItemMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.cart.CartItemSuggestionsMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.cart.cartListenerMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.cart.cartListenerSuggestionsMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.cart.FavoriteChangeListenerMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.cart.FavoriteClickMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.cart.FavoriteSuggestionsChangeListenerMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.cart.FavoriteSuggestionsClickMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.cart.RecommendationItemOperationMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.cart.SeenBeforeItemOperationMiddlewareAdapter
import com.torletor.platform.catalog.search.mvi.middleware.cart.SelectionsItemOperationMiddlewareAdapter
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.listing.android.di.GoodsListingMiddlewareCreator
import com.torletor.platform.listing.android.mvi.middleware.FiltersOneClickRequestErrorMiddleware
import com.torletor.platform.listing.android.mvi.middleware.ListingRecommendationsCheckMiddleware
import com.torletor.platform.listing.android.mvi.middleware.ListingRecommendationsHideMiddleware
import com.torletor.platform.listing.android.mvi.middleware.ListingRecommendationsScreenType
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.listing.android.mvi.middleware.RestartRequestOnErrorMiddleware
import com.torletor.platform.listing.android.mvi.middleware.SelectedPickupStoreMiddleware
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import com.torletor.platform.listing.android.repository.ListingRecommendationsSessionRepository
import com.torletor.platform.receivemethod.mapper.searchHintRefreshTriggers
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider

/**
 * Dagger factory for the search interactor. It holds three providers, and each get() call resolves
 * them and builds a new model with new middleware instances, so no middleware is shared between
 * two models made by this factory.
 */
class GoodsSearchModule_GoodsSearchInteractorModule_ProvidesInteractorFactory(
    module: GoodsSearchModule.GoodsSearchInteractorModule,
    dependenciesProvider: InstanceFactory<CatalogDependencies>,
    listingRecommendationsSessionRepositoryProvider: Provider<ListingRecommendationsSessionRepository>,
    argumentsProvider: InstanceFactory<GoodsSearchArguments>,
) : Factory<GoodsSearchInteractor> {

    @JvmField
    val dependenciesProvider: Provider<CatalogDependencies> = dependenciesProvider

    /**
     * The resolved repository is used by one consumer only: the
     * ListingRecommendationsCheckMiddleware in the second screen group.
     */
    @JvmField
    val listingRecommendationsSessionRepositoryProvider: Provider<ListingRecommendationsSessionRepository> =
        listingRecommendationsSessionRepositoryProvider

    /**
     * InstanceFactory hands back the instance it was built with, so every get() sees the same
     * GoodsSearchArguments object. That object goes to many middlewares and to the model itself.
     */
    @JvmField
    val argumentsProvider: InstanceFactory<GoodsSearchArguments> = argumentsProvider

    /**
     * The declared return type is GoodsSearchModel, a narrower type than the Factory's
     * GoodsSearchInteractor parameter. The body runs top to bottom because later groups combine
     * the earlier ones.
     */
    override fun get(): GoodsSearchModel {
        // All three providers are read once, before any middleware is made, so within one model
        // every middleware gets the same dependencies, repository and arguments instances.
        val dependencies = dependenciesProvider.get()
        val listingRecommendationsSessionRepository = listingRecommendationsSessionRepositoryProvider.get()
        val arguments = argumentsProvider.get()

        // setOf yields an insertion-ordered set, and elements that compare equal collapse into
        // one. SendVisibleItemsAnalyticsMiddleware appears five times and stays five separate
        // entries only while the instances, each with a different adapter, are not equal to one
        // another.
        val screenMiddlewares = setOf(
            GoodsSearchSnackbarMiddleware(
                dependencies.globalSnackbarNotificator,
                ListingErrorTextFormatter(dependencies.context),
            ),
            ApplyDiscountFilterMiddleware(dependencies.analytics, arguments),
            ActionBarNavigationMiddleware(dependencies.router),
            SearchScreenOpenedMiddleware(dependencies.analytics, arguments),
            AuthMiddleware(dependencies.authStatusDataSource),
            NavigationMiddleware(
                dependencies.router,
                arguments,
                dependencies.analytics,
                dependencies.logger,
                dependencies.customQtyOnboardingRepository,
            ),
            LoadHistoryMiddleware(),
            CustomQtyOnboardingStatusMiddleware(dependencies.customQtyOnboardingRepository),
            SearchHistoryMiddleware(dependencies.goodsSearchHistoryDataSource, dependencies.logger),
            ClearMiddleware(),
            SearchSuggestionsMiddleware(),
            StartGoodsOperationWithCheckStampsMiddleware(),
            StartSelectionOperationWithQuantityCheckMiddleware(),
            StartGoodsOperationWithCheckStampsSuggestionsMiddleware(),
            SearchMiddleware(
                dependencies.goodsListingRepository,
                dependencies.searchGoodsSortTypeLocalRepository,
                dependencies.cartCache,
                dependencies.analytics,
                arguments.source,
                dependencies.goodsMapper,
                selectionCarouselForCatalog(dependencies.togglesRepository),
            ),
            LoadSeenBeforeMiddleware(
                dependencies.cartCache,
                dependencies.goodsMapper,
                dependencies.goodsListingRepository,
            ),
            ChipsAnalyticsMiddleware(dependencies.analytics, arguments.source),
            SendVisibleItemsAnalyticsMiddleware(
                SendVisibleItemsAnalyticsMiddlewareAdapter(dependencies.analytics, arguments),
                dependencies.logger,
            ),
            SendVisibleItemsAnalyticsMiddleware(
                SendVisibleItemsRecommendationAnalyticsMiddlewareAdapter(dependencies.analytics),
                dependencies.logger,
            ),
            SendVisibleItemsAnalyticsMiddleware(
                SendVisibleSeenBeforeItemsAnalyticsMiddlewareAdapter(dependencies.analytics, arguments),
                dependencies.logger,
            ),
            SendVisibleItemsAnalyticsMiddleware(
                SendVisibleSelectionsItemsAnalyticsMiddlewareAdapter(dependencies.analytics, arguments),
                dependencies.logger,
            ),
            SendVisibleItemsAnalyticsMiddleware(
                SendVisibleSuggestionsItemsAnalyticsMiddlewareAdapter(dependencies.analytics, arguments),
                dependencies.logger,
            ),
            SelectStampsTabMiddleware(),
            ReceiveStampsAvailableMiddleware(dependencies.stampsRepository),
            CheckStartArgumentsMiddleware(arguments, dependencies.goodsListingRepository),
            GetUserOrdersStatusMiddleware(
                dependencies.cachedUserRepository,
                dependencies.cachedRecentOrdersRepository,
            ),
            ShowAvailableDiscountsAnalyticsMiddleware(dependencies.analytics),
            GetCustomSearchHintMiddleware(
                dependencies.cartRepository,
                dependencies.togglesRepository,
                GetCustomSearchHintMiddlewareAdapter(),
                { dependencies.addressesService.currentShopMarketType() },
                dependencies.addressesService.searchHintRefreshTriggers().filterNotNull(),
            ),
            QuantityDiscountMiddleware(),
            QuantityDiscountSelectionMiddleware(),
            OnDeliveryChangedWithLifecycleMiddleware(
                dependencies.addressesService,
                OnDeliveryChangedWithLifecycleMiddlewareAdapter(),
            ),
        )

        // CMS reload middlewares exist only when the factory is provided.
        val cmsPlacesReloadMiddleware = dependencies.cmsPlacesReloadMiddlewareFactory?.create<GoodsSearchEffect, GoodsSearchState>(
            { effect ->
                when {
                    // The branches of when are tried in order and the first match wins. MakeSearch
                    // with text "milk" gives LoadIfNeeded. MakeSearch with text "" or "  " fails
                    // here, also fails the SearchInput/Clear test below and ends at null, so this
                    // middleware takes no action on it.
                    effect is GoodsSearchEffect.Search.MakeSearch && effect.text.isNotBlank() -> CmsPlacesReloadAction.LoadIfNeeded
                    // Typing or clearing the query gives Invalidate rather than a load. The places
                    // loaded for a previous query are then reloaded only when a later non-blank
                    // MakeSearch arrives.
                    effect is GoodsSearchEffect.Search.SearchInput || effect is GoodsSearchEffect.Search.Clear -> CmsPlacesReloadAction.Invalidate
                    else -> null
                }
            },
            { state ->
                val key = CmsKnownPlacesScreen.SEARCH.screenKey.value
                // The page key depends on the current query. If lastSearchText is "milk", pageKey
                // is "cms_places:" plus the SEARCH screen key value plus ":milk". If it is blank,
                // the ":query" suffix is dropped. searchToken receives lastSearchText unchanged,
                // even when it is blank.
                CmsPlacesLoadParams(
                    screenKey = CmsKnownPlacesScreen.SEARCH.screenKey,
                    pageKey = state.lastSearchText.takeIf { it.isNotBlank() }
                        ?.let { CmsPageKey("cms_places:$key:$it") } ?: CmsPageKey("cms_places:$key"),
                    searchToken = state.lastSearchText,
                )
            },
            { !dependencies.togglesRepository.expSearchUnifiedCmsWidgets() },
        )
        // This is the mirror of the middleware above. It reacts to Init or a blank search instead of
        // a non-blank one, and its last lambda is the exact negation of the other one's.
        // For any value of expSearchUnifiedCmsWidgets, only one of the pair has a true condition.
        // The lambda re-reads the toggle on every call rather than capturing it when the model is
        // built.
        val cmsPlacesUnifiedEmptyReloadMiddleware = dependencies.cmsPlacesReloadMiddlewareFactory?.create<GoodsSearchEffect, GoodsSearchState>(
            { effect ->
                val isBlankSearch = effect is GoodsSearchEffect.Search.MakeSearch && effect.text.isBlank()
                // Example: Init gives LoadIfNeeded, and MakeSearch with "  " gives LoadIfNeeded.
                // MakeSearch with "milk" gives null, which is the case the middleware above
                // handles when its own condition holds.
                if (effect is GoodsSearchEffect.Init || isBlankSearch) CmsPlacesReloadAction.LoadIfNeeded else null
            },
            {
                // This params lambda ignores the state. The page key is therefore the same fixed
                // string on every load, and no searchToken is passed, so the parameter's default
                // is used. The screen key comes from CmsKnownPlacesScreen.SEARCH_UNIFIED, while
                // the page key text is built from CmsPlacePage.SearchUnified.screenKey.
                CmsPlacesLoadParams(
                    screenKey = CmsKnownPlacesScreen.SEARCH_UNIFIED.screenKey,
                    pageKey = CmsPageKey("cms_places:${CmsPlacePage.SearchUnified.screenKey}"),
                )
            },
            { dependencies.togglesRepository.expSearchUnifiedCmsWidgets() },
        )
        // When cmsPlacesReloadMiddlewareFactory is null, both values above are null and
        // listOfNotNull adds nothing. Otherwise both are added, each gated at run time by its own
        // toggle lambda. The plus keeps the result a Set.
        val withCmsMiddlewares = screenMiddlewares +
            listOfNotNull(cmsPlacesReloadMiddleware, cmsPlacesUnifiedEmptyReloadMiddleware)

        // This is the second block of screen middlewares, added after the CMS pair. Five
        // CustomQuantityMiddleware instances differ only by adapter: main list, suggestions,
        // recommendations, seen-before and selections. A sixth, CustomQuantityChangeMiddleware,
        // gets the data source through its adapter.
        val allScreenMiddlewares = withCmsMiddlewares + setOf(
            QuantityDiscountSuggestionsMiddleware(),
            GoodsOperationResultMiddleware(),
            GoodsOperationSuggestionsResultMiddleware(),
            AdultMiddleware(dependencies.cachedUserRepository, AdultMiddlewareAdapter()),
            SelectedPickupStoreMiddleware(dependencies.addressesService, SelectedPickupStoreMiddlewareAdapter()),
            LifecycleObserverMiddleware(dependencies.goodsCategoriesDataSource, dependencies.cartCache),
            ListingRecommendationsCheckMiddleware(
                ListingRecommendationsScreenType.SEARCH,
                listingRecommendationsSessionRepository,
                dependencies.togglesRepository,
                dependencies.goodsRepository,
                dependencies.cartCache,
                ListingRecommendationsShowMiddlewareAdapter(dependencies.analytics),
            ),
            ListingRecommendationsHideMiddleware(ListingRecommendationsHideMiddlewareAdapter()),
            CarouselSelectionShownMiddleware(dependencies.analytics),
            ChangeMissionMiddleware(),
            ListingBannerFilterMiddleware(dependencies.cartCache),
            BannerScrollObserverMiddleware(),
            AnalyticsMiddleware(dependencies.analytics),
            TabBarElevationMiddleware(dependencies.tabBarElevationManagementRepository),
            ClearFiltersOneClickMiddleware(),
            FiltersOneClickRequestErrorMiddleware(
                dependencies.filtersOneClickErrorRepository,
                FiltersOneClickRequestErrorMiddlewareAdapter(),
            ),
            ReloadSuggestsUnifiedMiddleware(),
            SendViewedMediaAnalyticsMiddleware(dependencies.analytics),
            FakeDoorMiddleware(dependencies.analytics),
            FakeDoorAnalyticsMiddleware(dependencies.analytics),
            CustomQuantityMiddleware(CustomQuantityMiddlewareAdapter()),
            CustomQuantityMiddleware(CustomQuantitySuggestionMiddlewareAdapter()),
            CustomQuantityMiddleware(CustomQuantityRecommendationMiddlewareAdapter()),
            CustomQuantityMiddleware(CustomQuantitySeenBeforeMiddlewareAdapter()),
            CustomQuantityMiddleware(CustomQuantitySelectionMiddlewareAdapter()),
            CustomQuantityChangeMiddleware(CustomQtyChangeMiddlewareAdapter(dependencies.customQtyDataSource)),
            SeenBeforeMiddleware(dependencies.seenBeforeDataSource),
        )

        // This builds the paging group from three adapters: first page, next-page decision, and
        // next page. The first-page and next-page adapters share the listing repository, goods
        // mapper and cart cache instances with SearchMiddleware and LoadSeenBeforeMiddleware
        // above.
        val pagesMiddlewares = GoodsListingMiddlewareCreator.createPagesMiddlewares(
            GetFirstPageGoodsMiddlewareAdapter(
                dependencies.goodsListingRepository,
                dependencies.goodsMapper,
                dependencies.cartCache,
                dependencies.analytics,
            ),
            DecideGetNextPageGoodsMiddlewareAdapter(),
            GetNextPageGoodsMiddlewareAdapter(
                dependencies.cartCache,
                dependencies.goodsMapper,
                dependencies.goodsListingRepository,
            ),
        )

        // The chips group gets the same appliedFiltersLocalRepository instance as the filters
        // group below, so both work on one store of applied filters. The selection adapter also
        // receives the search arguments for analytics.
        val chipsMiddlewares = GoodsListingMiddlewareCreator.createChipsMiddlewares(
            dependencies.logger,
            dependencies.appliedFiltersLocalRepository,
            ChipsSelectedMiddlewareAdapter(dependencies.analytics, arguments),
            GetChipsMiddlewareMiddlewareAdapter(dependencies.cachedGoodsCategoriesRepository),
        )

        // The sort adapter is given selectedSortTypeFlow from the same
        // searchGoodsSortTypeLocalRepository that SearchMiddleware holds. A sort change seen here
        // and the sort used by SearchMiddleware therefore come from one repository.
        val filtersAndSortMiddlewares = GoodsListingMiddlewareCreator.createFiltersAndSortMiddleware(
            dependencies.appliedFiltersLocalRepository,
            AppliedFiltersMiddlewareAdapter(),
            SelectedSortTypeMiddlewareAdapter(dependencies.searchGoodsSortTypeLocalRepository.selectedSortTypeFlow),
        )

        // This is an array with one element. It can join the listing collection with + because the
        // stdlib has a plus overload for arrays. The common adapter is constructed with
        // GoodsSearchEffect.RestartRequestEnded as its effect.
        val restartMiddlewares = arrayOf(
            RestartRequestOnErrorMiddleware(
                RestartRequestOnErrorMiddlewareCommonAdapter(effect = GoodsSearchEffect.RestartRequestEnded),
                RestartRequestOnErrorMiddlewareChipsAdapter(),
            ),
        )

        // This is the cart and favorites group for the main listing. It takes the same eight
        // repositories and checkers as the suggestions group further down, and the two groups
        // differ only in the four adapters passed at the end.
        val cartMiddlewares = GoodsListingMiddlewareCreator.createCartMiddlewares(
            dependencies.favoritesRepository,
            dependencies.cartRepository,
            dependencies.cartCleanedRepository,
            dependencies.cartCache,
            dependencies.stampsRepository,
            dependencies.lastGoodCountChecker,
            dependencies.shouldShowGoodsToOrderChecker,
            dependencies.navigateSourceToCartRepository,
            FavoriteClickMiddlewareAdapter(dependencies.router),
            FavoriteChangeListenerMiddlewareAdapter(),
            CartItemMiddlewareAdapter(dependencies.cartCache, dependencies.router),
            cartListenerMiddlewareAdapter,
        )

        // This is the first of three StartGoodsOperationMiddleware instances. All three share the
        // cart repository, the two checkers and navigateSourceToCartRepository, and differ by
        // adapter. The recommendations adapter also reads togglesRepository.
        val recommendationItemOperationMiddleware = StartGoodsOperationMiddleware(
            dependencies.cartRepository,
            dependencies.lastGoodCountChecker,
            dependencies.shouldShowGoodsToOrderChecker,
            RecommendationItemOperationMiddlewareAdapter(
                dependencies.cartCache,
                dependencies.router,
                dependencies.togglesRepository,
            ),
            dependencies.navigateSourceToCartRepository,
        )

        // The seen-before variant. Unlike the recommendations and selections adapters, its adapter
        // receives no togglesRepository.
        val seenBeforeItemOperationMiddleware = StartGoodsOperationMiddleware(
            dependencies.cartRepository,
            dependencies.lastGoodCountChecker,
            dependencies.shouldShowGoodsToOrderChecker,
            SeenBeforeItemOperationMiddlewareAdapter(dependencies.cartCache, dependencies.router),
            dependencies.navigateSourceToCartRepository,
        )

        // The selections variant. Its adapter takes the same three arguments as the
        // recommendations one, but it is a separate adapter class, so the two middlewares are
        // configured apart.
        val selectionsItemOperationMiddleware = StartGoodsOperationMiddleware(
            dependencies.cartRepository,
            dependencies.lastGoodCountChecker,
            dependencies.shouldShowGoodsToOrderChecker,
            SelectionsItemOperationMiddlewareAdapter(
                dependencies.cartCache,
                dependencies.router,
                dependencies.togglesRepository,
            ),
            dependencies.navigateSourceToCartRepository,
        )

        // The suggestions counterpart of cartMiddlewares. Because createCartMiddlewares is called
        // a second time, the suggestions get their own instances of each cart middleware rather
        // than sharing the main list's.
        val suggestionsCartMiddlewares = GoodsListingMiddlewareCreator.createCartMiddlewares(
            dependencies.favoritesRepository,
            dependencies.cartRepository,
            dependencies.cartCleanedRepository,
            dependencies.cartCache,
            dependencies.stampsRepository,
            dependencies.lastGoodCountChecker,
            dependencies.shouldShowGoodsToOrderChecker,
            dependencies.navigateSourceToCartRepository,
            FavoriteSuggestionsClickMiddlewareAdapter(dependencies.router),
            FavoriteSuggestionsChangeListenerMiddlewareAdapter(),
            CartItemSuggestionsMiddlewareAdapter(dependencies.cartCache, dependencies.router),
            cartListenerSuggestionsMiddlewareAdapter,
        )

        // The listing groups are joined in a fixed order: chips, pages, filters and sort, restart,
        // main cart, the three single operation middlewares, then suggestions cart. The result's
        // type follows whatever createChipsMiddlewares returns.
        val listingMiddlewares = chipsMiddlewares + pagesMiddlewares + filtersAndSortMiddlewares +
            restartMiddlewares + cartMiddlewares + recommendationItemOperationMiddleware +
            seenBeforeItemOperationMiddleware + selectionsItemOperationMiddleware + suggestionsCartMiddlewares

        // allScreenMiddlewares is a Set, so adding the listing groups yields a Set as well. Any
        // listing middleware equal to one already present is dropped rather than added twice.
        val middlewares = allScreenMiddlewares + listingMiddlewares

        // The cast is unchecked. At run time only the outer Set type survives erasure, so the
        // elements are not checked against the function type here. The toggles after the logger
        // are read once, when the model is built, unlike the CMS lambdas above. When
        // cachedDeliveryModeData is null, the delivery type falls back to DeliveryType.delivery.
        // selectionCarouselForCatalog is called again here, separately from the call made for
        // SearchMiddleware.
        @Suppress("UNCHECKED_CAST")
        return GoodsSearchModel(
            middlewares as Set<(Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect>>,
            dependencies.dispatchers,
            arguments,
            dependencies.logger,
            dependencies.togglesRepository.newPromoV3Override(),
            dependencies.togglesRepository.expNewPromoNetwork(),
            dependencies.togglesRepository.newPromoNetwork(),
            dependencies.togglesRepository.expFilterDiscountv2(),
            dependencies.addressesService.cachedDeliveryModeData?.type ?: DeliveryType.delivery,
            selectionCarouselForCatalog(dependencies.togglesRepository),
            dependencies.brandConfigProvider,
            dependencies.togglesRepository.isCtBanners(),
            dependencies.togglesRepository.expSearchUnifiedCmsWidgets(),
        )
    }
}
