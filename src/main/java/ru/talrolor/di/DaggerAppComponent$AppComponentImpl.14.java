package ru.talrolor.di;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.services.api.availability.ServicesApiAvailability;
import com.lansatec.personalpromo.di.network.PersonalPromoNetworkModule_ProvideCatalogApi$diFactory;
import com.torletor.platform.camera.android.BarcodeAnalyzerFactory;
import com.torletor.platform.camera.bridge.di.BarcodeBridgeAnalyzerModule;
import com.torletor.platform.camera.bridge.di.BarcodeBridgeAnalyzerModule_ProvideBarcodeAnalyzerFactory$camera_bridgeFactory;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.OnesAddedToCartRepository;
import com.torletor.platform.cart.android.di.CoreCartModule;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideLastGoodCountChecker$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideShouldShowGoodsToOrderChecker$cart_androidFactory;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.catalog.datasource.OnboardingCustomQtyDataSource;
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy;
import com.torletor.platform.cms.constructor.core.models.places.registry.CmsPlacesRegistryReader;
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator;
import com.torletor.platform.cms.constructor.host.android.di.CmsHostAppModule_ProvideCmsConstructorAutoReloadPoliciesFactory;
import com.torletor.platform.cms.constructor.host.android.di.widget.CmsConstructorCoordinatorModule_ProvideCoordinatorFactory;
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorCoordinatorImpl;
import com.torletor.platform.cms.constructor.places.CmsPlaceLoadGenerationTracker;
import com.torletor.platform.cms.constructor.places.PlacesLoadExecutor;
import com.torletor.platform.cms.constructor.places.di.CmsPlacesAppModule_ProvideCmsPlaceLoadGenerationTrackerFactory;
import com.torletor.platform.cms.constructor.places.di.CmsPlacesAppModule_ProvidePlacesLoadExecutorFactory;
import com.torletor.platform.coupons.repository.ScratchCardScanRepository;
import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlowRepository;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.goods.CachedGoodsCategoriesRepository;
import com.torletor.platform.goods.CachedGoodsDetailsRecommendationRepository;
import com.torletor.platform.goods.CustomQtyOnboardingRepository;
import com.torletor.platform.goods.android.GoodsMapper;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule_ProvideCachedGoodsDetailsRecommendationRepository$goods_androidFactory;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.goods.di.datasource.GoodsDataSourceModule;
import com.torletor.platform.goods.di.datasource.GoodsDataSourceModule_ProvideCustomQtyDataSourceFactory;
import com.torletor.platform.listing.android.data.GoodsListingNetInterface;
import com.torletor.platform.listing.android.di.ListingRepositoryModule;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideActionSortTypeLocalRepositoryFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideAppliedFiltersLocalRepositoryFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideCachedGoodsCategoriesRepositoryFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideCatalogGoodsSortTypeLocalRepositoryFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideFiltersOneClickErrorRepositoryFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideGoodsCatalogNetInterfaceFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideGoodsListingRepositoryFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideMyChooseGoodsSortTypeLocalRepositoryFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideSearchGoodsSortTypeLocalRepositoryFactory;
import com.torletor.platform.listing.android.di.ListingRepositoryModule_ProvideSeenBeforeGoodsSortTypeLocalRepositoryFactory;
import com.torletor.platform.listing.android.repository.ActionSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository;
import com.torletor.platform.listing.android.repository.CatalogGoodsSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.FiltersOneClickErrorRepository;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.listing.android.repository.MyChooseGoodsSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.SeenBeforeGoodsSortTypeLocalRepository;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;
import com.torletor.platform.preferences.DataStoreApi;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedRecentOrdersRepository;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharedFlow;
import ru.talrolor.kmp.di.KmpAddressModule_ProvideSelectedAddressDataSourceFactory;
import ru.talrolor.kmp.di.KmpFavoritesModule_ProvideFavoritesRepositoryFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;
import ru.talrolor.ui.catalog.di.GoodsCategoriesModule;
import ru.talrolor.ui.catalog.di.GoodsCategoriesModule_ProvideOnboardingCustomQtyDataSourceFactory;
import ru.talrolor.ui.core.di.UserModule_ProvideCachedRecentOrdersRepositoryFactory;
import ru.talrolor.ui.coupons.di.CouponsRepositoryModule;
import ru.talrolor.ui.coupons.di.CouponsRepositoryModule_ProvideScratchCardScanRepositoryFactory;
import ru.talrolor.ui.coupons.di.CouponsRepositoryModule_ProvideStartedScreenTransferFlowRepositoryFactory;
import ru.talrolor.ui.goods.di.CustomQtyOnboardingModule;
import ru.talrolor.ui.goods.di.CustomQtyOnboardingModule_ProvideCustomQtyOnboardingRepositoryFactory;

