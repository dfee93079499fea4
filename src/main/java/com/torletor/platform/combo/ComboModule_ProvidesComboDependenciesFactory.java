/*
 * Gathers the sixteen services the combo feature needs: navigation, logging, dispatchers, Android
 * context, CMS constructor access, goods, cart, stamps, user, address, snackbar and analytics. It
 * bundles them into one ComboDependenciesImpl. Each service comes from its own provider. The
 * providers are stored when the factory is built and are only read when get is called, so a
 * delegate provider that is wired up later still works, as long as that happens before the first
 * get.
 */
package com.torletor.platform.combo;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartLookupRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Nothing is cached here. Each call to get resolves all sixteen providers and allocates a new
 * ComboDependenciesImpl, so any reuse has to come from a caching wrapper around this factory.
 */
public final class ComboModule_ProvidesComboDependenciesFactory implements Factory {
    /**
     * The fields are listed alphabetically. Their order differs from both the constructor's
     * parameter order and the order in which get resolves them.
     */
    public final Provider<AddressesService> addressesServiceProvider;
    public final Provider<CachedUserRepository> cachedUserRepositoryProvider;
    public final Provider<CartCleanedRepository> cartCleanedRepositoryProvider;
    public final Provider<CartCache> cartCacheProvider;
    public final Provider<CartLookupRepository> cartLookupRepositoryProvider;
    public final Provider<CartRepository> cartRepositoryProvider;
    public final Provider<CmsConstructorCoordinator> cmsConstructorCoordinatorProvider;
    public final Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider;
    public final Provider<ComboAnalytics> comboAnalyticsProvider;
    public final Provider<Context> contextProvider;
    public final Provider<AppDispatchers> dispatchersProvider;
    public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;
    public final Provider<GoodsRepository> goodsRepositoryProvider;
    public final Provider<LentaLogger> lentaLoggerProvider;
    /**
     * The router, logger and cached user repository are the three inputs that arrive as
     * DelegateFactory. Such a provider forwards to a target assigned after construction, which
     * allows these bindings to be wired in a cycle with this factory.
     */
    public final Provider<Router> routerProvider;
    public final Provider<StampsRepository> stampsRepositoryProvider;

    /**
     * Parameters are positional and mostly raw Provider. Callers must pass them in this exact
     * order, with the router, logger and cached user repository first, because a swapped argument
     * is not rejected at compile time and would surface only as a cast failure when get runs.
     */
    public ComboModule_ProvidesComboDependenciesFactory(DelegateFactory routerProvider, DelegateFactory lentaLoggerProvider, DelegateFactory cachedUserRepositoryProvider, Provider dispatchersProvider, Provider contextProvider, Provider cmsConstructorCoordinatorProvider, Provider cmsConstructorWidgetsReaderProvider, Provider goodsRepositoryProvider, Provider cartRepositoryProvider, Provider cartLookupRepositoryProvider, Provider cartCacheProvider, Provider cartCleanedRepositoryProvider, Provider stampsRepositoryProvider, Provider addressesServiceProvider, Provider globalSnackbarNotificatorProvider, Provider comboAnalyticsProvider) {
        this.routerProvider = routerProvider;
        this.lentaLoggerProvider = lentaLoggerProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.contextProvider = contextProvider;
        this.cmsConstructorCoordinatorProvider = cmsConstructorCoordinatorProvider;
        this.cmsConstructorWidgetsReaderProvider = cmsConstructorWidgetsReaderProvider;
        this.goodsRepositoryProvider = goodsRepositoryProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.cartLookupRepositoryProvider = cartLookupRepositoryProvider;
        this.cartCacheProvider = cartCacheProvider;
        this.cartCleanedRepositoryProvider = cartCleanedRepositoryProvider;
        this.stampsRepositoryProvider = stampsRepositoryProvider;
        // The cached user repository is the third constructor parameter but is assigned here,
        // after the cart and stamps providers, which matches the alphabetical field list rather
        // than the parameter list.
        this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
        this.addressesServiceProvider = addressesServiceProvider;
        this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
        this.comboAnalyticsProvider = comboAnalyticsProvider;
    }

    @Override
    public final Object get() {
        // Resolving the router first means a DelegateFactory without its target assigned fails
        // here, before any other provider is invoked.
        Router router = this.routerProvider.get();
        LentaLogger lentaLogger = this.lentaLoggerProvider.get();
        AppDispatchers appDispatchers = this.dispatchersProvider.get();
        Context context = this.contextProvider.get();
        CmsConstructorCoordinator cmsConstructorCoordinator = this.cmsConstructorCoordinatorProvider.get();
        CmsConstructorWidgetsReader cmsConstructorWidgetsReader = this.cmsConstructorWidgetsReaderProvider.get();
        GoodsRepository goodsRepository = this.goodsRepositoryProvider.get();
        CartRepository cartRepository = this.cartRepositoryProvider.get();
        CartLookupRepository cartLookupRepository = this.cartLookupRepositoryProvider.get();
        CartCache cartCache = this.cartCacheProvider.get();
        CartCleanedRepository cartCleanedRepository = this.cartCleanedRepositoryProvider.get();
        StampsRepository stampsRepository = this.stampsRepositoryProvider.get();
        // This is the last of the delegate-backed inputs. Reading it needs its target to be
        // assigned by now, just like the router and the logger.
        CachedUserRepository cachedUserRepository = this.cachedUserRepositoryProvider.get();
        AddressesService addressesService = this.addressesServiceProvider.get();
        GlobalSnackbarNotificator globalSnackbarNotificator = this.globalSnackbarNotificatorProvider.get();
        ComboAnalytics comboAnalytics = this.comboAnalyticsProvider.get();
        // The sixteen values are passed in the same order they were resolved above, from the
        // router to the analytics.
        return new ComboDependenciesImpl(router, lentaLogger, appDispatchers, context, cmsConstructorCoordinator, cmsConstructorWidgetsReader, goodsRepository, cartRepository, cartLookupRepository, cartCache, cartCleanedRepository, stampsRepository, cachedUserRepository, addressesService, globalSnackbarNotificator, comboAnalytics);
    }
}
