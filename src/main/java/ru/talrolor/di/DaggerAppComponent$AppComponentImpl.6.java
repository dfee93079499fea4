package ru.talrolor.di;
import android.content.Context;
import com.lansatec.core.coroutine.AppDispatchers;
import com.google.firebase.perf.util.Clock;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.api.AuthAndroidNavigation;
import com.torletor.platform.auth.di.AuthNavigatorModule;
import com.torletor.platform.auth.di.AuthNavigatorModule_ProvideAuthNavigatorFactory;
import com.torletor.platform.cart.TipsAnalyticsRepository;
import com.torletor.platform.cart.TipsRepository;
import com.torletor.platform.cart.android.TipsJrpcNetInterface;
import com.torletor.platform.cart.android.TipsLayoutIdApi;
import com.torletor.platform.cart.android.di.CoreCartModule;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideTipsAnalyticsRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideTipsJrpcNetInterface$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideTipsLayoutIdApiInterface$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideTipsRepository$cart_androidFactory;
import com.torletor.platform.cart.api.CartAndroidNavigation;
import com.torletor.platform.catalog.api.CatalogAndroidNavigation;
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource;
import com.torletor.platform.catalog.di.CatalogNavigatorModule;
import com.torletor.platform.catalog.di.CatalogNavigatorModule_ProvideCatalogNavigatorFactory;
import com.torletor.platform.goods.api.GoodsAndroidNavigation;
import com.torletor.platform.goods.di.GoodsNavigatorModule;
import com.torletor.platform.goods.di.GoodsNavigatorModule_ProvideNavigatorFactory;
import com.torletor.platform.inappupdate.datasource.DeferredUpdateApplicationDataSource;
import com.torletor.platform.lentapay.SubscriptionProgressRepository;
import com.torletor.platform.navigation.deeplink.AddressDeeplinkQueueDataSource;
import com.torletor.platform.navigation.deeplink.AuthDeeplinkQueueDataSource;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideRetrofitFactoryFactory;
import com.torletor.platform.receivemethod.api.ReceiveMethodAndroidNavigation;
import com.torletor.platform.receivemethod.di.ReceiveMethodNavigatorModule;
import com.torletor.platform.receivemethod.di.ReceiveMethodNavigatorModule_ProvideReceiveMethodNavigatorFactory;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.UserXRecordingRepository;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import ru.talrolor.navigation.NavigationFlow;
import ru.talrolor.navigation.TabBarVisibilityFlow;
import ru.talrolor.navigation.core.impl.DeeplinkNavigator;
import ru.talrolor.navigation.core.impl.TabNavigationCoordinator;
import ru.talrolor.navigation.core.provider.DialogHandlerHolder;
import ru.talrolor.navigation.core.provider.PendingFragmentProvider;
import ru.talrolor.navigation.core.provider.StartPageScreenProvider;
import ru.talrolor.navigation.core.store.NavigationStateStore;
import ru.talrolor.navigation.deeplinks.OpenInBrowserDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideAddressDeeplinkResumerFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideDeeplinkRoutingRepositoryFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideDeeplinkSubmitterFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideLentaPayNavigateWithAuthUseCaseFactory;
import ru.talrolor.navigation.deeplinks.di.DeeplinkModule_ProvideNavigationUseCasesFactory;
import ru.talrolor.navigation.deeplinks.routing.AddressDeeplinkResumer;
import ru.talrolor.navigation.deeplinks.routing.DeeplinkRoutingRepository;
import ru.talrolor.navigation.deeplinks.routing.DeeplinkSubmitter;
import ru.talrolor.navigation.deeplinks.routing.DeferredPushDataSource;
import ru.talrolor.navigation.deeplinks.routing.NavigateWithAuthUseCase;
import ru.talrolor.navigation.di.NavigationModule;
import ru.talrolor.navigation.di.NavigationModule_ProvideNavigationFlowEmitterFactory;
import ru.talrolor.navigation.di.NavigationModule_ProvideNavigatorFactory;
import ru.talrolor.ui.auth.di.AuthAndroidNavigationModule;
import ru.talrolor.ui.auth.di.AuthAndroidNavigationModule_ProvideAuthAndroidNavigationFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;
import ru.talrolor.ui.cart.di.CartAndroidNavigationModule;
import ru.talrolor.ui.cart.di.CartAndroidNavigationModule_ProvideCartAndroidNavigationFactory;
import ru.talrolor.ui.catalog.di.CatalogAndroidNavigationModule_ProvideCatalogAndroidNavigationFactory;
import ru.talrolor.ui.catalog.di.GoodsCategoriesModule;
import ru.talrolor.ui.catalog.di.GoodsCategoriesModule_ProvideGoodsCategoryDataSourceFactory;
import ru.talrolor.ui.core.di.UserModule_ProvideUserXRecordingRepositoryFactory;
import ru.talrolor.ui.goods.di.GoodsAndroidNavigationModule;
import ru.talrolor.ui.goods.di.GoodsAndroidNavigationModule_ProvideGoodsAndroidNavigationFactory;
import ru.talrolor.ui.inAppUpdateAndroid.di.InAppUpdateAndroidNavigationModule_ProvideDeferredUpdateApplicationDataSourceFactory;
import ru.talrolor.ui.inAppUpdateAndroid.di.InAppUpdateAndroidNavigationModule_ProvideDeferredUpdateApplicationResumerFactory;
import ru.talrolor.ui.inAppUpdateAndroid.integration.DeferredUpdateApplicationResumer;
import ru.talrolor.ui.lentapay.di.LentaPayRepositoryModule;
import ru.talrolor.ui.lentapay.di.LentaPayRepositoryModule_ProvideSubscriptionProgressRepository$lentaonlineFactory;
import ru.talrolor.ui.receivemethod.di.ReceiveMethodAndroidNavigationModule;
import ru.talrolor.ui.receivemethod.di.ReceiveMethodAndroidNavigationModule_ProvideReceiveMethodAndroidNavigationFactory;

