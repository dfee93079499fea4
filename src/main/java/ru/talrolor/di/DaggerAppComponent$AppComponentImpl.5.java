package ru.talrolor.di;

import android.content.Context;
import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.application.type.DefineApplicationType;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository;
import com.torletor.platform.entity.StoreType;
import com.torletor.platform.entity.app.ApplicationSettings;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule;
import com.torletor.platform.goods.android.di.GoodsRepositoriesModule_ProvideRetrofitFactory;
import com.torletor.platform.main.repository.DeeplinkSourceCache;
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;
import com.torletor.platform.profile.repository.ProfileDeeplinkRepository;
import com.torletor.platform.rate.di.RateDependenciesModule_ProvideFeedbackApiFactory;
import com.torletor.platform.rate.di.RateDependenciesModule_ProvideRateNetInterfaceFactory;
import com.torletor.platform.rate.di.RateDependenciesModule_ProvideRateRepositoryFactory;
import com.torletor.platform.recipes.data.RecipesDataModule_ProvideRecipesRepository$dataFactory;
import com.torletor.platform.recipes.data.RecipesDataModule_ProvideRecipesRestApi$dataFactory;
import com.torletor.platform.recipes.data.RecipesRestApi;
import com.torletor.platform.recipes.repository.RecipesRepository;
import com.torletor.platform.store.di.StoreNavigationModule_ProvideAppStoreDataFactory;
import com.torletor.platform.store.di.StoreNavigationModule_ProvideStoriesNavigationFactory;
import com.torletor.platform.store.navigation.AppStoreData;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.android.DeeplinkLaunchTagRepository;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import retrofit2.Retrofit;
import ru.talrolor.navigation.TabBarVisibilityFlow;
import ru.talrolor.navigation.core.impl.DeeplinkNavigator;
import ru.talrolor.navigation.core.impl.TabNavigationCoordinator;
import ru.talrolor.navigation.core.store.NavigationStateStore;
import ru.talrolor.navigation.deeplinks.AuthorizedB2BDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.DeeplinkFeatureHandler;
import ru.talrolor.navigation.deeplinks.DeeplinkHandler;
import ru.talrolor.navigation.deeplinks.DeeplinkRoutingSupport;
import ru.talrolor.navigation.deeplinks.ExternalBrowserLauncher;
import ru.talrolor.navigation.deeplinks.OpenInBrowserDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.data.LegalDocumentDeeplinkDataSource;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideCatalogDeeplinkHandlerFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideContentDeeplinkHandlerFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideDeeplinkAuthGateFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideDeeplinkFeatureHandlersFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideDeeplinkHandlerFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideDeeplinkProcessingRepositoryFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideDeeplinkProcessingRepositoryImplFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideDeeplinkQueueDataSourceFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideDeferredPushDataSourceFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideExternalBrowserLauncherFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideLoyaltyDeeplinkHandlerFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideOpenInBrowserDeeplinkHandlerFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideProfileDeeplinkHandlerFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideWebRateDeeplinkHandlerFactory;
import ru.talrolor.navigation.deeplinks.handlers.CartOrdersDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.handlers.CatalogDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.handlers.ContentDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.handlers.LentaPayDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.handlers.LoyaltyDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.handlers.ProfileDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.handlers.WebRateDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.processing.DeeplinkProcessingRepository;
import ru.talrolor.navigation.deeplinks.processing.DeeplinkProcessingRepositoryImpl;
import ru.talrolor.navigation.deeplinks.routing.DeeplinkAuthGate;
import ru.talrolor.navigation.deeplinks.routing.DeferredPushDataSource;
import ru.talrolor.navigation.di.NavigationModule;
import ru.talrolor.navigation.di.NavigationModule_ProvideDeeplinkNavigatorFactory;
import ru.talrolor.navigation.di.NavigationModule_ProvideTabBarVisibilityFlowHolderFactory;
import ru.talrolor.ui.main.di.DeeplinkSourceCacheModule;
import ru.talrolor.ui.main.di.DeeplinkSourceCacheModule_ProvideDeeplinkSourceCacheFactory;

