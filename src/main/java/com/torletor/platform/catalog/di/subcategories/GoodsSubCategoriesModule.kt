/*
 * Supplies the Dagger wiring for the goods subcategories screen. A nested module builds a
 * GoodsSubCategoriesModel from the screen arguments and CatalogDependencies. It hands the model an
 * insertion-ordered set of middlewares, along with dispatchers, logger, cart cache and a banner
 * flag. A subcomponent installs that module and takes its public shape and factory from
 * GoodsSubCategoriesComponent. The CMS places reload middleware joins the set last.
 */
package com.torletor.platform.catalog.di.subcategories

import com.torletor.platform.cart.middleware.GetCustomSearchHintMiddleware
import com.torletor.platform.catalog.di.CatalogDependencies
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesArguments
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesComponent
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesModel
import com.torletor.platform.catalog.subcategories.mvi.middleware.AnalyticsMiddleware
import com.torletor.platform.catalog.subcategories.mvi.middleware.BannerScrollObserverMiddleware
import com.torletor.platform.catalog.subcategories.mvi.middleware.BannerVisibilityChangeMiddleware
import com.torletor.platform.catalog.subcategories.mvi.middleware.GetCustomSearchHintMiddlewareAdapter
import com.torletor.platform.catalog.subcategories.mvi.middleware.GetSubCategoriesMiddleware
import com.torletor.platform.catalog.subcategories.mvi.middleware.LifecycleObserverMiddleware
import com.torletor.platform.catalog.subcategories.mvi.middleware.NavigateToListingMiddleware
import com.torletor.platform.receivemethod.mapper.currentShopMarketType
import com.torletor.platform.receivemethod.mapper.searchHintRefreshTriggers
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import kotlinx.coroutines.flow.filterNotNull

@Module
class GoodsSubCategoriesModule {

    /**
     * Internal, and used here only by the subcomponent below, which installs it.
     */
    @Module
    internal class GoodsSubCategoriesInteractorModule {

        /**
         * Has no scope annotation, so Dagger runs it anew for each request of
         * GoodsSubCategoriesModel. Arguments and dependencies are not provided in this module and
         * must be bound elsewhere in the graph.
         */
        @Provides
        fun providesInteractor(
            arguments: GoodsSubCategoriesArguments,
            dependencies: CatalogDependencies
        ): GoodsSubCategoriesModel {
            // The linked set keeps the order written here and drops an element equal to one
            // already in it; it is typed as Any so middlewares of unrelated types fit. The market
            // type provider and CMS isEnabled lambdas read their values on each call, whereas
            // banners takes the toggle once, when the model is built. listOfNotNull turns a
            // missing factory into an empty list, so addAll then adds nothing.
            return GoodsSubCategoriesModel(
                middlewares = linkedSetOf<Any>(
                    AnalyticsMiddleware(
                        catalogAnalytics = dependencies.analytics,
                        goodsCategoriesDataSource = dependencies.goodsCategoriesDataSource,
                        arguments = arguments,
                        deeplinkSourceCache = dependencies.deeplinkSourceCache,
                    ),
                    LifecycleObserverMiddleware(),
                    GetSubCategoriesMiddleware(
                        arguments = arguments,
                        goodsCategoriesDataSource = dependencies.goodsCategoriesDataSource
                    ),
                    NavigateToListingMiddleware(
                        analytics = dependencies.analytics,
                        router = dependencies.router,
                        arguments = arguments
                    ),
                    GetCustomSearchHintMiddleware(
                        cartRepository = dependencies.cartRepository,
                        togglesRepository = dependencies.togglesRepository,
                        adapter = GetCustomSearchHintMiddlewareAdapter(),
                        marketTypeProvider = { dependencies.addressesService.currentShopMarketType() },
                        extraTriggers = dependencies.addressesService.searchHintRefreshTriggers().filterNotNull(),
                    ),
                    BannerScrollObserverMiddleware(),
                    BannerVisibilityChangeMiddleware(catalogAnalytics = dependencies.analytics),
                ).apply {
                    // The CMS reload middleware is only added when the factory is available
                    addAll(
                        listOfNotNull(
                            dependencies.cmsPlacesReloadMiddlewareFactory?.create(
                                internalEffectToCmsReloadAction = InitEffectToLoadIfNeededMapper(),
                                stateToParams = CmsPlacesLoadParamsMapper(arguments),
                                isEnabled = { dependencies.togglesRepository.expCatalogNewWidgetsCms() },
                            )
                        )
                    )
                },
                dispatchers = dependencies.dispatchers,
                logger = dependencies.logger,
                arguments = arguments,
                banners = dependencies.togglesRepository.isCtBanners(),
                cartCache = dependencies.cartCache,
            )
        }
    }

    /**
     * Installs only the interactor module, so the model is the one binding this subcomponent adds
     * itself.
     */
    @Subcomponent(
        modules = [GoodsSubCategoriesInteractorModule::class]
    )
    interface GoodsSubCategoriesSubComponent : GoodsSubCategoriesComponent {

        /**
         * Dagger uses the create method inherited from GoodsSubCategoriesComponent.Factory as this
         * subcomponent's factory method.
         */
        @Subcomponent.Factory
        interface Factory : GoodsSubCategoriesComponent.Factory
    }

}
