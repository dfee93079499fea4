/*
 * Dagger factory that assembles the action preview dependencies object: the constructor stores one
 * provider per dependency, and each get call resolves the providers and passes the results into a
 * new ActionPreviewDependenciesImpl. Nothing is cached here, so each get yields a new impl, and
 * whether the individual dependencies are shared depends on the providers passed in. Some
 * providers arrive as DelegateFactory or as concrete generated factories rather than plain
 * Provider, and are kept in fields typed as Provider of the dependency. Resolution order follows
 * the reads in get, not the constructor argument order.
 */
package com.torletor.platform.actionpreview.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.actionpreview.ActionPreviewAnalytics;
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.application.type.runtime.StartPageShellPolicy;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.auth.di.CoreAuthModule_ProvideAuthRepositoryFactory;
import com.torletor.platform.auth.repository.AuthRepository;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartLookupRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.receivemethod.repository.NotificationBasketRepository;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

/**
 * Implements the raw Factory interface, so get returns Object and callers cast the result to the
 * dependencies type they expect.
 */
public final class ActionPreviewModule_ProvidesActionPreviewDependenciesFactory implements Factory {

    /**
     * One provider per dependency; each is assigned once in the constructor and read only in get.
     */
    public final Provider<ActionPreviewAnalytics> actionPreviewAnalyticsProvider;
    public final Provider<ActionPreviewUTMRepository> actionPreviewUTMRepositoryProvider;
    public final Provider<AddressesService> addressesServiceProvider;
    public final Provider<AuthRepository> authRepositoryProvider;
    public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;
    public final Provider<AppDispatchers> dispatchersProvider;
    public final Provider<ApplicationType> appTypeProvider;
    public final Provider<BrandConfigProvider> brandConfigProvider;
    public final Provider<StartPageShellPolicy> startPageShellPolicyProvider;
    public final Provider<TogglesRepository> togglesRepositoryProvider;
    public final Provider<CachedUserRepository> cachedUserRepositoryProvider;
    public final Provider<CartCache> cartCacheProvider;
    public final Provider<CartLookupRepository> cartLookupRepositoryProvider;
    public final Provider<CmsConstructorRepository> cmsConstructorRepositoryProvider;
    public final Provider<Context> contextProvider;
    public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;
    public final Provider<GoodsRepository> goodsRepositoryProvider;
    public final Provider<LentaLogger> lentaLoggerProvider;
    public final Provider<NotificationBasketRepository> notificationBasketRepositoryProvider;
    public final Provider<Router> routerProvider;
    public final Provider<StampsRepository> stampsRepositoryProvider;

    /**
     * Arguments are positional, and their order here differs from both the field order and the
     * order the impl constructor takes, so a new dependency has to be added consistently in the
     * field list, this parameter list, get and the impl call.
     */
    public ActionPreviewModule_ProvidesActionPreviewDependenciesFactory(
        ActionPreviewModule actionPreviewModule,
        DelegateFactory routerProvider,
        DelegateFactory lentaLoggerProvider,
        Provider dispatchersProvider,
        Provider contextProvider,
        AppModule_ProvideApplicationTypeFactory appTypeProvider,
        Provider brandConfigProvider,
        Provider startPageShellPolicyProvider,
        Provider togglesRepositoryProvider,
        AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
        Provider cartLookupRepositoryProvider,
        Provider actionPreviewAnalyticsProvider,
        CoreAuthModule_ProvideAuthRepositoryFactory authRepositoryProvider,
        Provider cmsConstructorRepositoryProvider,
        Provider cartCacheProvider,
        Provider goodsRepositoryProvider,
        DelegateFactory cachedUserRepositoryProvider,
        Provider actionPreviewUTMRepositoryProvider,
        Provider notificationBasketRepositoryProvider,
        Provider stampsRepositoryProvider,
        Provider globalSnackbarNotificatorProvider,
        Provider addressesServiceProvider
    ) {
        // Fields are assigned from the arguments one to one and nothing is resolved here, so
        // construction touches no provider and cannot fail on a DelegateFactory whose delegate is
        // not yet set.
        this.routerProvider = routerProvider;
        this.lentaLoggerProvider = lentaLoggerProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.contextProvider = contextProvider;
        this.appTypeProvider = appTypeProvider;
        this.brandConfigProvider = brandConfigProvider;
        this.startPageShellPolicyProvider = startPageShellPolicyProvider;
        this.togglesRepositoryProvider = togglesRepositoryProvider;
        this.authStatusDataSourceProvider = authStatusDataSourceProvider;
        this.cartLookupRepositoryProvider = cartLookupRepositoryProvider;
        this.actionPreviewAnalyticsProvider = actionPreviewAnalyticsProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.cmsConstructorRepositoryProvider = cmsConstructorRepositoryProvider;
        this.cartCacheProvider = cartCacheProvider;
        this.goodsRepositoryProvider = goodsRepositoryProvider;
        this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
        this.actionPreviewUTMRepositoryProvider = actionPreviewUTMRepositoryProvider;
        this.notificationBasketRepositoryProvider = notificationBasketRepositoryProvider;
        this.stampsRepositoryProvider = stampsRepositoryProvider;
        this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
        this.addressesServiceProvider = addressesServiceProvider;
    }

