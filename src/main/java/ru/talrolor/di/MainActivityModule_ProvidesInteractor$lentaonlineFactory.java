/*
 * Builds the main screen's MVI model: it resolves sixteen injected providers, wires thirteen
 * middlewares from them and from the MainActivityDependencies bundle, and hands the middleware set
 * plus dispatchers and logger to MainActivityModel. The model is kept in the static
 * MainActivityModel.singleton, so only the first successful get creates it and later calls return
 * that same object. Several collaborators are shared between middlewares within one call:
 * deferredUpdateDataSource reaches UpdateApplicationAuthMiddleware, FetchOrderEvaluateAdapter and
 * the evaluate callback, and cartCache reaches both the local-goods sync and the update-auth
 * middleware.
 */
package ru.talrolor.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.auth.tokens.PassportSession;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartLookupRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.LocalGoodsRepository;
import com.torletor.platform.inappupdate.datasource.DeferredUpdateApplicationDataSource;
import com.torletor.platform.inappupdate.repository.UpdateApplicationPromocodeRepository;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.rate.api.mvi.EvaluateMiddleware;
import com.torletor.platform.rate.api.mvi.EvaluateOrderPresenter;
import com.torletor.platform.rate.api.mvi.FetchOrderEvaluateMiddleware;
import com.torletor.platform.toggle.GrowthBookExperimentsProvider;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;

import ru.talrolor.main.MainActivityDependencies;
import ru.talrolor.main.mvi.MainActivityModel;
import ru.talrolor.main.mvi.middleware.AnalyticsMiddleware;
import ru.talrolor.main.mvi.middleware.CartValidateStockNoticeMiddleware;
import ru.talrolor.main.mvi.middleware.CheckPassportTokenMiddleware;
import ru.talrolor.main.mvi.middleware.GlobalAnalyticsParamUpdateMiddleware;
import ru.talrolor.main.mvi.middleware.GrowthBookUserDataUpdateMiddleware;
import ru.talrolor.main.mvi.middleware.LocalGoodsCartSyncMiddleware;
import ru.talrolor.main.mvi.middleware.LoyaltyProgramStatusMiddleware;
import ru.talrolor.main.mvi.middleware.NavigationMiddleware;
import ru.talrolor.main.mvi.middleware.PushTokenMiddleware;
import ru.talrolor.main.mvi.middleware.SyncDevicePushConsentsMiddleware;
import ru.talrolor.main.mvi.middleware.UpdateApplicationAuthMiddleware;
import ru.talrolor.main.mvi.middleware.adapter.EvaluateEffectAdapter;
import ru.talrolor.main.mvi.middleware.adapter.FetchOrderEvaluateAdapter;
import ru.talrolor.main.notifications.DeviceNotificationsEnabledTracker;
import ru.talrolor.main.pushtoken.PushTokenHardRefreshTrigger;
import ru.talrolor.navigation.core.store.NavigationStateStore;
import ru.talrolor.network.passport.AndroidSessionTransitionRunner;
import ru.talrolor.ui.inAppUpdateAndroid.integration.DeferredUpdateApplicationResumer;

/**
 * Each get call resolves every provider and builds a full middleware set before it checks whether
 * a model already exists.
 */
public final class MainActivityModule_ProvidesInteractor$lentaonlineFactory implements Factory {
    /**
     * Typed as the concrete dependencies factory rather than a Provider, so its get returns Object
     * and needs the cast when it is read.
     */
    public final MainActivityModule_ProvideMainActivityDependenciesFactory dependenciesProvider;
    public final Provider<GrowthBookExperimentsProvider> growthBookExperimentsProvider;
    public final Provider<CartCache> cartCacheProvider;
    public final Provider<CartLookupRepository> cartLookupRepositoryProvider;
    public final Provider<CartCleanedRepository> cartCleanedRepositoryProvider;
    public final Provider<CartRepository> cartRepositoryProvider;
    public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;
    public final Provider<LocalGoodsRepository> localGoodsRepositoryProvider;
    public final Provider<DeviceNotificationsEnabledTracker> deviceNotificationsEnabledTrackerProvider;
    public final Provider<BrandConfigProvider> brandConfigProvider;
    public final Provider<PassportSession> passportSessionProvider;
    /**
     * Filled from a DelegateFactory, so the runner it yields can be bound after this factory is
     * constructed; get must not be called before that binding exists.
     */
    public final Provider<AndroidSessionTransitionRunner> sessionTransitionRunnerProvider;
    public final Provider<NavigationStateStore> navigationStateStoreProvider;
    public final Provider<UpdateApplicationPromocodeRepository> promocodeRepositoryProvider;
    public final Provider<DeferredUpdateApplicationDataSource> deferredUpdateApplicationDataSourceProvider;
    public final Provider<DeferredUpdateApplicationResumer> deferredUpdateApplicationResumerProvider;