// Generated dependency-injection component. initialize21 wires the providers for the app's
// catalog, listing, coupon, cart and CMS places repositories from the given modules.
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
    public Provider<ActionSortTypeLocalRepository> provideActionSortTypeLocalRepositoryProvider;
    public Provider<AppliedFiltersLocalRepository> provideAppliedFiltersLocalRepositoryProvider;
    public Provider<BarcodeAnalyzerFactory> provideBarcodeAnalyzerFactory$camera_bridgeProvider;
    public Provider<CachedGoodsCategoriesRepository> provideCachedGoodsCategoriesRepositoryProvider;
    public Provider<CachedGoodsDetailsRecommendationRepository> provideCachedGoodsDetailsRecommendationRepository$goods_androidProvider;
    public Provider<CachedRecentOrdersRepository> provideCachedRecentOrdersRepositoryProvider;
    public Provider<CatalogGoodsSortTypeLocalRepository> provideCatalogGoodsSortTypeLocalRepositoryProvider;
    public Provider<SharedFlow<CmsReloadPolicy.Auto>> provideCmsConstructorAutoReloadPoliciesProvider;
    public Provider<CmsPlaceLoadGenerationTracker> provideCmsPlaceLoadGenerationTrackerProvider;
    public Provider<CmsConstructorCoordinator> provideCoordinatorProvider;
    public Provider<CustomQtyDataSource> provideCustomQtyDataSourceProvider;
    public Provider<CustomQtyOnboardingRepository> provideCustomQtyOnboardingRepositoryProvider;
    public Provider<FavoritesRepository> provideFavoritesRepositoryProvider;
    public Provider<FiltersOneClickErrorRepository> provideFiltersOneClickErrorRepositoryProvider;
    public Provider<GoodsListingNetInterface> provideGoodsCatalogNetInterfaceProvider;
    public Provider<GoodsListingRepository> provideGoodsListingRepositoryProvider;
    public Provider<LastGoodCountChecker> provideLastGoodCountChecker$cart_androidProvider;
    public Provider<MyChooseGoodsSortTypeLocalRepository> provideMyChooseGoodsSortTypeLocalRepositoryProvider;
    public Provider<OnboardingCustomQtyDataSource> provideOnboardingCustomQtyDataSourceProvider;
    public Provider<OnesAddedToCartRepository> provideOnesAddedToCartRepositoryProvider;
    public Provider<PlacesLoadExecutor> providePlacesLoadExecutorProvider;
    public Provider<ScratchCardScanRepository> provideScratchCardScanRepositoryProvider;
    public Provider<SearchGoodsSortTypeLocalRepository> provideSearchGoodsSortTypeLocalRepositoryProvider;
    public Provider<SeenBeforeGoodsSortTypeLocalRepository> provideSeenBeforeGoodsSortTypeLocalRepositoryProvider;
    public Provider<ShouldShowGoodsToOrderChecker> provideShouldShowGoodsToOrderChecker$cart_androidProvider;
    public Provider<StartedScreenTransferCouponFlowRepository> provideStartedScreenTransferFlowRepositoryProvider;
    public final Provider<AppDispatchers> provideAppDispatchersProvider;
    /**
     * DelegateFactory lets a provider be handed to other factories before its real delegate
     * exists, which is how Dagger breaks dependency cycles. Its get() fails until setDelegate has
     * been called.
     */
    public final DelegateFactory provideLentaLoggerProvider;
    public final Provider<CoroutineScope> provideAppScopeProvider;
    public final DelegateFactory provideAppContainerProvider;
    public final Provider<TogglesRepository> provideTogglesRepositoryProvider;
    public final Provider<CartModeRepository> provideCartModeRepositoryProvider;
    public final Provider<CartCache> provideCartCacheProvider;
    public final Provider<DataStoreApi> provideDataStoreApiProvider;
    public final Provider<AddressesService> provideAddressesServiceProvider;
    public final Provider<ServicesApiAvailability> provideServicesApiAvailabilityProvider;
    public final KmpAddressModule_ProvideSelectedAddressDataSourceFactory provideSelectedAddressDataSourceProvider;
    public final DelegateFactory provideNetClientConfig$lentaonlineProvider;
    public final AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory provideAuthStatusRepositoryProvider;
    public final Provider<CmsPlacesRegistryReader> provideCmsPlacesRegistryReaderProvider;
    public final PersonalPromoNetworkModule_ProvideCatalogApi$diFactory provideCatalogApi$diProvider;
    public final Provider<GoodsMapper> provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider;
    public final Provider<CmsConstructorCoordinatorImpl> provideCoordinatorImplProvider;
    public final RetrofitFactoryModule_ProvideRetrofitFactoryFactory provideRetrofitFactoryProvider;

    /**
     * Only wires providers here; nothing is built yet. Each DoubleCheck provider creates its
     * object on the first get() and then returns that same instance for the life of this
     * component. Each factory keeps the provider it is given at construction, so every field read
     * here must already be assigned when this runs. A field still null at that point stays null
     * inside the factory.
     */
    public final void initialize21(GoodsCategoriesModule goodsCategoriesModule, GoodsDataSourceModule goodsDataSourceModule,
            CustomQtyOnboardingModule customQtyOnboardingModule, CoreCartModule coreCartModule, GoodsRepositoriesModule goodsRepositoriesModule,
            ListingRepositoryModule listingRepositoryModule, BarcodeBridgeAnalyzerModule barcodeBridgeAnalyzerModule, CouponsRepositoryModule couponsRepositoryModule) {
        // These local repositories take no module instance and no dependencies, so their factories
        // are created with no arguments. DoubleCheck turns each into a single instance shared
        // across the component. Screens that inject the same sort or filter repository therefore
        // see the same state.
        this.provideAppliedFiltersLocalRepositoryProvider = DoubleCheck.provider(new ListingRepositoryModule_ProvideAppliedFiltersLocalRepositoryFactory());
        this.provideCatalogGoodsSortTypeLocalRepositoryProvider = DoubleCheck.provider(new ListingRepositoryModule_ProvideCatalogGoodsSortTypeLocalRepositoryFactory());
        this.provideSeenBeforeGoodsSortTypeLocalRepositoryProvider = DoubleCheck.provider(new ListingRepositoryModule_ProvideSeenBeforeGoodsSortTypeLocalRepositoryFactory());
        this.provideSearchGoodsSortTypeLocalRepositoryProvider = DoubleCheck.provider(new ListingRepositoryModule_ProvideSearchGoodsSortTypeLocalRepositoryFactory());
        this.provideMyChooseGoodsSortTypeLocalRepositoryProvider = DoubleCheck.provider(new ListingRepositoryModule_ProvideMyChooseGoodsSortTypeLocalRepositoryFactory());
        // provideAppContainerProvider is a DelegateFactory. Passing it here is valid even if its
        // delegate is set later, as long as no one calls get() first.
        this.provideFavoritesRepositoryProvider = DoubleCheck.provider(new KmpFavoritesModule_ProvideFavoritesRepositoryFactory(this.provideAppContainerProvider));
        this.provideBarcodeAnalyzerFactory$camera_bridgeProvider = DoubleCheck.provider(new BarcodeBridgeAnalyzerModule_ProvideBarcodeAnalyzerFactory$camera_bridgeFactory(barcodeBridgeAnalyzerModule, this.provideServicesApiAvailabilityProvider));
        this.provideLastGoodCountChecker$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideLastGoodCountChecker$cart_androidFactory(coreCartModule, this.provideCartCacheProvider, this.provideCartModeRepositoryProvider));
        // provideOnesAddedToCartRepositoryProvider is read but not assigned in this method. It
        // must already hold its provider before initialize21 is called, or this checker's factory
        // keeps null.
        this.provideShouldShowGoodsToOrderChecker$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideShouldShowGoodsToOrderChecker$cart_androidFactory(coreCartModule, this.provideOnesAddedToCartRepositoryProvider, this.provideCartModeRepositoryProvider));
        // Built from the Retrofit factory provider on first request. Because it is cached, the
        // listing repository and any other consumer share one net interface.
        this.provideGoodsCatalogNetInterfaceProvider = DoubleCheck.provider(new ListingRepositoryModule_ProvideGoodsCatalogNetInterfaceFactory(listingRepositoryModule, this.provideRetrofitFactoryProvider));
        this.provideCachedGoodsCategoriesRepositoryProvider = DoubleCheck.provider(new ListingRepositoryModule_ProvideCachedGoodsCategoriesRepositoryFactory());
        // This factory keeps the net interface and cached categories providers assigned just
        // above. Moving this assignment ahead of them would pass null into the factory. The logger
        // and net client config arguments are DelegateFactory instances, so they may be passed
        // before their delegate is set. Calling get() on one before that throws.
        this.provideGoodsListingRepositoryProvider = DoubleCheck.provider(new ListingRepositoryModule_ProvideGoodsListingRepositoryFactory(listingRepositoryModule, this.provideAppDispatchersProvider, this.provideNetClientConfig$lentaonlineProvider, this.provideGoodsCatalogNetInterfaceProvider, this.provideCatalogApi$diProvider, this.provideLentaLoggerProvider, this.provideTogglesRepositoryProvider, this.provideCachedGoodsCategoriesRepositoryProvider, this.provideCartCacheProvider, this.provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider));
        // InstanceHolder.INSTANCE is a shared factory for a binding with no inputs. Wrapping it in
        // DoubleCheck still caches one repository per component.
        this.provideCachedRecentOrdersRepositoryProvider = DoubleCheck.provider(UserModule_ProvideCachedRecentOrdersRepositoryFactory.InstanceHolder.INSTANCE);
        this.provideCachedGoodsDetailsRecommendationRepository$goods_androidProvider = DoubleCheck.provider(new GoodsRepositoriesModule_ProvideCachedGoodsDetailsRecommendationRepository$goods_androidFactory());
        this.provideActionSortTypeLocalRepositoryProvider = DoubleCheck.provider(new ListingRepositoryModule_ProvideActionSortTypeLocalRepositoryFactory());
        this.provideScratchCardScanRepositoryProvider = DoubleCheck.provider(new CouponsRepositoryModule_ProvideScratchCardScanRepositoryFactory());
        this.provideStartedScreenTransferFlowRepositoryProvider = DoubleCheck.provider(new CouponsRepositoryModule_ProvideStartedScreenTransferFlowRepositoryFactory());
        this.provideFiltersOneClickErrorRepositoryProvider = DoubleCheck.provider(new ListingRepositoryModule_ProvideFiltersOneClickErrorRepositoryFactory());
        this.provideCustomQtyDataSourceProvider = DoubleCheck.provider(new GoodsDataSourceModule_ProvideCustomQtyDataSourceFactory());
        this.provideOnboardingCustomQtyDataSourceProvider = DoubleCheck.provider(new GoodsCategoriesModule_ProvideOnboardingCustomQtyDataSourceFactory(goodsCategoriesModule, this.provideDataStoreApiProvider, this.provideAppDispatchersProvider));
        // Keeps the onboarding data source provider assigned just above, so this line must stay
        // after it.
        this.provideCustomQtyOnboardingRepositoryProvider = DoubleCheck.provider(new CustomQtyOnboardingModule_ProvideCustomQtyOnboardingRepositoryFactory(customQtyOnboardingModule, this.provideOnboardingCustomQtyDataSourceProvider, this.provideTogglesRepositoryProvider));
        // Consumers ask for the CmsConstructorCoordinator interface, and this binding forwards to
        // the impl provider. DoubleCheck caches the first result, so the places executor and every
        // other consumer share one coordinator per component.
        this.provideCoordinatorProvider = DoubleCheck.provider(new CmsConstructorCoordinatorModule_ProvideCoordinatorFactory(this.provideCoordinatorImplProvider));
        // The tracker also takes no inputs. Because it is cached, the executor below and any other
        // consumer see one shared tracker.
        this.provideCmsPlaceLoadGenerationTrackerProvider = DoubleCheck.provider(CmsPlacesAppModule_ProvideCmsPlaceLoadGenerationTrackerFactory.InstanceHolder.INSTANCE);
        // Keeps the coordinator and generation tracker providers, so both of those assignments
        // must stay ahead of this one.
        this.providePlacesLoadExecutorProvider = DoubleCheck.provider(new CmsPlacesAppModule_ProvidePlacesLoadExecutorFactory(this.provideCoordinatorProvider, this.provideCmsPlacesRegistryReaderProvider, this.provideCmsPlaceLoadGenerationTrackerProvider));
        // Cached so that every consumer receives the same SharedFlow, created once on first
        // request, rather than a new flow per injection. It keeps the app scope, addresses, auth
        // status and selected address providers, all assigned before this method.
        this.provideCmsConstructorAutoReloadPoliciesProvider = DoubleCheck.provider(new CmsHostAppModule_ProvideCmsConstructorAutoReloadPoliciesFactory(this.provideAppScopeProvider, this.provideAddressesServiceProvider, this.provideAuthStatusRepositoryProvider, this.provideSelectedAddressDataSourceProvider));
    }
}