/**
 * Holds the application-wide object graph. Each field is a provider that other parts of the graph
 * and the injected Android classes pull from, so a provider must be assigned before anything that
 * captures it is built.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
  /**
   * The non-final providers below stay null until initialize11 runs. Any factory built earlier
   * that captures one of them would hold null.
   */
  public Provider<AppStoreData> provideAppStoreDataProvider;

  public Provider<CatalogDeeplinkHandler> provideCatalogDeeplinkHandlerProvider;

  public Provider<ContentDeeplinkHandler> provideContentDeeplinkHandlerProvider;

  public Provider<DeeplinkAuthGate> provideDeeplinkAuthGateProvider;

  public Provider<Set<DeeplinkFeatureHandler>> provideDeeplinkFeatureHandlersProvider;

  public Provider<DeeplinkHandler> provideDeeplinkHandlerProvider;

  public Provider<DeeplinkNavigator> provideDeeplinkNavigatorProvider;

  public Provider<DeeplinkProcessingRepositoryImpl> provideDeeplinkProcessingRepositoryImplProvider;

  public Provider<DeeplinkProcessingRepository> provideDeeplinkProcessingRepositoryProvider;

  public Provider<AuthDeeplinkQueueDataSource> provideDeeplinkQueueDataSourceProvider;

  public Provider<DeeplinkSourceCache> provideDeeplinkSourceCacheProvider;

  public Provider<DeferredPushDataSource> provideDeferredPushDataSourceProvider;

  public Provider<ExternalBrowserLauncher> provideExternalBrowserLauncherProvider;

  public Provider<LoyaltyDeeplinkHandler> provideLoyaltyDeeplinkHandlerProvider;

  public Provider<OpenInBrowserDeeplinkHandler> provideOpenInBrowserDeeplinkHandlerProvider;

  public Provider<ProfileDeeplinkHandler> provideProfileDeeplinkHandlerProvider;

  public RateDependenciesModule_ProvideRateRepositoryFactory provideRateRepositoryProvider;

  public Provider<RecipesRepository> provideRecipesRepository$dataProvider;

  public Provider<RecipesRestApi> provideRecipesRestApi$dataProvider;

  public Provider<Retrofit> provideRetrofitProvider;

  public StoreNavigationModule_ProvideStoriesNavigationFactory provideStoriesNavigationProvider;

  public Provider<MutableStateFlow<TabBarVisibilityFlow>> provideTabBarVisibilityFlowHolderProvider;

  public Provider<WebRateDeeplinkHandler> provideWebRateDeeplinkHandlerProvider;

  public final Provider<Context> provideApplicationContextProvider;

  public final Provider<AppDispatchers> provideAppDispatchersProvider;

  /**
   * A DelegateFactory is a placeholder for a dependency cycle. Calling get() on it before its
   * delegate is set throws IllegalStateException, so the logger, net client config and router must
   * not be resolved while the graph is still being wired.
   */
  public final DelegateFactory provideLentaLoggerProvider;

  public final Provider<CoroutineScope> provideAppScopeProvider;

  public final Provider<ApplicationSettings> provideApplicationSettingsProvider;

  public final AppModule_ProvidePreferencesApiFactory providePreferencesApiProvider;

  public final Provider<BrandConfigProvider> provideBrandConfigProvider;

  public final Provider<StoreType> provideStoreTypeProvider;

  public final Provider<TogglesRepository> provideTogglesRepositoryProvider;

  public final Provider<ActionPreviewUTMRepository> provideActionPreviewRepositoryProvider;

  public final DelegateFactory provideNetClientConfig$lentaonlineProvider;

  public final RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory provideApiGatewayRetrofitFactoryProvider;

  public final Provider<NavigationStateStore> provideNavigationStateStoreProvider;

  public final Provider<TabNavigationCoordinator> provideTabNavigationCoordinatorProvider;

  public final DelegateFactory provideRouterProvider;

  public final Provider<DeeplinkLaunchTagRepository> provideDeeplinkLaunchTagRepository$user_androidProvider;

  public final Provider<AuthorizedB2BDeeplinkHandler> provideAuthorizedB2BDeeplinkHandlerProvider;

  public final Provider<DeeplinkRoutingSupport> provideDeeplinkRoutingSupportProvider;

  public final Provider<LentaPayDeeplinkHandler> provideLentaPayDeeplinkHandlerProvider;

  public final RetrofitFactoryModule_ProvideRetrofitFactoryFactory provideRetrofitFactoryProvider;

  public final Provider<CartOrdersDeeplinkHandler> provideCartOrdersDeeplinkHandlerProvider;

  public final Provider<LegalDocumentDeeplinkDataSource> provideLegalDocumentDeeplinkDataSourceProvider;

  public final Provider<ProfileDeeplinkRepository> provideProfileDeeplinkRepositoryProvider;

  public final Provider<BonusHistoryOpeningSourceRepository> provideBonusHistoryOpeningSourceRepositoryProvider;

  /**
   * Not cached. Every call builds a new DefineApplicationType and reads the settings provider
   * again.
   */
  public final ApplicationType applicationType() {
    return AppModule_ProvideApplicationTypeFactory.provideApplicationType(new DefineApplicationType(), provideApplicationSettingsProvider.get());
  }

  // Wires the deeplink handlers and the navigation providers built on top of them.
  public final void initialize11(GoodsRepositoriesModule goodsRepositoriesModuleParam,
      DeeplinkSourceCacheModule deeplinkSourceCacheModuleParam,
      NavigationModule navigationModuleParam, DeeplinkModule deeplinkModuleParam) {
    // Order matters throughout this method. Each factory keeps the provider references it is given
    // at construction, so a field must be assigned before a later line passes it on. The queue
    // data source needs this one, and the auth gate needs the queue. DoubleCheck makes each
    // provider build its value once, on the first get(), and return that instance afterwards.
    this.provideDeferredPushDataSourceProvider = DoubleCheck.provider(new DeeplinkModule_ProvideDeferredPushDataSourceFactory());
    this.provideDeeplinkQueueDataSourceProvider = DoubleCheck.provider(new DeeplinkModule_ProvideDeeplinkQueueDataSourceFactory(deeplinkModuleParam, provideDeferredPushDataSourceProvider));
    // The profile, loyalty and content handlers and the feature-handler set all capture this gate,
    // so it must be assigned before them.
    this.provideDeeplinkAuthGateProvider = DoubleCheck.provider(new DeeplinkModule_ProvideDeeplinkAuthGateFactory(deeplinkModuleParam, this.providePreferencesApiProvider, provideDeeplinkQueueDataSourceProvider));
    // The final fields read here and below must already be assigned when this method runs, or the
    // factories capture null.
    this.provideProfileDeeplinkHandlerProvider = DoubleCheck.provider(new DeeplinkModule_ProvideProfileDeeplinkHandlerFactory(deeplinkModuleParam, providePreferencesApiProvider, provideLegalDocumentDeeplinkDataSourceProvider, provideProfileDeeplinkRepositoryProvider, provideBonusHistoryOpeningSourceRepositoryProvider, provideDeeplinkAuthGateProvider, provideDeeplinkRoutingSupportProvider));
    this.provideCatalogDeeplinkHandlerProvider = DoubleCheck.provider(new DeeplinkModule_ProvideCatalogDeeplinkHandlerFactory(deeplinkModuleParam, provideDeeplinkRoutingSupportProvider));
    this.provideLoyaltyDeeplinkHandlerProvider = DoubleCheck.provider(new DeeplinkModule_ProvideLoyaltyDeeplinkHandlerFactory(deeplinkModuleParam, providePreferencesApiProvider, provideTogglesRepositoryProvider, provideBonusHistoryOpeningSourceRepositoryProvider, provideDeeplinkAuthGateProvider, provideDeeplinkRoutingSupportProvider));
    // The recipes API comes from the shared Retrofit factory. The recipes repository on the next
    // line must come after it.
    this.provideRecipesRestApi$dataProvider = DoubleCheck.provider(new RecipesDataModule_ProvideRecipesRestApi$dataFactory(provideRetrofitFactoryProvider));
    this.provideRecipesRepository$dataProvider = DoubleCheck.provider(new RecipesDataModule_ProvideRecipesRepository$dataFactory(provideNetClientConfig$lentaonlineProvider, provideLentaLoggerProvider, provideAppDispatchersProvider, provideRecipesRestApi$dataProvider, provideTogglesRepositoryProvider));
    this.provideContentDeeplinkHandlerProvider = DoubleCheck.provider(new DeeplinkModule_ProvideContentDeeplinkHandlerFactory(deeplinkModuleParam, provideBrandConfigProvider, providePreferencesApiProvider, provideTogglesRepositoryProvider, provideRecipesRepository$dataProvider, provideDeeplinkAuthGateProvider, provideActionPreviewRepositoryProvider, provideDeeplinkRoutingSupportProvider));
    // This Retrofit instance comes from the goods module. The rate network interface uses it,
    // while the feedback API uses the API gateway Retrofit factory, so the two rate endpoints can
    // use different network clients.
    this.provideRetrofitProvider = DoubleCheck.provider(new GoodsRepositoriesModule_ProvideRetrofitFactory(goodsRepositoriesModuleParam, provideRetrofitFactoryProvider));
    // The rate factories are not wrapped in DoubleCheck, so each get() builds a new instance. They
    // appear only as dependencies of the cached web-rate handler below.
    RateDependenciesModule_ProvideRateNetInterfaceFactory rateNetInterfaceFactory = new RateDependenciesModule_ProvideRateNetInterfaceFactory(provideRetrofitProvider);
    RateDependenciesModule_ProvideFeedbackApiFactory feedbackApiFactory = new RateDependenciesModule_ProvideFeedbackApiFactory(provideApiGatewayRetrofitFactoryProvider);
    this.provideRateRepositoryProvider = new RateDependenciesModule_ProvideRateRepositoryFactory(rateNetInterfaceFactory, feedbackApiFactory, provideLentaLoggerProvider, provideApplicationContextProvider);
    // Store data is cached. The stories navigation factory after it is unscoped and creates a new
    // object on every get().
    this.provideAppStoreDataProvider = DoubleCheck.provider(new StoreNavigationModule_ProvideAppStoreDataFactory(provideStoreTypeProvider, provideApplicationSettingsProvider));
    this.provideStoriesNavigationProvider = new StoreNavigationModule_ProvideStoriesNavigationFactory(provideLentaLoggerProvider, provideApplicationContextProvider, provideTogglesRepositoryProvider, provideAppStoreDataProvider);
    this.provideWebRateDeeplinkHandlerProvider = DoubleCheck.provider(new DeeplinkModule_ProvideWebRateDeeplinkHandlerFactory(deeplinkModuleParam, provideApplicationContextProvider, providePreferencesApiProvider, provideTogglesRepositoryProvider, provideRateRepositoryProvider, provideLentaLoggerProvider, provideStoriesNavigationProvider, provideDeeplinkRoutingSupportProvider));
    // Collects every feature handler into one cached set. A new handler must be assigned above
    // this line and passed here, or the deeplink handler never sees it. Because the set is cached,
    // the handlers it holds are fixed after the first get().
    this.provideDeeplinkFeatureHandlersProvider = DoubleCheck.provider(new DeeplinkModule_ProvideDeeplinkFeatureHandlersFactory(deeplinkModuleParam, provideAuthorizedB2BDeeplinkHandlerProvider, provideLentaPayDeeplinkHandlerProvider, provideCartOrdersDeeplinkHandlerProvider, provideProfileDeeplinkHandlerProvider, provideCatalogDeeplinkHandlerProvider, provideLoyaltyDeeplinkHandlerProvider, provideContentDeeplinkHandlerProvider, provideWebRateDeeplinkHandlerProvider));
    // The top-level deeplink handler takes the launch-tag repository and the handler set. It must
    // come after the set.
    this.provideDeeplinkHandlerProvider = DoubleCheck.provider(new DeeplinkModule_ProvideDeeplinkHandlerFactory(deeplinkModuleParam, provideDeeplinkLaunchTagRepository$user_androidProvider, provideDeeplinkFeatureHandlersProvider));
    // Processing runs in the application scope, so work started here can outlive a single screen.
    this.provideDeeplinkProcessingRepositoryImplProvider = DoubleCheck.provider(new DeeplinkModule_ProvideDeeplinkProcessingRepositoryImplFactory(deeplinkModuleParam, provideDeeplinkHandlerProvider, provideAppScopeProvider));
    // Exposes the same cached implementation under its interface type. Both providers return one
    // shared instance.
    this.provideDeeplinkProcessingRepositoryProvider = DoubleCheck.provider(new DeeplinkModule_ProvideDeeplinkProcessingRepositoryFactory(deeplinkModuleParam, provideDeeplinkProcessingRepositoryImplProvider));
    // Has no dependencies, so its position only needs to come before the navigator.
    this.provideDeeplinkSourceCacheProvider = DoubleCheck.provider(new DeeplinkSourceCacheModule_ProvideDeeplinkSourceCacheFactory());
    this.provideExternalBrowserLauncherProvider = DoubleCheck.provider(new DeeplinkModule_ProvideExternalBrowserLauncherFactory(deeplinkModuleParam, provideApplicationContextProvider, provideLentaLoggerProvider));
    // Uses the external browser launcher assigned on the previous line, which must stay before it.
    this.provideOpenInBrowserDeeplinkHandlerProvider = DoubleCheck.provider(new DeeplinkModule_ProvideOpenInBrowserDeeplinkHandlerFactory(deeplinkModuleParam, provideExternalBrowserLauncherProvider, provideNavigationStateStoreProvider));
    // Built last because it captures the processing repository, source cache and open-in-browser
    // handler assigned above. It also captures the router DelegateFactory, so the router must have
    // its delegate set before the navigator's first get().
    this.provideDeeplinkNavigatorProvider = DoubleCheck.provider(new NavigationModule_ProvideDeeplinkNavigatorFactory(navigationModuleParam, provideNavigationStateStoreProvider, provideRouterProvider, provideAppScopeProvider, provideDeeplinkProcessingRepositoryProvider, provideDeeplinkSourceCacheProvider, provideTabNavigationCoordinatorProvider, provideOpenInBrowserDeeplinkHandlerProvider, provideLentaLoggerProvider));
    // Independent of the rest. The cached MutableStateFlow is one shared holder, so every consumer
    // observes the same tab-bar visibility state.
    this.provideTabBarVisibilityFlowHolderProvider = DoubleCheck.provider(new NavigationModule_ProvideTabBarVisibilityFlowHolderFactory());
  }
}
