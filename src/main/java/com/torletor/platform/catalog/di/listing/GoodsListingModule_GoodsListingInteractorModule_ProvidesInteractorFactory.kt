/*
 * Builds the catalog goods listing model for dependency injection. A factory resolves the listing
 * arguments, catalog dependencies, repositories and goods mapper from its providers, then wires
 * them into many MVI middlewares. These are gathered in stages: a base group, an optional CMS
 * places reload middleware, a custom quantity and analytics group, and finally the listing
 * middlewares for chips, paging, filters and sort, error restart, cart and two goods-operation
 * variants. Their insertion order is carried through ordered sets into GoodsListingModel, together
 * with dispatchers, logger, arguments, toggle flags read at build time and the cached delivery
 * type. A private helper at the end maps listing effects and state onto CMS places reload actions
 * and load parameters.
 */
package com.torletor.platform.catalog.di.listing

import kotlinx.coroutines.flow.Flow
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadMiddlewareFactory
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadAction
import com.torletor.platform.cms.constructor.places.CmsPlacesLoadParams
import com.torletor.platform.cms.constructor.core.models.places.CmsKnownPlacesScreen
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.adult.middleware.AdultMiddleware
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
import com.torletor.platform.catalog.categories.repository.GoodsCategoriesRepository
import com.torletor.platform.catalog.di.CatalogDependencies
import com.torletor.platform.catalog.di.DaggerCatalogComponent
import com.torletor.platform.catalog.di.selectionCarouselForCatalog
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingInteractor
import com.torletor.platform.catalog.listing.mvi.GoodsListingModel
import com.torletor.platform.catalog.listing.mvi.middleware.AnalyticsEmptySimilarGoodsMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.AnalyticsViewItemsMarketingInstrumentsMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.ApplyDiscountFilterMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.AuthMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.BannerScrollObserverMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.BannerVisibilityChangeMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.CarouselSelectionShownMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.ChangeMissionMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.ChipsAnalyticsMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.ClearFiltersOneClickMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.FakeDoorAnalyticsMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.FakeDoorMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.GetUserOrdersStatusMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.GoodsListingSnackbarMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.GoodsOperationResultMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.LifecycleObserverMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.ListingBannerFilterMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.LoadCategoryMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.NavigationMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.OpenFromAnalyticsMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.OpenTelemetryAnalyticsMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.QuantityDiscountMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.QuantityDiscountSelectionMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.ReceiveStampsAvailableMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.SelectStampsTabMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.SendViewedMediaAnalyticsMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.ShowAvailableDiscountsAnalyticsMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.StartGoodsOperationWithCheckStampsMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.StartSelectionOperationWithQuantityCheckMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.SubscriptionCatalogWidgetAnalyticsMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.SubscriptionOfflinePricesListingMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.SwipedToHiddenBottomSheetMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.TabBarElevationMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.ViewCatalogAnalyticsMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.VoiceSearchAnalyticsMiddleware
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.AdultMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.AppliedFiltersMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.ChipsSelectedMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.CustomQtyChangeMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.CustomQuantityMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.CustomQuantityRecommendationMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.CustomQuantitySelectionMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.DecideGetNextPageGoodsMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.FiltersOneClickRequestErrorMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.GetFirstPageGoodsMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.GetNextPageGoodsMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.ListingRecommendationsHideMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.ListingRecommendationsShowMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.OnDeliveryChangedWithLifecycleMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.RestartRequestOnErrorMiddlewareCommonAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.SelectedPickupStoreMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.SelectedSortTypeMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.SendVisibleItemsAnalyticsMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.SendVisibleItemsRecommendationAnalyticsMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.adapter.SendVisibleSelectionItemsAnalyticsMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.cart.CartItemMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.cart.FavoriteChangeListenerMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.cart.FavoriteClickMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.cart.RecommendationItemOperationMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.cart.SelectionsItemOperationMiddlewareAdapter
import com.torletor.platform.catalog.listing.mvi.middleware.cart.cartListenerMiddlewareAdapter
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.listing.android.di.GoodsListingMiddlewareCreator
import com.torletor.platform.listing.android.mvi.middleware.ChipsSelectedMiddleware
import com.torletor.platform.listing.android.mvi.middleware.FiltersOneClickRequestErrorMiddleware
import com.torletor.platform.listing.android.mvi.middleware.ListingRecommendationsCheckMiddleware
import com.torletor.platform.listing.android.mvi.middleware.ListingRecommendationsHideMiddleware
import com.torletor.platform.listing.android.mvi.middleware.ListingRecommendationsScreenType
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.listing.android.mvi.middleware.RestartRequestOnErrorMiddleware
import com.torletor.platform.listing.android.mvi.middleware.SelectedPickupStoreMiddleware
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.ListingRecommendationsSessionRepository

