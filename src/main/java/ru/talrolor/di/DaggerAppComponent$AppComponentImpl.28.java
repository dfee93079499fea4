package ru.talrolor.di;
import android.content.Context;

import com.lansatec.addpet.di.AddPetDependencies;
import com.lansatec.addpet.di.AddPetModule_ProvidesIntoMapFactory;
import com.lansatec.addpet.di.AddPetModule_ProvidesModuleDependenciesFactory;
import com.lansatec.addpet.di.AddPetModule_ProvidesMyModuleApiFactory;
import com.lansatec.addpet.repository.AddingPetRepository;
import com.lansatec.cardnumberone.di.CardOneNavigationModule_ProvideCardOneNavigatorFactory;
import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.kmp.addpet.AddPetFeature;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.availableDiscounts.di.AvailableDiscountsModule_ProvidesIntoMapFactory;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cms.constructor.core.android.di.CoreCmsConstructorRepositoryModule_ProvideWidgetPayloadSourceFactory;
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.cms.constructor.entity.WidgetType;
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository;
import com.torletor.platform.cms.constructor.widgets.coupons.android.di.widget.CmsCouponsEnsureRouteFactoryModule_ProvideEnsureRouteFactoryFactory;
import com.torletor.platform.cms.constructor.widgets.goods.di.CmsGoodsWidgetLazyEntrypointModule_ProvideSelectionGoodsLazyEntrypointFactory;
import com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.widget.CmsPersonalPromoEnsureRouteFactoryModule_ProvideEnsureRouteFactoryFactory;
import com.torletor.platform.cms.constructor.widgets.stories.analytics.CmsStoriesWidgetAnalytics;
import com.torletor.platform.cms.constructor.widgets.stories.android.di.CmsStoriesWidgetAnalyticsModule_ProvideCmsStoriesWidgetAnalyticsFactory;
import com.torletor.platform.cms.constructor.widgets.stories.android.di.CmsStoriesWidgetAppModule_ProvideStoriesPreloadHookFactory;
import com.torletor.platform.cms.constructor.widgets.stories.android.di.CmsStoriesWidgetAppModule_ProvidesCmsStoriesWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.stories.android.di.CmsStoriesWidgetDependencies;
import com.torletor.platform.inappstories.ScreenOverlayBridge;
import com.torletor.platform.inappstories.di.InAppStoriesModule_ProvideFullScreenReceiveMethodContextProviderFactory;
import com.torletor.platform.inappstories.di.InAppStoriesModule_ProvideInAppStoryReaderCoordinator$androidFactory;
import com.torletor.platform.inappstories.di.InAppStoriesModule_ProvideLoadFullScreenUseCaseFactory;
import com.torletor.platform.inappstories.di.InAppStoriesModule_ProvideStoriesInitialiseMiddlewareBuilderFactory;
import com.torletor.platform.inappstories.fullscreen.FullScreenReceiveMethodContextProvider;
import com.torletor.platform.inappstories.fullscreen.LoadFullScreenUseCase;
import com.torletor.platform.inappstories.initialization.InAppStorySdkInitializer;
import com.torletor.platform.inappstories.mvi.middleware.StoriesInitialiseMiddleware;
import com.torletor.platform.inappstories.repository.StoriesRepository;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.orderstatus.api.OrderStatusApi;
import com.torletor.platform.orderstatus.di.OrderStatusModule;
import com.torletor.platform.orderstatus.di.OrderStatusModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.overlay.orchestrator.StoreAutodetectionSheetRepository;
import com.torletor.platform.profile.analytics.ProfileAnalytics;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionAnalytics;
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionAnalyticsSourceProvider;
import com.torletor.platform.storeautodetection.di.StoreAutodetectionDependencies;
import com.torletor.platform.storeautodetection.di.StoreAutodetectionModule_ProvidesIntoMapFactory;
import com.torletor.platform.storeautodetection.di.StoreAutodetectionModule_ProvidesStoreAutodetectionApiFactory;
import com.torletor.platform.storeautodetection.di.StoreAutodetectionModule_ProvidesStoreAutodetectionDependenciesFactory;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.LinkedHashMap;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideAddPetFactory;
import ru.talrolor.navigation.core.store.NavigationStateStore;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;
import ru.talrolor.ui.orderstatus.di.OrderStatusApiModule_ProvideOrderStatusApiFactory;
import ru.talrolor.ui.orderstatus.di.OrderStatusApiModule_ProvideOrderStatusApiIntoMapFactory;
import ru.talrolor.ui.storeautodetection.di.StoreAutodetectionAnalyticsModule_ProvideStoreAutodetectionAnalyticsFactory;
import ru.talrolor.ui.storeautodetection.di.StoreAutodetectionAnalyticsModule_ProvideStoreAutodetectionAnalyticsSourceProviderFactory;
import ru.talrolor.ui.storeautodetection.di.StoreAutodetectionSheetStateModule_ProvideStoreAutodetectionSheetRepositoryFactory;