    /**
     * Only stores the providers and resolves none of them, so building this factory never triggers
     * their creation; the module argument is not kept.
     */
    public MainActivityModule_ProvidesInteractor$lentaonlineFactory(MainActivityModule module, MainActivityModule_ProvideMainActivityDependenciesFactory dependenciesProvider, Provider growthBookExperimentsProvider, Provider cartCacheProvider, Provider cartLookupRepositoryProvider, Provider cartCleanedRepositoryProvider, Provider cartRepositoryProvider, Provider globalSnackbarNotificatorProvider, Provider localGoodsRepositoryProvider, Provider deviceNotificationsEnabledTrackerProvider, Provider brandConfigProvider, Provider passportSessionProvider, DelegateFactory sessionTransitionRunnerProvider, Provider navigationStateStoreProvider, Provider promocodeRepositoryProvider, Provider deferredUpdateApplicationDataSourceProvider, Provider deferredUpdateApplicationResumerProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.growthBookExperimentsProvider = growthBookExperimentsProvider;
        this.cartCacheProvider = cartCacheProvider;
        this.cartLookupRepositoryProvider = cartLookupRepositoryProvider;
        this.cartCleanedRepositoryProvider = cartCleanedRepositoryProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
        this.localGoodsRepositoryProvider = localGoodsRepositoryProvider;
        this.deviceNotificationsEnabledTrackerProvider = deviceNotificationsEnabledTrackerProvider;
        this.brandConfigProvider = brandConfigProvider;
        this.passportSessionProvider = passportSessionProvider;
        this.sessionTransitionRunnerProvider = sessionTransitionRunnerProvider;
        this.navigationStateStoreProvider = navigationStateStoreProvider;
        this.promocodeRepositoryProvider = promocodeRepositoryProvider;
        this.deferredUpdateApplicationDataSourceProvider = deferredUpdateApplicationDataSourceProvider;
        this.deferredUpdateApplicationResumerProvider = deferredUpdateApplicationResumerProvider;
    }