import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider

/**
 * Dagger factory for the listing interactor. Each call to get() reads its providers and constructs
 * new middleware instances and a new GoodsListingModel. The override may return GoodsListingModel
 * because Kotlin accepts a subtype as the return type of Factory<GoodsListingInteractor>.get().
 */
class GoodsListingModule_GoodsListingInteractorModule_ProvidesInteractorFactory(
    module: GoodsListingModule.GoodsListingInteractorModule,
    val argumentsProvider: InstanceFactory<GoodsListingArguments>,
    dependenciesProvider: InstanceFactory<CatalogDependencies>,
    goodsListingRepositoryProvider: DaggerCatalogComponent.CatalogComponentImpl.GetGoodsListingRepositoryProvider,
    val listingRecommendationsSessionRepositoryProvider: Provider<ListingRecommendationsSessionRepository>,
    goodsMapperProvider: DaggerCatalogComponent.CatalogComponentImpl.GetGoodsMapperProvider,
    val goodsCategoriesRepositoryProvider: Provider<GoodsCategoriesRepository>
) : Factory<GoodsListingInteractor> {
    /**
     * The constructor takes the component's concrete provider classes. These fields store them
     * under the wider Provider types, so get() depends only on Provider.get(). The assignments
     * compile only because each concrete class is a Provider of the stated type.
     */
    val dependenciesProvider: Provider<CatalogDependencies> = dependenciesProvider
    val goodsListingRepositoryProvider: Provider<GoodsListingRepository> = goodsListingRepositoryProvider
    val goodsMapperProvider: Provider<GoodsMapper> = goodsMapperProvider

    /**
     * Resolves every input first, then builds the middlewares in stages and hands them to the
     * model. Nothing is cached between calls, so two calls yield two separate models that share
     * only what the providers themselves return as shared instances.
     */
    override fun get(): GoodsListingModel {
        val arguments = argumentsProvider.get()
        val dependencies = dependenciesProvider.get()
        // The same goodsListingRepository and goodsMapper are passed to both the first-page and
        // the next-page adapters below.
        val goodsListingRepository = goodsListingRepositoryProvider.get()
        // Only ListingRecommendationsCheckMiddleware below receives this repository.
        val listingRecommendationsPageRepository =
            listingRecommendationsSessionRepositoryProvider.get()
        val goodsMapper = goodsMapperProvider.get()
        // Used only by LoadCategoryMiddleware. The categories data source paired with it there
        // comes from dependencies instead.
        val goodsCategoriesRepository = goodsCategoriesRepositoryProvider.get()

        // Base group covering the snackbar errors, catalog view and open-source analytics,
        // discount filter, auth, navigation and delivery changes. setOf keeps insertion order, and
        // each later plus on this set keeps it as well, so these entries stay first in the final
        // collection. The snackbar middleware formats errors with a formatter built from the
        // dependencies' context.
        val baseMiddlewares = setOf(
            GoodsListingSnackbarMiddleware(
                dependencies.globalSnackbarNotificator,
                ListingErrorTextFormatter(dependencies.context)
            ),
            ViewCatalogAnalyticsMiddleware(
                dependencies.analytics,
                dependencies.goodsCategoriesDataSource,
                arguments,
                dependencies.deeplinkSourceCache
            ),
            OpenTelemetryAnalyticsMiddleware(),
            ApplyDiscountFilterMiddleware(dependencies.analytics, arguments),
            AuthMiddleware(dependencies.authStatusDataSource),
            NavigationMiddleware(
                arguments,
                dependencies.logger,
                dependencies.router,
                dependencies.dispatchers,
                dependencies.analytics,
                dependencies.customQtyOnboardingRepository,
                dependencies.subscriptionEntryOpener
            ),
            OpenFromAnalyticsMiddleware(dependencies.analytics, arguments),
            OnDeliveryChangedWithLifecycleMiddleware(
                dependencies.addressesService,
                OnDeliveryChangedWithLifecycleMiddlewareAdapter()
            )
        )
        // The CMS places middleware is only added when the factory is available
        val withCmsMiddlewares = baseMiddlewares + listOfNotNull(
            dependencies.cmsPlacesReloadMiddlewareFactory?.let { factory ->
                createCmsPlacesReloadMiddleware(factory, dependencies, arguments)
            }
        )

        // Second group, appended after the base and the optional CMS entry. Some classes appear
        // more than once with different adapters. SendVisibleItemsAnalyticsMiddleware is built
        // three times, for plain items, selection items and recommendation items, and only the
        // last adapter gets no arguments. CustomQuantityMiddleware is also built three times, for
        // listing arguments, selections and recommendations. The result is a Set, so an entry
        // equal to one already present would be dropped.
        val withCustomQuantityMiddlewares = withCmsMiddlewares + setOf(
            CarouselSelectionShownMiddleware(dependencies.analytics),
            SendVisibleItemsAnalyticsMiddleware(
                SendVisibleItemsAnalyticsMiddlewareAdapter(dependencies.analytics, arguments),
                dependencies.logger
            ),
            SendVisibleItemsAnalyticsMiddleware(
                SendVisibleSelectionItemsAnalyticsMiddlewareAdapter(dependencies.analytics, arguments),
                dependencies.logger
            ),
            SendVisibleItemsAnalyticsMiddleware(
                SendVisibleItemsRecommendationAnalyticsMiddlewareAdapter(dependencies.analytics),
                dependencies.logger
            ),
            ReceiveStampsAvailableMiddleware(dependencies.stampsRepository),
            StartGoodsOperationWithCheckStampsMiddleware(),
            StartSelectionOperationWithQuantityCheckMiddleware(),
            QuantityDiscountSelectionMiddleware(),
            SelectStampsTabMiddleware(),
            QuantityDiscountMiddleware(),
            GoodsOperationResultMiddleware(),
            SwipedToHiddenBottomSheetMiddleware(),
            GetUserOrdersStatusMiddleware(
                dependencies.cachedUserRepository,
                dependencies.cachedRecentOrdersRepository
            ),
            ShowAvailableDiscountsAnalyticsMiddleware(dependencies.analytics, arguments),
            ChipsAnalyticsMiddleware(dependencies.analytics, arguments.source),
            VoiceSearchAnalyticsMiddleware(dependencies.analytics),
            AdultMiddleware(dependencies.cachedUserRepository, AdultMiddlewareAdapter { GoodsListingEffect.AdultChanged(it) }),
            BannerScrollObserverMiddleware(),
            BannerVisibilityChangeMiddleware(dependencies.analytics),
            LoadCategoryMiddleware(
                arguments,
                dependencies.goodsCategoriesDataSource,
                goodsCategoriesRepository,
                dependencies.logger
            ),
            ListingBannerFilterMiddleware(dependencies.cartCache),
            SelectedPickupStoreMiddleware(
                dependencies.addressesService,
                SelectedPickupStoreMiddlewareAdapter()
            ),
            LifecycleObserverMiddleware(
                dependencies.goodsCategoriesDataSource,
                dependencies.cartCache,
                dependencies.customQtyOnboardingRepository,
                dependencies.subscriptionStatusRuntime
            ),
            SubscriptionOfflinePricesListingMiddleware(dependencies.subscriptionStatusRuntime),
            SubscriptionCatalogWidgetAnalyticsMiddleware(dependencies.analytics),
            ListingRecommendationsCheckMiddleware(
                ListingRecommendationsScreenType.CATALOG,
                listingRecommendationsPageRepository,
                dependencies.togglesRepository,
                dependencies.goodsRepository,
                dependencies.cartCache,
                ListingRecommendationsShowMiddlewareAdapter(dependencies.analytics, arguments)
            ),
            ListingRecommendationsHideMiddleware(ListingRecommendationsHideMiddlewareAdapter()),
            TabBarElevationMiddleware(dependencies.tabBarElevationManagementRepository),
            ClearFiltersOneClickMiddleware(),
            FiltersOneClickRequestErrorMiddleware(
                dependencies.filtersOneClickErrorRepository,
                FiltersOneClickRequestErrorMiddlewareAdapter { GoodsListingEffect.ErrorReceived(it) }
            ),
            AnalyticsEmptySimilarGoodsMiddleware(dependencies.analytics, arguments),
            AnalyticsViewItemsMarketingInstrumentsMiddleware(dependencies.analytics, arguments),
            SendViewedMediaAnalyticsMiddleware(dependencies.analytics),
            FakeDoorMiddleware(dependencies.analytics, arguments),
            ChangeMissionMiddleware(),
            FakeDoorAnalyticsMiddleware(dependencies.analytics, arguments),
            CustomQuantityMiddleware(CustomQuantityMiddlewareAdapter(arguments)),
            CustomQuantityMiddleware(CustomQuantitySelectionMiddlewareAdapter()),
            CustomQuantityMiddleware(CustomQuantityRecommendationMiddlewareAdapter()),
            CustomQuantityChangeMiddleware(CustomQtyChangeMiddlewareAdapter(dependencies.customQtyDataSource))
        )

        // Paging middlewares come from the shared creator and are later spread into
        // listingMiddlewares. The first-page adapter receives the listing, goods and carousel
        // repositories, the arguments, cart cache, mapper, goals analytics and analytics. The
        // next-page adapter gets the listing repository, cart cache, mapper and arguments. The
        // decide adapter takes no constructor inputs.
        val pagesMiddlewares = GoodsListingMiddlewareCreator.createPagesMiddlewares(
            GetFirstPageGoodsMiddlewareAdapter(
                goodsListingRepository,
                dependencies.goodsRepository,
                dependencies.cachedGoodsDetailsCarouselRepository,
                arguments,
                dependencies.cartCache,
                goodsMapper,
                dependencies.goalsAnalytics,
                dependencies.analytics
            ),
            DecideGetNextPageGoodsMiddlewareAdapter(),
            GetNextPageGoodsMiddlewareAdapter(goodsListingRepository, dependencies.cartCache, goodsMapper, arguments)
        )

        val appliedFiltersLocalRepository = dependencies.appliedFiltersLocalRepository
        // Chip selection gets the applied-filters repository plus an adapter holding the router,
        // analytics and arguments. The filters-and-sort middlewares below are also given
        // dependencies.appliedFiltersLocalRepository, so chips and filters are wired to the
        // repository from the same dependencies property.
        val chipsSelectedMiddleware = ChipsSelectedMiddleware(
            appliedFiltersLocalRepository,
            ChipsSelectedMiddlewareAdapter(dependencies.router, dependencies.analytics, arguments)
        )

        val catalogGoodsSortTypeLocalRepository = dependencies.catalogGoodsSortTypeLocalRepository
        // Both sort repositories are read, but only one of their flows is used. The choice is made
        // once per get() call from arguments.listingName.
        val seenBeforeGoodsSortTypeLocalRepository = dependencies.seenBeforeGoodsSortTypeLocalRepository
        // Recently seen goods keep their own sort type, separate from the catalog one
        val selectedSortTypeFlow = if (arguments.listingName == GoodsListingName.RECENTLY_SEEN) {
            // RECENTLY_SEEN takes the seen-before repository's flow.
            seenBeforeGoodsSortTypeLocalRepository.selectedSortTypeFlow
        } else {
            // Any other listing name takes the catalog sort flow.
            catalogGoodsSortTypeLocalRepository.selectedSortTypeFlow
        }
        // Filters and sort middlewares come back as a spreadable array. The sort adapter wraps
        // only the flow chosen above, so a built model keeps the same sort source for its whole
        // life.
        val filtersAndSortMiddlewares = GoodsListingMiddlewareCreator.createFiltersAndSortMiddleware(
            dependencies.appliedFiltersLocalRepository,
            AppliedFiltersMiddlewareAdapter(),
            SelectedSortTypeMiddlewareAdapter(selectedSortTypeFlow)
        )

        // Built with the common adapter and null as its second argument. In the final order it
        // sits after the filter middlewares and before the cart middlewares.
        val restartRequestOnErrorMiddleware =
            RestartRequestOnErrorMiddleware(RestartRequestOnErrorMiddlewareCommonAdapter(), null)

        // The creator receives the favorites, cart, cleaned-cart, stamps, count-checker,
        // goods-to-order checker and navigate-source dependencies, plus four adapters. The
        // favorite click and cart item adapters are built here with the router and arguments, a
        // favorite change listener adapter is built with no inputs, and
        // cartListenerMiddlewareAdapter is passed as is.
        val cartMiddlewares = GoodsListingMiddlewareCreator.createCartMiddlewares(
            dependencies.favoritesRepository,
            dependencies.cartRepository,
            dependencies.cartCleanedRepository,
            dependencies.cartCache,
            dependencies.stampsRepository,
            dependencies.lastGoodCountChecker,
            dependencies.shouldShowGoodsToOrderChecker,
            dependencies.navigateSourceToCartRepository,
            FavoriteClickMiddlewareAdapter(dependencies.router, arguments),
            FavoriteChangeListenerMiddlewareAdapter(),
            CartItemMiddlewareAdapter(arguments, dependencies.cartCache, dependencies.router),
            cartListenerMiddlewareAdapter
        )

        // Two StartGoodsOperationMiddleware instances share the cart repository, both checkers and
        // the navigate-source repository, and differ only in their adapter. This one takes the
        // recommendation item adapter and the one below takes the selections item adapter. Both
        // adapters receive the arguments, cart cache, router and toggles repository.
        val recommendationOperationMiddleware = StartGoodsOperationMiddleware(
            dependencies.cartRepository,
            dependencies.lastGoodCountChecker,
            dependencies.shouldShowGoodsToOrderChecker,
            RecommendationItemOperationMiddlewareAdapter(
                arguments,
                dependencies.cartCache,
                dependencies.router,
                dependencies.togglesRepository
            ),
            dependencies.navigateSourceToCartRepository
        )
        val selectionsOperationMiddleware = StartGoodsOperationMiddleware(
            dependencies.cartRepository,
            dependencies.lastGoodCountChecker,
            dependencies.shouldShowGoodsToOrderChecker,
            SelectionsItemOperationMiddlewareAdapter(
                arguments,
                dependencies.cartCache,
                dependencies.router,
                dependencies.togglesRepository
            ),
            dependencies.navigateSourceToCartRepository
        )

        // The spread order sets the tail of the final ordering: chips, paging, filters and sort,
        // error restart, cart, then the recommendation and selections operation middlewares.
        // Spreading flattens the creator arrays, so each middleware becomes its own element rather
        // than a nested array.
        val listingMiddlewares = arrayOf(
            chipsSelectedMiddleware,
            *pagesMiddlewares,
            *filtersAndSortMiddlewares,
            restartRequestOnErrorMiddleware,
            *cartMiddlewares,
            recommendationOperationMiddleware,
            selectionsOperationMiddleware
        )
        // Adding an array to a Set yields a Set that keeps the left side's order and appends the
        // array elements in order. As before, any element equal to one already present is not
        // added again.
        val middlewares = withCustomQuantityMiddlewares + listingMiddlewares

        val togglesRepository = dependencies.togglesRepository
        // Falls back to DeliveryType.delivery when cachedDeliveryModeData?.type evaluates to null,
        // for example when no delivery mode data is cached. The value is read once here, so the
        // model receives the delivery type current at build time.
        val deliveryType =
            dependencies.addressesService.cachedDeliveryModeData?.type ?: DeliveryType.delivery
        // The combined set's element type is inferred from many unrelated middleware classes, so
        // it is cast to the function type the model expects, which takes the effect flow and the
        // state flow and returns an effect flow. Copying into a LinkedHashSet keeps the built
        // order. Each toggle is evaluated once here. The discount-filter flag is true only when
        // both the experiment toggle and arguments.isDiscountFilterShown are true, and the
        // argument is not read when the toggle returns false.
        @Suppress("UNCHECKED_CAST")
        return GoodsListingModel(
            LinkedHashSet(middlewares as Set<(Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect>>),
            dependencies.dispatchers,
            dependencies.logger,
            arguments,
            togglesRepository.newPromoV3Override(),
            togglesRepository.expNewPromoNetwork(),
            togglesRepository.newPromoNetwork(),
            togglesRepository.expFilterDiscountv2() && arguments.isDiscountFilterShown,
            togglesRepository.isCtBanners(),
            selectionCarouselForCatalog(togglesRepository),
            dependencies.brandConfigProvider,
            deliveryType
        )
    }
}

/**
 * Adapts the listing MVI to the CMS places reload middleware. Only a
 * GoodsListingEffect.Items.FirstPage.Request maps to CmsPlacesReloadAction.LoadIfNeeded, and every
 * other effect maps to null. For a given state, the load parameters combine the catalog level 3
 * screen key, that state's cmsPlacesPageKey and arguments.parentId as the category id. The
 * arguments are captured once, while the page key is taken from whichever state is passed in.
 */
@Suppress("UNUSED_PARAMETER")
private fun createCmsPlacesReloadMiddleware(
    factory: CmsPlacesReloadMiddlewareFactory,
    dependencies: CatalogDependencies,
    arguments: GoodsListingArguments
) = factory.create<GoodsListingEffect, GoodsListingState>(
    internalEffectToCmsReloadAction = { effect ->
        if (effect is GoodsListingEffect.Items.FirstPage.Request) CmsPlacesReloadAction.LoadIfNeeded else null
    },
    stateToParams = { state ->
        CmsPlacesLoadParams(
            screenKey = CmsKnownPlacesScreen.CATALOG_LEVEL_3.screenKey,
            pageKey = state.cmsPlacesPageKey,
            categoryId = arguments.parentId,
        )
    },
)
