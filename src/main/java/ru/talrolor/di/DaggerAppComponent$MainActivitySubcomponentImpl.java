/*
 * Wires the main activity's dependencies from the app-wide component. The constructor chains three
 * module factories. The first is fed by app-level providers. The second, the interactor factory,
 * takes the first. The third, the view-model dependencies factory, takes the second. The inject
 * method then fills the activity's fields, mostly from the parent component's providers, and
 * builds a few helpers directly with new. The interactor and view-model factories are handed to
 * the activity as providers rather than resolved, so the activity decides when to obtain those
 * objects. Construction must finish before inject runs, because inject reads both final factory
 * fields.
 */
package ru.talrolor.di;

import com.lansatec.core.log.LentaLogger;
import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.push.collector.data.repository.PushCollectorRepositoryImpl;

import dagger.android.AndroidInjector;

import ru.talrolor.main.MainActivity;
import ru.talrolor.navigation.Navigator;
import ru.talrolor.notifications.analytics.PushAnalyticsImpl;
import ru.talrolor.notifications.data.IntentBuilderImpl;
import ru.talrolor.notifications.data.LaNotificationFactory;
import ru.talrolor.notifications.data.NotificationComponents;
import ru.talrolor.notifications.data.NotificationStatusManager;
import ru.talrolor.notifications.data.NotificationsInteractor;
import ru.talrolor.notifications.data.SafeImageLoader;
import ru.talrolor.notifications.data.UriBuilderImpl;
import ru.talrolor.shortcuts.ShortcutsProvider;
import com.torletor.platform.application.type.runtime.RuntimeBrandSwitcher;
import com.torletor.platform.netclient.PassportRequestGate;
import ru.talrolor.navigation.core.provider.CanCloseCurrentScreenProviderHolder;

public final class DaggerAppComponent$MainActivitySubcomponentImpl implements AndroidInjector {
    /**
     * Parent component that every provider used in the constructor and in inject is read from. The
     * constructor assigns it first, because the factory building that follows reads its provider
     * fields through this field.
     */
    public final DaggerAppComponent$AppComponentImpl appComponentImpl;
    /**
     * Kept as a field for two reasons: the view-model dependencies factory is built on it, and
     * inject gives it to the activity as a provider without calling it.
     */
    public final MainActivityModule_ProvidesInteractor$lentaonlineFactory providesInteractor$lentaonlineProvider;
    /**
     * Outermost factory of the chain; like the interactor factory it reaches the activity
     * unresolved, so building it here resolves nothing.
     */
    public final MainActivityModule_ProvideMainActivityViewModelDependenciesFactory provideMainActivityViewModelDependenciesProvider;

