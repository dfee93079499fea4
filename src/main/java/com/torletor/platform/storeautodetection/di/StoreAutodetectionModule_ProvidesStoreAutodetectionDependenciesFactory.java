/*
 * Assembles a StoreAutodetectionDependenciesImpl from eleven collaborators, each held as a
 * provider and resolved only when get is called. The constructor only stores the providers. get
 * asks each provider once, in field order, and passes the results by position to the
 * implementation's constructor. The router and the logger arrive as Dagger DelegateFactory
 * instances, which are filled in with their real binding later, so get must not run before those
 * delegates are set. Each get call creates a new dependencies object.
 */
package com.torletor.platform.storeautodetection.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.overlay.orchestrator.StoreAutodetectionSheetRepository;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionAnalytics;
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionAnalyticsSourceProvider;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StoreAutodetectionModule_ProvidesStoreAutodetectionDependenciesFactory implements Factory {
    public final Provider<CartRepository> cartRepositoryProvider;
    public final Provider<AddressesService> addressesServiceProvider;
    public final Provider<Router> routerProvider;
    public final Provider<GlobalSnackbarNotificator> globalSnackbarProvider;
    public final Provider<StoreAutodetectionAnalytics> storeAutodetectionAnalyticsProvider;
    public final Provider<StoreAutodetectionAnalyticsSourceProvider> storeAutodetectionAnalyticsSourceProvider;
    public final Provider<LentaLogger> loggerProvider;
    public final Provider<AppDispatchers> dispatchersProvider;
    public final Provider<Context> contextProvider;
    public final Provider<StoreAutodetectionSheetRepository> storeAutodetectionSheetRepositoryProvider;
    public final Provider<TogglesRepository> togglesRepositoryProvider;

    /**
     * Most parameters are raw Provider values assigned to typed fields without a check, so a
     * provider of the wrong type is only caught by the implicit cast in get, as a
     * ClassCastException.
     */
    public StoreAutodetectionModule_ProvidesStoreAutodetectionDependenciesFactory(
            Provider cartRepositoryProvider,
            Provider addressesServiceProvider,
            DelegateFactory routerProvider,
            Provider globalSnackbarProvider,
            Provider storeAutodetectionAnalyticsProvider,
            Provider storeAutodetectionAnalyticsSourceProvider,
            DelegateFactory loggerProvider,
            Provider dispatchersProvider,
            Provider contextProvider,
            Provider storeAutodetectionSheetRepositoryProvider,
            Provider togglesRepositoryProvider
    ) {
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.addressesServiceProvider = addressesServiceProvider;
        // A DelegateFactory throws if get is called before its delegate is set, so the router
        // binding must be wired before this factory's get runs.
        this.routerProvider = routerProvider;
        this.globalSnackbarProvider = globalSnackbarProvider;
        this.storeAutodetectionAnalyticsProvider = storeAutodetectionAnalyticsProvider;
        this.storeAutodetectionAnalyticsSourceProvider = storeAutodetectionAnalyticsSourceProvider;
        // The logger is also a DelegateFactory and has the same rule: its delegate must be set
        // before get is called.
        this.loggerProvider = loggerProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.contextProvider = contextProvider;
        this.storeAutodetectionSheetRepositoryProvider = storeAutodetectionSheetRepositoryProvider;
        this.togglesRepositoryProvider = togglesRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Providers are resolved strictly in this order; if one throws, the ones after it are
        // never asked and no dependencies object is built.
        CartRepository cartRepository = this.cartRepositoryProvider.get();
        AddressesService addressesService = this.addressesServiceProvider.get();
        Router router = this.routerProvider.get();
        GlobalSnackbarNotificator globalSnackbar = this.globalSnackbarProvider.get();
        StoreAutodetectionAnalytics storeAutodetectionAnalytics = this.storeAutodetectionAnalyticsProvider.get();
        StoreAutodetectionAnalyticsSourceProvider storeAutodetectionAnalyticsSourceProvider = this.storeAutodetectionAnalyticsSourceProvider.get();
        LentaLogger logger = this.loggerProvider.get();
        AppDispatchers dispatchers = this.dispatchersProvider.get();
        Context context = this.contextProvider.get();
        StoreAutodetectionSheetRepository storeAutodetectionSheetRepository = this.storeAutodetectionSheetRepositoryProvider.get();
        TogglesRepository togglesRepository = this.togglesRepositoryProvider.get();
        // Arguments are passed by position, so their order must match the parameter order of the
        // StoreAutodetectionDependenciesImpl constructor.
        return new StoreAutodetectionDependenciesImpl(
                cartRepository,
                addressesService,
                router,
                globalSnackbar,
                storeAutodetectionAnalytics,
                storeAutodetectionAnalyticsSourceProvider,
                logger,
                dispatchers,
                context,
                storeAutodetectionSheetRepository,
                togglesRepository
        );
    }

}
