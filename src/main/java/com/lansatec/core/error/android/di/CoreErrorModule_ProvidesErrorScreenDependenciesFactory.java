/*
 * Builds the ErrorScreenDependenciesImpl that bundles what the error screen uses: analytics, the
 * current screen name, a logger, coroutine dispatchers, cart and user data, preferences, toggles,
 * store navigation, the app version and an AppErrorShownFactory. The constructor stores eleven
 * providers without resolving any of them; get resolves each in turn and passes the values
 * positionally to the implementation's constructor. Because the arguments are positional, the
 * order in get must match ErrorScreenDependenciesImpl's parameter list, and adding a dependency
 * means a new field, a new constructor parameter and a new slot in both the resolution sequence
 * and the constructor call.
 */
package com.lansatec.core.error.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.error.android.analytics.AppErrorShownFactory;
import com.lansatec.core.error.android.api.CurrentScreenNameProvider;
import com.lansatec.core.error.android.api.ErrorAnalytics;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.entity.app.AppVersion;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.store.di.StoreNavigationModule_ProvideStoriesNavigationFactory;
import com.torletor.platform.store.navigation.ToStoreNavigation;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;

public final class CoreErrorModule_ProvidesErrorScreenDependenciesFactory implements Factory {
    public final Provider<ErrorAnalytics> errorAnalyticsProvider;
    public final Provider<CurrentScreenNameProvider> currentScreenNameProvider;
    public final Provider<LentaLogger> loggerProvider;
    public final Provider<AppDispatchers> dispatchersProvider;
    public final Provider<CartCache> cartCacheProvider;
    public final Provider<CachedUserRepository> cachedUserRepositoryProvider;
    public final Provider<PreferencesApi> preferencesApiProvider;
    public final Provider<TogglesRepository> togglesRepositoryProvider;
    public final Provider<ToStoreNavigation> toStoreNavigationProvider;
    public final Provider<AppVersion> appVersionProvider;
    public final Provider<AppErrorShownFactory> appErrorShownFactoryProvider;

    /**
     * Parameters arrive with concrete types such as DelegateFactory or specific module factories,
     * but each is kept only through its Provider interface, so the fields do not tie this class to
     * those implementations.
     */
    public CoreErrorModule_ProvidesErrorScreenDependenciesFactory(
            CoreErrorModule module,
            Provider errorAnalyticsProvider,
            Provider currentScreenNameProvider,
            DelegateFactory loggerProvider,
            Provider dispatchersProvider,
            Provider cartCacheProvider,
            DelegateFactory cachedUserRepositoryProvider,
            AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
            Provider togglesRepositoryProvider,
            StoreNavigationModule_ProvideStoriesNavigationFactory toStoreNavigationProvider,
            Provider appVersionProvider,
            Provider appErrorShownFactoryProvider
    ) {
        this.errorAnalyticsProvider = errorAnalyticsProvider;
        this.currentScreenNameProvider = currentScreenNameProvider;
        this.loggerProvider = loggerProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.cartCacheProvider = cartCacheProvider;
        this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
        this.preferencesApiProvider = preferencesApiProvider;
        this.togglesRepositoryProvider = togglesRepositoryProvider;
        this.toStoreNavigationProvider = toStoreNavigationProvider;
        this.appVersionProvider = appVersionProvider;
        this.appErrorShownFactoryProvider = appErrorShownFactoryProvider;
    }

    @Override
    public final Object get() {
        // Every call resolves all eleven providers and wraps the results in a new
        // ErrorScreenDependenciesImpl; nothing is cached here, so caching depends on the providers
        // themselves.
        ErrorAnalytics analytics = errorAnalyticsProvider.get();
        CurrentScreenNameProvider provider = currentScreenNameProvider.get();
        LentaLogger logger = loggerProvider.get();
        AppDispatchers dispatchers = dispatchersProvider.get();
        CartCache cache = cartCacheProvider.get();
        CachedUserRepository repository = cachedUserRepositoryProvider.get();
        PreferencesApi api = preferencesApiProvider.get();
        TogglesRepository togglesRepository = togglesRepositoryProvider.get();
        ToStoreNavigation navigation = toStoreNavigationProvider.get();
        AppVersion version = appVersionProvider.get();
        AppErrorShownFactory factory = appErrorShownFactoryProvider.get();
        // The eleven values are passed in the same order they are resolved above.
        return new ErrorScreenDependenciesImpl(analytics, provider, logger, dispatchers, cache,
                repository, api, togglesRepository, navigation, version, factory);
    }
}