    @Override
    public final Object get() {
        // Router and logger come from DelegateFactory instances, whose delegate must already be
        // set when get runs, otherwise the call throws IllegalStateException.
        Router router = this.routerProvider.get();
        LentaLogger logger = this.lentaLoggerProvider.get();
        // Each stored provider is queried once per get, top to bottom, before the impl is built,
        // so an exception from any provider aborts the call and no impl is created.
        AppDispatchers dispatchers = this.dispatchersProvider.get();
        Context context = this.contextProvider.get();
        // Resolved, but not passed on to the dependencies.
        ApplicationType applicationType = this.appTypeProvider.get();
        // Brand config and start page shell policy are passed straight through; no values are
        // derived from them here.
        BrandConfigProvider brandConfig = this.brandConfigProvider.get();
        StartPageShellPolicy startPageShellPolicy = this.startPageShellPolicyProvider.get();
        TogglesRepository togglesRepository = this.togglesRepositoryProvider.get();
        AuthStatusDataSource authStatusDataSource = this.authStatusDataSourceProvider.get();
        CartLookupRepository cartLookupRepository = this.cartLookupRepositoryProvider.get();
        ActionPreviewAnalytics analytics = this.actionPreviewAnalyticsProvider.get();
        AuthRepository authRepository = this.authRepositoryProvider.get();
        CmsConstructorRepository cmsConstructorRepository = this.cmsConstructorRepositoryProvider.get();
        CartCache cartCache = this.cartCacheProvider.get();
        GoodsRepository goodsRepository = this.goodsRepositoryProvider.get();
        // The cached user repository also comes through a DelegateFactory, so the same
        // set-before-get rule applies.
        CachedUserRepository cachedUserRepository = this.cachedUserRepositoryProvider.get();
        ActionPreviewUTMRepository utmRepository = this.actionPreviewUTMRepositoryProvider.get();
        NotificationBasketRepository notificationBasketRepository = this.notificationBasketRepositoryProvider.get();
        StampsRepository stampsRepository = this.stampsRepositoryProvider.get();
        GlobalSnackbarNotificator notificator = this.globalSnackbarNotificatorProvider.get();
        AddressesService addressesService = this.addressesServiceProvider.get();
        // Typed as Object because get returns Object for the raw Factory interface.
        Object api;
        // Arguments are matched by position; here cmsConstructorRepository comes before
        // authRepository, the reverse of the order in which get resolved them, so edits must
        // follow the impl constructor's parameter list rather than the lines above.
        api = new ActionPreviewDependenciesImpl(
            router,
            logger,
            dispatchers,
            context,
            brandConfig,
            startPageShellPolicy,
            togglesRepository,
            authStatusDataSource,
            cartLookupRepository,
            analytics,
            cmsConstructorRepository,
            authRepository,
            cartCache,
            goodsRepository,
            cachedUserRepository,
            utmRepository,
            notificationBasketRepository,
            stampsRepository,
            notificator,
            addressesService
        );
        // A new impl is returned on each call, so two get calls never yield the same object.
        return api;
    }
}