    @Override
    public final Object get() {
        // Every middleware below draws most of its collaborators from this one bundle, read
        // through its getters at this moment.
        MainActivityDependencies dependencies = (MainActivityDependencies) dependenciesProvider.get();
        GrowthBookExperimentsProvider experimentsProvider = growthBookExperimentsProvider.get();
        CartCache cartCache = cartCacheProvider.get();
        CartLookupRepository cartLookupRepository = cartLookupRepositoryProvider.get();
        CartCleanedRepository cartCleanedRepository = cartCleanedRepositoryProvider.get();
        CartRepository cartRepository = cartRepositoryProvider.get();
        GlobalSnackbarNotificator snackbarNotificator = globalSnackbarNotificatorProvider.get();
        LocalGoodsRepository localGoodsRepository = localGoodsRepositoryProvider.get();
        DeviceNotificationsEnabledTracker notificationsEnabledTracker = deviceNotificationsEnabledTrackerProvider.get();
        BrandConfigProvider brandConfig = brandConfigProvider.get();
        PassportSession passportSession = passportSessionProvider.get();
        AndroidSessionTransitionRunner sessionTransitionRunner = sessionTransitionRunnerProvider.get();
        NavigationStateStore navigationStateStore = navigationStateStoreProvider.get();
        UpdateApplicationPromocodeRepository promocodeRepository = promocodeRepositoryProvider.get();
        DeferredUpdateApplicationDataSource deferredUpdateDataSource = deferredUpdateApplicationDataSourceProvider.get();
        DeferredUpdateApplicationResumer deferredUpdateResumer = deferredUpdateApplicationResumerProvider.get();
        // Kept because the companion object doubles as the lock monitor for the singleton check
        // further down.
        MainActivityModel.Companion companion = MainActivityModel.Companion;
        // Routes navigation through the router from the dependencies bundle.
        NavigationMiddleware navigationMiddleware = new NavigationMiddleware(dependencies.getRouter());
        AnalyticsMiddleware analyticsMiddleware = new AnalyticsMiddleware(dependencies.getPreferencesApi(),
                dependencies.getCoreAnalytics(), dependencies.getBridgetechUseCase());
        CheckPassportTokenMiddleware checkPassportTokenMiddleware = new CheckPassportTokenMiddleware(passportSession,
                dependencies.getPreferencesApi(), dependencies.getTogglesRepository(), experimentsProvider,
                sessionTransitionRunner);
        // The hard-refresh trigger is created here and owned only by this middleware.
        PushTokenMiddleware pushTokenMiddleware = new PushTokenMiddleware(new PushTokenHardRefreshTrigger(
                dependencies.getPushTokenRepository(), dependencies.getLogger()));
        GlobalAnalyticsParamUpdateMiddleware globalAnalyticsParamUpdateMiddleware = new GlobalAnalyticsParamUpdateMiddleware(
                dependencies.getAnalyticsUserDataUpdater(), dependencies.getCartChangedRepository());
        // Receives the same cartCache instance that UpdateApplicationAuthMiddleware gets below.
        LocalGoodsCartSyncMiddleware localGoodsCartSyncMiddleware = new LocalGoodsCartSyncMiddleware(
                dependencies.getAuthStatusDataSource(), dependencies.getCartChangedRepository(), cartCleanedRepository,
                cartCache, localGoodsRepository, dependencies.getTogglesRepository(), dependencies.getLogger());
        // Takes the deferred-update data source that the evaluate adapter and callback also
        // receive, so all three work against one object.
        UpdateApplicationAuthMiddleware updateApplicationAuthMiddleware = new UpdateApplicationAuthMiddleware(
                dependencies.getAuthStatusDataSource(), dependencies.getTogglesRepository(), dependencies.getAppVersion(),
                navigationStateStore, cartCache, cartLookupRepository, promocodeRepository, deferredUpdateDataSource,
                deferredUpdateResumer);
        CartValidateStockNoticeMiddleware cartValidateStockNoticeMiddleware = new CartValidateStockNoticeMiddleware(
                cartRepository, snackbarNotificator);
        GrowthBookUserDataUpdateMiddleware growthBookUserDataUpdateMiddleware = new GrowthBookUserDataUpdateMiddleware(
                dependencies.getGrowthBookUserDataUpdater(), dependencies.getCachedUserRepository());
        LoyaltyProgramStatusMiddleware loyaltyProgramStatusMiddleware = new LoyaltyProgramStatusMiddleware(
                dependencies.getCoreAnalytics(), dependencies.getLoyaltyProgramStatusCoordinator(), brandConfig);
        SyncDevicePushConsentsMiddleware syncDevicePushConsentsMiddleware = new SyncDevicePushConsentsMiddleware(
                dependencies.getAuthStatusDataSource(), dependencies.getNotificationStatusChecker(),
                dependencies.getUserRepositoryApiGateway(), notificationsEnabledTracker, dependencies.getDispatchers(),
                dependencies.getLogger());
        // Only the evaluate data store is read from this builder; the adapter is supplied locally
        // instead.
        FetchOrderEvaluateMiddleware.Builder fetchOrderEvaluateBuilder = dependencies.getFetchOrderEvaluateMiddleware();
        // isAuthorizedFlow() is called now, so the adapter gets the flow object itself and not the
        // auth data source.
        FetchOrderEvaluateAdapter fetchOrderEvaluateAdapter = new FetchOrderEvaluateAdapter(
                dependencies.getAuthStatusDataSource().isAuthorizedFlow(), dependencies.getTogglesRepository(),
                deferredUpdateDataSource);
        FetchOrderEvaluateMiddleware fetchOrderEvaluateMiddleware = new FetchOrderEvaluateMiddleware<>(
                fetchOrderEvaluateBuilder.getEvaluateDataStore(), fetchOrderEvaluateAdapter);
        EvaluateMiddleware.Builder evaluateBuilder = dependencies.getEvaluateMiddleware();
        // The ACTIVITY presenter tells the evaluate middleware that this screen hosts the order
        // evaluation.
        EvaluateOrderPresenter presenter = EvaluateOrderPresenter.ACTIVITY;
        EvaluateEffectAdapter evaluateEffectAdapter = new EvaluateEffectAdapter();
        // Captures the dependencies bundle and the shared deferred-update data source for the
        // evaluate middleware to call back into.
        MainActivityModuleLambda0 evaluateCallback = new MainActivityModuleLambda0(
                dependencies, deferredUpdateDataSource);
        // mutableSetOf gives a LinkedHashSet, so the thirteen middlewares keep this insertion
        // order and any two that compare equal collapse into one entry; each must be a Function2
        // to sit in the array.
        Set middlewares = SetsKt.mutableSetOf(new Function2[]{navigationMiddleware, analyticsMiddleware,
                checkPassportTokenMiddleware, pushTokenMiddleware, globalAnalyticsParamUpdateMiddleware,
                localGoodsCartSyncMiddleware, updateApplicationAuthMiddleware, cartValidateStockNoticeMiddleware,
                growthBookUserDataUpdateMiddleware, loyaltyProgramStatusMiddleware, syncDevicePushConsentsMiddleware,
                fetchOrderEvaluateMiddleware,
                new EvaluateMiddleware<>(evaluateBuilder.getTogglesRepository(), evaluateBuilder.getEvaluateDataStore(),
                        evaluateBuilder.getEvaluateOrderHostResolver(), presenter, evaluateEffectAdapter, evaluateCallback)});
        // Read from the bundle only for the model constructor; the middlewares that need
        // dispatchers or a logger got them separately above.
        AppDispatchers dispatchers = dependencies.getDispatchers();
        LentaLogger logger = dependencies.getLogger();
        // Double-checked creation of the shared model instance.
        MainActivityModel existing = MainActivityModel.singleton;
        // Fast path: once a model is stored, no lock is taken and the freshly built middlewares go
        // unused.
        if (existing == null) {
            MainActivityModel created;
            // Locking on the shared companion means two threads that both saw null create at most
            // one model between them.
            synchronized (companion) {
                // Re-read inside the lock because another thread may have stored a model after the
                // first read.
                created = MainActivityModel.singleton;
                if (created == null) {
                    // The middleware set from this call becomes part of the single stored model;
                    // later calls cannot replace it.
                    created = new MainActivityModel(middlewares, dispatchers, logger);
                    MainActivityModel.singleton = created;
                }
            }
            // May be a model stored by another thread, not one built from this call's middlewares.
            return created;
        }
        return existing;
    }
}