    /**
     * The steps run in dependency order: the parent is stored, then the dependencies factory is
     * built, then the interactor factory that takes it, then the view-model factory that takes the
     * interactor factory. Reordering them would pass a null field or an unassigned local into a
     * factory. The same module instance is passed to all three.
     */
    public DaggerAppComponent$MainActivitySubcomponentImpl(DaggerAppComponent$AppComponentImpl daggerAppComponent$AppComponentImpl, MainActivityModule mainActivityModule) {
        this.appComponentImpl = daggerAppComponent$AppComponentImpl;
        // Held only in a local, so it is reachable solely through the interactor factory built
        // next. It shares the router, passport guest token error and user status delete providers
        // with the view-model factory, so both read those values from the same provider objects.
        MainActivityModule_ProvideMainActivityDependenciesFactory mainActivityDependenciesFactory = new MainActivityModule_ProvideMainActivityDependenciesFactory(mainActivityModule, this.appComponentImpl.provideAppDispatchersProvider, this.appComponentImpl.provideLentaLoggerProvider, this.appComponentImpl.providePreferencesApiProvider, this.appComponentImpl.provideANotificationsAnalyticsProvider, this.appComponentImpl.providePushTokenRepository$pushtoken_androidProvider, this.appComponentImpl.provideAnalyticsUserDataUpdaterProvider, this.appComponentImpl.provideGrowthBookUserDataUpdaterProvider, this.appComponentImpl.provideBridgetechUseCaseProvider, this.appComponentImpl.provideCoreAnalyticsProvider, this.appComponentImpl.provideCachedUserRepositoryProvider, this.appComponentImpl.provideUserApiGatewayRepository$user_androidProvider, this.appComponentImpl.provideNotificationStatusCheckerProvider, this.appComponentImpl.providePickupMethodsRepositoryProvider2, this.appComponentImpl.provideCartChangedRepository$cart_androidProvider, this.appComponentImpl.provideLoyaltyProgramStatusCoordinatorProvider, this.appComponentImpl.provideTogglesRepositoryProvider, this.appComponentImpl.provideAuthStatusRepositoryProvider, this.appComponentImpl.providePassportGuestTokenErrorDataSourceProvider, this.appComponentImpl.provideUserStatusDeleteRepository$user_androidProvider, this.appComponentImpl.provideAppVersionProvider, this.appComponentImpl.provideApplicationTypeProvider, this.appComponentImpl.provideEvaluateDataStoreProvider, this.appComponentImpl.provideEvaluateMiddlewareBuilderProvider, this.appComponentImpl.provideRouterProvider, this.appComponentImpl.provideFetchOrderEvaluateMiddlewareProvider);
        // Receives the dependencies factory itself rather than an instance, so nothing in the
        // chain is resolved until the interactor is requested.
        this.providesInteractor$lentaonlineProvider = new MainActivityModule_ProvidesInteractor$lentaonlineFactory(mainActivityModule, mainActivityDependenciesFactory, this.appComponentImpl.provideGrowthBookExperimentsProvider$lentaonlineProvider, this.appComponentImpl.provideCartCacheProvider, this.appComponentImpl.provideCartLookupRepository$cart_androidProvider, this.appComponentImpl.provideCartCleanedRepository$cart_androidProvider, this.appComponentImpl.provideCartRepository$cart_androidProvider, this.appComponentImpl.provideGlobalSnackbarNotificatorProvider, this.appComponentImpl.provideLocalGoodsRepositoryProvider, this.appComponentImpl.deviceNotificationsEnabledTrackerProvider, this.appComponentImpl.provideBrandConfigProvider, this.appComponentImpl.providePassportSession$lentaonlineProvider, this.appComponentImpl.provideAndroidSessionTransitionRunner$lentaonlineProvider, this.appComponentImpl.provideNavigationStateStoreProvider, this.appComponentImpl.provideUpdateApplicationPromocodeRepository$diProvider, this.appComponentImpl.provideDeferredUpdateApplicationDataSourceProvider, this.appComponentImpl.provideDeferredUpdateApplicationResumerProvider);
        // Built last because it needs the interactor factory field assigned just above.
        this.provideMainActivityViewModelDependenciesProvider = new MainActivityModule_ProvideMainActivityViewModelDependenciesFactory(mainActivityModule, this.providesInteractor$lentaonlineProvider, this.appComponentImpl.provideCartModeRepositoryProvider, this.appComponentImpl.provideFlowGlobalSnackbarNotificatorProvider, this.appComponentImpl.provideOrderLimitsRepository$cart_androidProvider, this.appComponentImpl.provideCartAnalyticsProvider, this.appComponentImpl.provideRouterProvider, this.appComponentImpl.providePassportGuestTokenErrorDataSourceProvider, this.appComponentImpl.provideUserStatusDeleteRepository$user_androidProvider, this.appComponentImpl.provideSpecificActionsInitializerProvider);
    }