/**
 * Holds the app-level bindings. Final fields must be assigned in the constructor. The non-final
 * ones are filled in by the initialize methods, so their order of calls decides which fields are
 * still null.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
    public MapFactory mapOfWidgetTypeAndCmsWidgetEnsureRouteFactoryProvider;
    public MapFactory mapOfWidgetTypeAndCmsWidgetLazyEntrypointProvider;
    public MapFactory mapOfWidgetTypeAndCmsWidgetPreloadHookProvider;
    public Provider<AddPetFeature> provideAddPetProvider;
    public Provider<AddingPetRepository> provideAddingPetRepositoryProvider;
    public Provider<CartRepository> provideCartRepository$cart_androidProvider;
    public Provider<CmsConstructorWidgetsReader> provideCmsConstructorWidgetsReaderProvider;
    public Provider<CmsStoriesWidgetAnalytics> provideCmsStoriesWidgetAnalyticsProvider;
    public Provider<FullScreenReceiveMethodContextProvider> provideFullScreenReceiveMethodContextProvider;
    public Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider;
    public InAppStoriesModule_ProvideInAppStoryReaderCoordinator$androidFactory provideInAppStoryReaderCoordinator$androidProvider;
    public Provider<InAppStorySdkInitializer> provideInAppStorySdkInitializer$androidProvider;
    public Provider<LoadFullScreenUseCase> provideLoadFullScreenUseCaseProvider;
    public OrderStatusApiModule_ProvideOrderStatusApiIntoMapFactory provideOrderStatusApiIntoMapProvider;
    public Provider<OrderStatusApi> provideOrderStatusApiProvider;
    public Provider<ProfileAnalytics> provideProfileAnalyticsProvider;
    public Provider<ScreenOverlayBridge> provideScreenOverlayBridgeProvider;
    public Provider<StoreAutodetectionAnalytics> provideStoreAutodetectionAnalyticsProvider;
    public Provider<StoreAutodetectionAnalyticsSourceProvider> provideStoreAutodetectionAnalyticsSourceProvider;
    public Provider<StoreAutodetectionSheetRepository> provideStoreAutodetectionSheetRepositoryProvider;
    public Provider<StoriesInitialiseMiddleware.Builder> provideStoriesInitialiseMiddlewareBuilderProvider;
    public CmsStoriesWidgetAppModule_ProvideStoriesPreloadHookFactory provideStoriesPreloadHookProvider;
    public Provider<StoriesRepository> provideStoriesRepositoryProvider;
    public Provider<CmsWidgetPayloadSource> provideWidgetPayloadSourceProvider;
    public CardOneNavigationModule_ProvideCardOneNavigatorFactory providesAvailableDiscountsApiProvider;
    public Provider<CmsStoriesWidgetDependencies> providesCmsStoriesWidgetDependenciesProvider;
    public AvailableDiscountsModule_ProvidesIntoMapFactory providesIntoMapProvider35;
    public StoreAutodetectionModule_ProvidesIntoMapFactory providesIntoMapProvider36;
    public AddPetModule_ProvidesIntoMapFactory providesIntoMapProvider37;
    public Provider<AddPetDependencies> providesModuleDependenciesProvider6;
    public Provider<StoreAutodetectionDependencies> providesStoreAutodetectionDependenciesProvider;
    public final Provider<Context> provideApplicationContextProvider;
    public final Provider<AppDispatchers> provideAppDispatchersProvider;
    /**
     * A DelegateFactory can be handed to other factories before its real delegate is set, which
     * lets bindings depend on each other in a cycle. Calling get() on it before the delegate is
     * set fails.
     */
    public final DelegateFactory provideLentaLoggerProvider;
    public final DelegateFactory provideAppContainerProvider;
    public final Provider<BrandConfigProvider> provideBrandConfigProvider;
    public final Provider<TogglesRepository> provideTogglesRepositoryProvider;
    public final DelegateFactory provideCachedUserRepositoryProvider;
    public final Provider<AddressesService> provideAddressesServiceProvider;
    public final DelegateFactory provideCoreAnalyticsProvider;
    public final AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory provideAuthStatusRepositoryProvider;
    public final Provider<CmsConstructorRepository> provideCmsConstructorRepositoryProvider;
    public final Provider<NavigationStateStore> provideNavigationStateStoreProvider;
    public final DelegateFactory provideRouterProvider;

    // Wires the available discounts, store autodetection, add-pet, order status and
    // in-app stories bindings together with the per-widget-type provider maps.
    public final void initialize36(com.torletor.platform.availableDiscounts.di.AvailableDiscountsModule availableDiscountsModule,
          OrderStatusModule orderStatusModule) {
      // This is not wrapped in DoubleCheck, so every get() goes through the factory again.
      this.providesIntoMapProvider35 = new AvailableDiscountsModule_ProvidesIntoMapFactory(availableDiscountsModule, this.providesAvailableDiscountsApiProvider);
      this.provideStoreAutodetectionAnalyticsProvider = DoubleCheck.provider(new StoreAutodetectionAnalyticsModule_ProvideStoreAutodetectionAnalyticsFactory(provideCoreAnalyticsProvider));
      this.provideStoreAutodetectionAnalyticsSourceProvider = DoubleCheck.provider(new StoreAutodetectionAnalyticsModule_ProvideStoreAutodetectionAnalyticsSourceProviderFactory(provideNavigationStateStoreProvider));
      // The factory is a static stateless singleton. DoubleCheck still makes the repository a
      // single instance for this component.
      this.provideStoreAutodetectionSheetRepositoryProvider = DoubleCheck.provider(StoreAutodetectionSheetStateModule_ProvideStoreAutodetectionSheetRepositoryFactory.InstanceHolder.INSTANCE);
      // The factory keeps the provider references it is given now, so every field read here must
      // already be assigned when this method runs. Those created in this method (analytics, source
      // provider, sheet repository) are built on the lines above for that reason. Moving this line
      // above them would capture null.
      this.providesStoreAutodetectionDependenciesProvider = DoubleCheck.provider(new StoreAutodetectionModule_ProvidesStoreAutodetectionDependenciesFactory(provideCartRepository$cart_androidProvider, provideAddressesServiceProvider, provideRouterProvider, provideGlobalSnackbarNotificatorProvider, provideStoreAutodetectionAnalyticsProvider, provideStoreAutodetectionAnalyticsSourceProvider, provideLentaLoggerProvider, provideAppDispatchersProvider, provideApplicationContextProvider, provideStoreAutodetectionSheetRepositoryProvider, provideTogglesRepositoryProvider));
      // This is kept local and unmemoized. It is reachable only through the into-map factory, so
      // each map lookup asks the dependencies provider, which itself is memoized.
      StoreAutodetectionModule_ProvidesStoreAutodetectionApiFactory storeAutodetectionApiFactory = new StoreAutodetectionModule_ProvidesStoreAutodetectionApiFactory(providesStoreAutodetectionDependenciesProvider);
      this.providesIntoMapProvider36 = new StoreAutodetectionModule_ProvidesIntoMapFactory(storeAutodetectionApiFactory);
      // This must be created before the next line, which captures it.
      this.provideAddPetProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideAddPetFactory(provideAppContainerProvider));
      this.providesModuleDependenciesProvider6 = DoubleCheck.provider(new AddPetModule_ProvidesModuleDependenciesFactory(provideRouterProvider, provideApplicationContextProvider, provideAddingPetRepositoryProvider, provideAddPetProvider, provideGlobalSnackbarNotificatorProvider));
      // This is local like the store autodetection API factory. Only the into-map binding keeps a
      // reference to it.
      AddPetModule_ProvidesMyModuleApiFactory myModuleApiFactory = new AddPetModule_ProvidesMyModuleApiFactory(providesModuleDependenciesProvider6);
      this.providesIntoMapProvider37 = new AddPetModule_ProvidesIntoMapFactory(myModuleApiFactory);
      // The subcomponent factory provider receives this component, so order status bindings can
      // reach app-level providers through it.
      OrderStatusModule_ProvidesSubComponentFactoryFactory subComponentFactoryFactory = new OrderStatusModule_ProvidesSubComponentFactoryFactory(orderStatusModule, new OrderStatusSubcomponentFactoryProvider(this));
      // Memoized, so all consumers share one OrderStatusApi per component. The into-map factory
      // below is left unwrapped and reads through this memoized provider.
      this.provideOrderStatusApiProvider = DoubleCheck.provider(new OrderStatusApiModule_ProvideOrderStatusApiFactory(subComponentFactoryFactory));
      this.provideOrderStatusApiIntoMapProvider = new OrderStatusApiModule_ProvideOrderStatusApiIntoMapFactory(provideOrderStatusApiProvider);
      this.provideWidgetPayloadSourceProvider = DoubleCheck.provider(new CoreCmsConstructorRepositoryModule_ProvideWidgetPayloadSourceFactory(provideCmsConstructorRepositoryProvider));
      // Insertion order is kept by LinkedHashMap. The size passed is only a capacity hint. A
      // second put with the same WidgetType silently replaces the first entry rather than failing.
      LinkedHashMap lazyEntrypoints = DaggerCollections.newLinkedHashMapWithExpectedSize(1);
      lazyEntrypoints.put(WidgetType.SELECTION_GOODS, CmsGoodsWidgetLazyEntrypointModule_ProvideSelectionGoodsLazyEntrypointFactory.InstanceHolder.INSTANCE);
      // Each get() on a MapFactory builds the map by calling get() on every provider it contains.
      // Unscoped entries therefore yield a fresh value per request.
      this.mapOfWidgetTypeAndCmsWidgetLazyEntrypointProvider = new MapFactory<>(lazyEntrypoints);
      // PERSONAL_PROMO and COUPONS are two distinct keys, matching the expected size of 2.
      LinkedHashMap ensureRouteFactories = DaggerCollections.newLinkedHashMapWithExpectedSize(2);
      ensureRouteFactories.put(WidgetType.PERSONAL_PROMO, CmsPersonalPromoEnsureRouteFactoryModule_ProvideEnsureRouteFactoryFactory.InstanceHolder.INSTANCE);
      ensureRouteFactories.put(WidgetType.COUPONS, CmsCouponsEnsureRouteFactoryModule_ProvideEnsureRouteFactoryFactory.InstanceHolder.INSTANCE);
      this.mapOfWidgetTypeAndCmsWidgetEnsureRouteFactoryProvider = new MapFactory<>(ensureRouteFactories);
      this.provideStoriesInitialiseMiddlewareBuilderProvider = DoubleCheck.provider(new InAppStoriesModule_ProvideStoriesInitialiseMiddlewareBuilderFactory(provideLentaLoggerProvider, provideInAppStorySdkInitializer$androidProvider));
      // This must exist before the load use case on the next line captures it.
      this.provideFullScreenReceiveMethodContextProvider = DoubleCheck.provider(new InAppStoriesModule_ProvideFullScreenReceiveMethodContextProviderFactory(provideAddressesServiceProvider));
      this.provideLoadFullScreenUseCaseProvider = DoubleCheck.provider(new InAppStoriesModule_ProvideLoadFullScreenUseCaseFactory(provideLentaLoggerProvider, provideStoriesRepositoryProvider, provideFullScreenReceiveMethodContextProvider, provideTogglesRepositoryProvider));
      this.provideCmsStoriesWidgetAnalyticsProvider = DoubleCheck.provider(new CmsStoriesWidgetAnalyticsModule_ProvideCmsStoriesWidgetAnalyticsFactory(provideCoreAnalyticsProvider));
      // Sixteen providers are captured here, most of them assigned before this method runs. The
      // load use case, analytics and middleware builder come from the preceding lines, so this
      // call must stay after them.
      this.providesCmsStoriesWidgetDependenciesProvider = DoubleCheck.provider(new CmsStoriesWidgetAppModule_ProvidesCmsStoriesWidgetDependenciesFactory(provideRouterProvider, provideAppDispatchersProvider, provideLentaLoggerProvider, provideCmsConstructorWidgetsReaderProvider, provideStoriesInitialiseMiddlewareBuilderProvider, provideStoriesRepositoryProvider, provideInAppStoryReaderCoordinator$androidProvider, provideInAppStorySdkInitializer$androidProvider, provideLoadFullScreenUseCaseProvider, provideAuthStatusRepositoryProvider, provideTogglesRepositoryProvider, provideCachedUserRepositoryProvider, provideScreenOverlayBridgeProvider, provideBrandConfigProvider, provideCmsStoriesWidgetAnalyticsProvider, provideProfileAnalyticsProvider));
      // This is left unscoped and stored in a field only because the preload hook map below needs
      // the same reference.
      this.provideStoriesPreloadHookProvider = new CmsStoriesWidgetAppModule_ProvideStoriesPreloadHookFactory(providesCmsStoriesWidgetDependenciesProvider);
      LinkedHashMap preloadHooks = DaggerCollections.newLinkedHashMapWithExpectedSize(1);
      // Only this entry is checked, because it comes from an instance field. The other map entries
      // are static InstanceHolder singletons. A null here fails with a NullPointerException
      // carrying the message "provider".
      Preconditions.checkNotNull(provideStoriesPreloadHookProvider, "provider");
      preloadHooks.put(WidgetType.STORIES, provideStoriesPreloadHookProvider);
      this.mapOfWidgetTypeAndCmsWidgetPreloadHookProvider = new MapFactory<>(preloadHooks);
    }
}