/**
 * Holds the providers of the app-wide object graph. Scoped bindings are wrapped in DoubleCheck, so
 * each yields one cached instance per component. Unwrapped factories build a new object on every
 * get().
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
    /**
     * The non-final fields below are filled in by initialize12. Any of them read before its
     * assignment is still null when handed to a factory.
     */
    public Provider<AddressDeeplinkResumer> provideAddressDeeplinkResumerProvider;
    public Provider<AuthAndroidNavigation> provideAuthAndroidNavigationProvider;
    public AuthNavigatorModule_ProvideAuthNavigatorFactory provideAuthNavigatorProvider;
    public Provider<CartAndroidNavigation> provideCartAndroidNavigationProvider;
    public Provider<CatalogAndroidNavigation> provideCatalogAndroidNavigationProvider;
    public CatalogNavigatorModule_ProvideCatalogNavigatorFactory provideCatalogNavigatorProvider;
    public Provider<DeeplinkNavigator> provideDeeplinkNavigatorProvider;
    public Provider<AuthDeeplinkQueueDataSource> provideDeeplinkQueueDataSourceProvider;
    public Provider<DeeplinkRoutingRepository> provideDeeplinkRoutingRepositoryProvider;
    public Provider<DeeplinkSubmitter> provideDeeplinkSubmitterProvider;
    public Provider<DeferredPushDataSource> provideDeferredPushDataSourceProvider;
    public Provider<DeferredUpdateApplicationDataSource> provideDeferredUpdateApplicationDataSourceProvider;
    public Provider<DeferredUpdateApplicationResumer> provideDeferredUpdateApplicationResumerProvider;
    public Provider<GoodsAndroidNavigation> provideGoodsAndroidNavigationProvider;
    public Provider<GoodsCategoriesDataSource> provideGoodsCategoryDataSourceProvider;
    public Provider<NavigateWithAuthUseCase> provideLentaPayNavigateWithAuthUseCaseProvider;
    public Provider<MutableSharedFlow<NavigationFlow>> provideNavigationFlowEmitterProvider;
    public Provider<Set<NavigateWithAuthUseCase>> provideNavigationUseCasesProvider;
    public GoodsNavigatorModule_ProvideNavigatorFactory provideNavigatorProvider2;
    public Provider<OpenInBrowserDeeplinkHandler> provideOpenInBrowserDeeplinkHandlerProvider;
    public Provider<ReceiveMethodAndroidNavigation> provideReceiveMethodAndroidNavigationProvider;
    public ReceiveMethodNavigatorModule_ProvideReceiveMethodNavigatorFactory provideReceiveMethodNavigatorProvider;
    public Provider<SubscriptionProgressRepository> provideSubscriptionProgressRepository$lentaonlineProvider;
    public Provider<MutableStateFlow<TabBarVisibilityFlow>> provideTabBarVisibilityFlowHolderProvider;
    public Provider<TipsAnalyticsRepository> provideTipsAnalyticsRepository$cart_androidProvider;
    public Provider<TipsJrpcNetInterface> provideTipsJrpcNetInterface$cart_androidProvider;
    public Provider<TipsLayoutIdApi> provideTipsLayoutIdApiInterface$cart_androidProvider;
    public Provider<TipsRepository> provideTipsRepository$cart_androidProvider;
    public Provider<UserXRecordingRepository> provideUserXRecordingRepositoryProvider;
    /**
     * Final fields are assigned during construction, so they are already set whenever initialize12
     * runs.
     */
    public final Provider<Context> provideApplicationContextProvider;
    public final Provider<AppDispatchers> provideAppDispatchersProvider;
    public final Provider<CoroutineScope> provideAppScopeProvider;
    public final Provider<AddressDeeplinkQueueDataSource> provideAddressDeeplinkQueueDataSourceProvider;
    public final Provider<AddressesService> provideAddressesServiceProvider;
    public final RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryFactory provideApiGatewayRetrofitFactoryProvider;
    public final Provider<BrandConfigProvider> provideBrandConfigProvider;
    public final Provider<NavigationStateStore> provideNavigationStateStoreProvider;
    public final Provider<PendingFragmentProvider> providePendingFragmentProvider;
    public final AppModule_ProvidePreferencesApiFactory providePreferencesApiProvider;
    public final Provider<TabNavigationCoordinator> provideTabNavigationCoordinatorProvider;
    public final Provider<TogglesRepository> provideTogglesRepositoryProvider;
    public final Provider<StartPageScreenProvider> provideStartPageScreenProvider;
    public final Provider<DialogHandlerHolder> provideDialogHandlerHolderProvider;
    public final AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory provideAuthStatusRepositoryProvider;
    /**
     * These DelegateFactory placeholders can be handed to other factories before their real
     * provider exists, which lets the graph contain cycles. Calling get() before setDelegate
     * throws IllegalStateException.
     */
    public final DelegateFactory provideNavigatorProvider;
    public final DelegateFactory provideLentaLoggerProvider;
    public final DelegateFactory provideRouterProvider;
    public final RetrofitFactoryModule_ProvideRetrofitFactoryFactory provideRetrofitFactoryProvider;

    // Wires the navigation, deeplink, in-app update, auth, catalog, goods, receive method and cart providers.
    public final void initialize12(AuthNavigatorModule authNavigatorModule,
            AuthAndroidNavigationModule authAndroidNavigationModule, CatalogNavigatorModule catalogNavigatorModule,
            Clock clock, GoodsCategoriesModule goodsCategoriesModule, GoodsNavigatorModule goodsNavigatorModule,
            GoodsAndroidNavigationModule goodsAndroidNavigationModule,
            ReceiveMethodNavigatorModule receiveMethodNavigatorModule,
            ReceiveMethodAndroidNavigationModule receiveMethodAndroidNavigationModule, CoreCartModule coreCartModule,
            CartAndroidNavigationModule cartAndroidNavigationModule, NavigationModule navigationModule,
            DeeplinkModule deeplinkModule, LentaPayRepositoryModule lentaPayRepositoryModule) {
        // The chained assignment stores the scoped emitter in the field and keeps a local for the
        // navigator factory. Both share one cached instance.
        Provider navigationFlowEmitter = provideNavigationFlowEmitterProvider = DoubleCheck.provider(new NavigationModule_ProvideNavigationFlowEmitterFactory());
        // The navigator factory takes provideDeeplinkNavigatorProvider and
        // provideTabBarVisibilityFlowHolderProvider without assigning them here. They must already
        // be set when this method is called.
        Provider navigator = DoubleCheck.provider(new NavigationModule_ProvideNavigatorFactory(navigationModule,
                provideNavigationStateStoreProvider, providePendingFragmentProvider,
                provideTabNavigationCoordinatorProvider, provideDialogHandlerHolderProvider,
                provideApplicationContextProvider, provideAppScopeProvider, provideDeeplinkNavigatorProvider,
                provideTabBarVisibilityFlowHolderProvider, navigationFlowEmitter, provideRouterProvider,
                provideStartPageScreenProvider));
        // Every factory holding provideNavigatorProvider, including ones built earlier, now
        // resolves to this single scoped navigator. setDelegate can succeed only once per
        // DelegateFactory, so this method must not run twice.
        DelegateFactory.setDelegate(provideNavigatorProvider, navigator);
        // Depends only on the preferences API, and is needed first because the LentaPay use case
        // below takes it.
        Provider subscriptionProgressRepository = provideSubscriptionProgressRepository$lentaonlineProvider = DoubleCheck.provider(new LentaPayRepositoryModule_ProvideSubscriptionProgressRepository$lentaonlineFactory(lentaPayRepositoryModule,
                providePreferencesApiProvider));
        // provideDeeplinkQueueDataSourceProvider and provideDeferredPushDataSourceProvider are
        // read but not assigned in this method, so they must be set beforehand.
        // provideRouterProvider is a DelegateFactory and is resolved only on get().
        Provider lentaPayNavigateWithAuthUseCase = provideLentaPayNavigateWithAuthUseCaseProvider = DoubleCheck.provider(new DeeplinkModule_ProvideLentaPayNavigateWithAuthUseCaseFactory(deeplinkModule,
                provideAuthStatusRepositoryProvider, provideRouterProvider, provideNavigatorProvider,
                provideDeeplinkQueueDataSourceProvider, provideDeferredPushDataSourceProvider,
                subscriptionProgressRepository));
        // Depends only on the LentaPay use case provider above, so this line must come after it.
        Provider navigationUseCases = provideNavigationUseCasesProvider = DoubleCheck.provider(new DeeplinkModule_ProvideNavigationUseCasesFactory(deeplinkModule,
                lentaPayNavigateWithAuthUseCase));
        // The logger arrives through a DelegateFactory and is resolved lazily.
        // provideOpenInBrowserDeeplinkHandlerProvider must be set before this call.
        Provider deeplinkRoutingRepository = provideDeeplinkRoutingRepositoryProvider = DoubleCheck.provider(new DeeplinkModule_ProvideDeeplinkRoutingRepositoryFactory(deeplinkModule,
                provideNavigatorProvider, provideOpenInBrowserDeeplinkHandlerProvider,
                provideAddressDeeplinkQueueDataSourceProvider, provideDeeplinkQueueDataSourceProvider,
                provideDeferredPushDataSourceProvider, navigationUseCases, provideLentaLoggerProvider,
                provideAppScopeProvider));
        // Must be assigned before the auth navigation and address resumer factories below, which
        // read this field. If they ran first they would capture null.
        provideDeeplinkSubmitterProvider = DoubleCheck.provider(new DeeplinkModule_ProvideDeeplinkSubmitterFactory(deeplinkModule,
                deeplinkRoutingRepository));
        // The shared stateless factory instance is wrapped in DoubleCheck, so the data source
        // itself is still created only once.
        Provider deferredUpdateApplicationDataSource = provideDeferredUpdateApplicationDataSourceProvider = DoubleCheck.provider(InAppUpdateAndroidNavigationModule_ProvideDeferredUpdateApplicationDataSourceFactory.InstanceHolder.INSTANCE);
        // Assigned here because receive method navigation reads this field further down.
        Provider deferredUpdateApplicationResumer = provideDeferredUpdateApplicationResumerProvider = DoubleCheck.provider(new InAppUpdateAndroidNavigationModule_ProvideDeferredUpdateApplicationResumerFactory(deferredUpdateApplicationDataSource,
                provideNavigatorProvider, provideRouterProvider));
        // Consumes the deeplink submitter and update resumer created above. Reordering these lines
        // would pass a null provider.
        Provider authAndroidNavigation = provideAuthAndroidNavigationProvider = DoubleCheck.provider(new AuthAndroidNavigationModule_ProvideAuthAndroidNavigationFactory(authAndroidNavigationModule,
                provideNavigatorProvider, providePreferencesApiProvider, provideBrandConfigProvider,
                provideAddressDeeplinkQueueDataSourceProvider, provideDeferredPushDataSourceProvider,
                provideDeeplinkSubmitterProvider, deferredUpdateApplicationResumer));
        // This is not wrapped in DoubleCheck, so each get() produces a new auth navigator around
        // the same scoped auth navigation.
        provideAuthNavigatorProvider = new AuthNavigatorModule_ProvideAuthNavigatorFactory(authNavigatorModule,
                authAndroidNavigation, provideTogglesRepositoryProvider);
        // This one cached instance is shared by catalog navigation and receive method navigation.
        Provider goodsCategoryDataSource = provideGoodsCategoryDataSourceProvider = DoubleCheck.provider(new GoodsCategoriesModule_ProvideGoodsCategoryDataSourceFactory(goodsCategoriesModule,
                provideAppScopeProvider, provideAddressesServiceProvider));
        // Takes the Clock argument passed into this method along with the shared category data
        // source.
        Provider catalogAndroidNavigation = provideCatalogAndroidNavigationProvider = DoubleCheck.provider(new CatalogAndroidNavigationModule_ProvideCatalogAndroidNavigationFactory(clock,
                provideNavigatorProvider, provideRouterProvider, goodsCategoryDataSource));
        // This is unscoped, so a new catalog navigator is built per get().
        provideCatalogNavigatorProvider = new CatalogNavigatorModule_ProvideCatalogNavigatorFactory(catalogNavigatorModule,
                catalogAndroidNavigation);
        Provider goodsAndroidNavigation = provideGoodsAndroidNavigationProvider = DoubleCheck.provider(new GoodsAndroidNavigationModule_ProvideGoodsAndroidNavigationFactory(goodsAndroidNavigationModule,
                provideNavigatorProvider, provideRouterProvider));
        // This is unscoped, so a new goods navigator is built per get(). The "2" suffix keeps it
        // apart from provideNavigatorProvider.
        provideNavigatorProvider2 = new GoodsNavigatorModule_ProvideNavigatorFactory(goodsNavigatorModule,
                goodsAndroidNavigation);
        // Needs the deeplink submitter field assigned earlier in this method.
        Provider addressDeeplinkResumer = provideAddressDeeplinkResumerProvider = DoubleCheck.provider(new DeeplinkModule_ProvideAddressDeeplinkResumerFactory(deeplinkModule,
                provideAddressDeeplinkQueueDataSourceProvider, provideDeferredPushDataSourceProvider,
                provideNavigatorProvider, provideDeeplinkSubmitterProvider));
        // Reads the fields for the category data source and update resumer. These are the same
        // providers as the locals above, so it gets the same cached instances.
        Provider receiveMethodAndroidNavigation = provideReceiveMethodAndroidNavigationProvider = DoubleCheck.provider(new ReceiveMethodAndroidNavigationModule_ProvideReceiveMethodAndroidNavigationFactory(receiveMethodAndroidNavigationModule,
                provideNavigatorProvider, provideRouterProvider, providePreferencesApiProvider,
                provideGoodsCategoryDataSourceProvider, addressDeeplinkResumer,
                provideDeferredUpdateApplicationResumerProvider));
        // This is unscoped, so a new receive method navigator wraps the scoped navigation on every
        // get().
        provideReceiveMethodNavigatorProvider = new ReceiveMethodNavigatorModule_ProvideReceiveMethodNavigatorFactory(receiveMethodNavigatorModule,
                receiveMethodAndroidNavigation);
        provideCartAndroidNavigationProvider = DoubleCheck.provider(new CartAndroidNavigationModule_ProvideCartAndroidNavigationFactory(cartAndroidNavigationModule,
                provideNavigatorProvider, provideRouterProvider, provideAppScopeProvider,
                provideAddressesServiceProvider));
        // Has no inputs, so its position relative to the other cart providers does not matter.
        provideTipsAnalyticsRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideTipsAnalyticsRepository$cart_androidFactory());
        // Must precede the tips repository, which reads this field.
        provideTipsJrpcNetInterface$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideTipsJrpcNetInterface$cart_androidFactory(coreCartModule,
                provideRetrofitFactoryProvider));
        // Uses the API gateway Retrofit factory, while the JRPC interface above uses the plain
        // Retrofit factory.
        Provider tipsLayoutIdApi = provideTipsLayoutIdApiInterface$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideTipsLayoutIdApiInterface$cart_androidFactory(coreCartModule,
                provideApiGatewayRetrofitFactoryProvider));
        // Combines both network interfaces with dispatchers and the lazily resolved logger. Both
        // interface providers must be assigned first.
        provideTipsRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideTipsRepository$cart_androidFactory(coreCartModule,
                provideAppDispatchersProvider, provideTipsJrpcNetInterface$cart_androidProvider,
                provideLentaLoggerProvider, tipsLayoutIdApi));
        // The shared stateless factory instance is wrapped in DoubleCheck, so one repository is
        // cached for the component.
        provideUserXRecordingRepositoryProvider = DoubleCheck.provider(UserModule_ProvideUserXRecordingRepositoryFactory.InstanceHolder.INSTANCE);
    }
}