    /**
     * Casts the argument, so any object that is not a MainActivity fails with a ClassCastException
     * before any field is set. Each call calls get() on every provider used again and builds new
     * helper objects, so injecting twice replaces the earlier values.
     */
    @Override // dagger.android.AndroidInjector
    public final void inject(Object object) {
        MainActivity mainActivity = (MainActivity) object;
        // Instances resolved for their creation only; they are not assigned to the activity.
        this.appComponentImpl.provideServerAndTogglesSetterProvider.get();
        // Provider results are cast where the provider's declared type is wider than the
        // activity's field; the same cast appears on the later preference, analytics, router and
        // logger reads.
        mainActivity.preferencesApi = (PreferencesApi) this.appComponentImpl.providePreferencesApiProvider.get();
        mainActivity.tabBarProvider = this.appComponentImpl.provideTabProvider.get();
        mainActivity.navigatorHolder = this.appComponentImpl.provideCommandBufferProvider.get();
        mainActivity.navigator = (Navigator) this.appComponentImpl.provideNavigatorProvider.get();
        mainActivity.analytics = this.appComponentImpl.provideMainAnalyticsProvider.get();
        // Read through a method of the parent rather than a provider field; the push bridge below
        // calls the same method again.
        mainActivity.pushCollectorRepository = (PushCollectorRepositoryImpl) this.appComponentImpl.pushCollectorRepository();
        mainActivity.togglesRepository = this.appComponentImpl.provideTogglesRepositoryProvider.get();
        mainActivity.socialAuthCallbackDataSource = this.appComponentImpl.provideSocialAuthCallbackDataSourceProvider.get();
        // Called without keeping the result, like the other bare get() calls in this method.
        this.appComponentImpl.androidToggleSessionProvider.get();
        mainActivity.lentaPayPushDataRepository = this.appComponentImpl.provideLentaPayPushDataRepositoryProvider.get();
        mainActivity.deeplinkRoutingRepository = this.appComponentImpl.provideDeeplinkRoutingRepositoryProvider.get();
        mainActivity.askPushPermissionRepository = this.appComponentImpl.provideAskPushPermissionRepositoryProvider.get();
        this.appComponentImpl.applicationType();
        mainActivity.brandConfigProvider = this.appComponentImpl.provideBrandConfigProvider.get();
        // A new PushAnalyticsImpl is created here on each inject. The notifications interactor
        // below receives a separate one built the same way.
        mainActivity.pushAnalytics = new PushAnalyticsImpl((CoreAnalytics) this.appComponentImpl.provideCoreAnalyticsProvider.get());
        // Calls get() on the core analytics provider again instead of reusing the value passed to
        // the push analytics wrapper above.
        mainActivity.coreAnalytics = (CoreAnalytics) this.appComponentImpl.provideCoreAnalyticsProvider.get();
        mainActivity.tabBarFadeManagementRepository = this.appComponentImpl.provideTabBarFadeManagementRepositoryProvider.get();
        // Built directly from the application context rather than taken from a provider.
        mainActivity.shortcutsProvider = new ShortcutsProvider(this.appComponentImpl.provideApplicationContextProvider.get());
        mainActivity.tabBarElevationManagementRepository = this.appComponentImpl.provideTabBarElevationManagementRepositoryProvider.get();
        mainActivity.coroutineScope = this.appComponentImpl.provideAppScopeProvider.get();
        mainActivity.router = (Router) this.appComponentImpl.provideRouterProvider.get();
        // The notifications interactor exists only as a local: the activity never stores it, and
        // its only use is as the first argument of the push bridge. The notifications config is
        // requested twice, once for the components bundle and once for the notification factory.
        // The application context provider is read several times in this one call.
        NotificationsInteractor provideNotificationsInteractor = NotificationsModule_ProvideNotificationsInteractorFactory.provideNotificationsInteractor(this.appComponentImpl.provideApplicationContextProvider.get(), (PreferencesApi) this.appComponentImpl.providePreferencesApiProvider.get(), new PushAnalyticsImpl((CoreAnalytics) this.appComponentImpl.provideCoreAnalyticsProvider.get()), this.appComponentImpl.provideSupportMessagesRepositoryProvider.get(), this.appComponentImpl.providePushContainerHandlerProvider.get(), this.appComponentImpl.providePushDataRepositoryProvider.get(), this.appComponentImpl.toStoreNavigation(), new NotificationComponents(NotificationsModule_ProvideNotificationsConfigFactory.provideNotificationsConfig(), new SafeImageLoader((LentaLogger) this.appComponentImpl.provideLentaLoggerProvider.get()), new UriBuilderImpl(), new IntentBuilderImpl(this.appComponentImpl.provideApplicationContextProvider.get()), new LaNotificationFactory(this.appComponentImpl.provideApplicationContextProvider.get(), NotificationsModule_ProvideNotificationsConfigFactory.provideNotificationsConfig())), (LentaLogger) this.appComponentImpl.provideLentaLoggerProvider.get());
        // Calls get() on the push token repository provider twice, filling two separate
        // parameters. A fresh NotificationStatusManager is built on each inject.
        mainActivity.pushBridge = NotificationsModule_ProvidePushTokenBridgeFactory.providePushTokenBridge(provideNotificationsInteractor, this.appComponentImpl.providePushTokenRepositoryImpl$pushtoken_androidProvider.get(), this.appComponentImpl.providePushTokenRepositoryImpl$pushtoken_androidProvider.get(), (PushCollectorRepositoryImpl) this.appComponentImpl.pushCollectorRepository(), (PreferencesApi) this.appComponentImpl.providePreferencesApiProvider.get(), this.appComponentImpl.provideServicesApiAvailabilityProvider.get(), new NotificationStatusManager(this.appComponentImpl.provideApplicationContextProvider.get()), this.appComponentImpl.provideApplicationContextProvider.get(), this.appComponentImpl.provideUlybkaIntegrationsProvider.get());
        // The integrations value is read here again after being passed into the push bridge above;
        // the activity keeps its own reference.
        mainActivity.ulybkaIntegrations = this.appComponentImpl.provideUlybkaIntegrationsProvider.get();
        mainActivity.willBeSoonRepository = this.appComponentImpl.provideOnBoardingWillBeSoonRepositoryProvider.get();
        mainActivity.actionPreviewUTMRepository = this.appComponentImpl.provideActionPreviewRepositoryProvider.get();
        // Reads the services availability provider again after it was passed into the push bridge
        // above.
        mainActivity.servicesApiAvailability = this.appComponentImpl.provideServicesApiAvailabilityProvider.get();
        mainActivity.tabBarStrategy = this.appComponentImpl.provideTabBarStrategyProvider.get();
        // Assigns the factory, not an interactor; the activity resolves the interactor when it
        // calls this provider.
        mainActivity.mainActivityInteractorProvider = this.providesInteractor$lentaonlineProvider;
        mainActivity.navigationStateStore = this.appComponentImpl.provideNavigationStateStoreProvider.get();
        mainActivity.pendingFragmentProvider = this.appComponentImpl.providePendingFragmentProvider.get();
        mainActivity.dialogHandlerHolder = this.appComponentImpl.provideDialogHandlerHolderProvider.get();
        mainActivity.canCloseProviderHolder = (CanCloseCurrentScreenProviderHolder) this.appComponentImpl.provideCanCloseCurrentScreenProviderHolderProvider.get();
        mainActivity.tabBarVisibilityFlowHolder = this.appComponentImpl.provideTabBarVisibilityFlowHolderProvider.get();
        mainActivity.navigationFlowEmitter = this.appComponentImpl.provideNavigationFlowEmitterProvider.get();
        mainActivity.startPageScreenProvider = this.appComponentImpl.provideStartPageScreenProvider.get();
        mainActivity.runtimeBrandSwitcher = (RuntimeBrandSwitcher) this.appComponentImpl.provideRuntimeBrandSwitcherProvider.get();
        mainActivity.retailBrandProvider = this.appComponentImpl.provideRetailBrandProvider.get();
        mainActivity.passportRequestGate = (PassportRequestGate) this.appComponentImpl.providePassportRequestGateProvider.get();
        // The session transition runner is obtained here but not kept; the interactor factory
        // holds its own reference to this provider.
        this.appComponentImpl.provideAndroidSessionTransitionRunner$lentaonlineProvider.get();
        mainActivity.logger = (LentaLogger) this.appComponentImpl.provideLentaLoggerProvider.get();
        mainActivity.mockAuthSyncCallback = this.appComponentImpl.provideMockAuthSyncCallbackProvider.get();
        this.appComponentImpl.provideFlowGlobalSnackbarNotificatorProvider.get();
        mainActivity.globalSnackbarAnalyticsHandler = this.appComponentImpl.provideGlobalSnackbarAnalyticsHandler$lentaonlineProvider.get();
        mainActivity.appVersion = this.appComponentImpl.provideAppVersionProvider.get();
        // The cart cache and cart lookup providers assigned here are the same provider objects the
        // interactor factory was built with in the constructor.
        mainActivity.cartCache = this.appComponentImpl.provideCartCacheProvider.get();
        mainActivity.cartLookupRepository = this.appComponentImpl.provideCartLookupRepository$cart_androidProvider.get();
        mainActivity.updateApplicationPromocodeRepository = this.appComponentImpl.provideUpdateApplicationPromocodeRepository$diProvider.get();
        mainActivity.deferredUpdateApplicationDataSource = this.appComponentImpl.provideDeferredUpdateApplicationDataSourceProvider.get();
        mainActivity.deferredUpdateApplicationResumer = this.appComponentImpl.provideDeferredUpdateApplicationResumerProvider.get();
        // Like the interactor, the view-model dependencies reach the activity as a factory, so
        // they are built only when the activity asks for them.
        mainActivity.dependenciesProvider = this.provideMainActivityViewModelDependenciesProvider;
        // Last assignment; inject returns nothing, and its only effect is the fields set on the
        // activity.
        mainActivity.yandexPayLauncherBinder = this.appComponentImpl.yandexPayLauncherBinderProvider.get();
    }
}
