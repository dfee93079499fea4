/*
 * Assembles an AppErrorShownFactory from four injected services: connectivity snapshots, the cart
 * cache, the cached user repository and the preferences API. The constructor only stores the
 * providers and resolves nothing; get pulls one value from each provider and passes them in a
 * fixed order to a new AppErrorShownFactory.
 */
package com.lansatec.core.error.android.di;

import com.lansatec.core.error.android.analytics.AppErrorShownFactory;
import com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown.ConnectivitySnapshotProvider;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;

public final class CoreErrorModule_ProvideAppErrorShownFactoryFactory implements Factory {
    public final Provider<ConnectivitySnapshotProvider> connectivitySnapshotProvider;
    public final Provider<CartCache> cartCacheProvider;
    public final Provider<CachedUserRepository> cachedUserRepositoryProvider;
    public final Provider<PreferencesApi> preferencesApiProvider;

    public CoreErrorModule_ProvideAppErrorShownFactoryFactory(
            CoreErrorModule module,
            Provider connectivitySnapshotProvider,
            Provider cartCacheProvider,
            DelegateFactory cachedUserRepositoryProvider,
            AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
        this.connectivitySnapshotProvider = connectivitySnapshotProvider;
        this.cartCacheProvider = cartCacheProvider;
        this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
        this.preferencesApiProvider = preferencesApiProvider;
    }

    @Override
    public final Object get() {
        // Each call resolves all four providers afresh and builds a new factory, so providers that
        // hand out new objects give each AppErrorShownFactory its own set, while providers that
        // hand out one shared object give every result the same one.
        ConnectivitySnapshotProvider provider = connectivitySnapshotProvider.get();
        CartCache cache = cartCacheProvider.get();
        CachedUserRepository repository = cachedUserRepositoryProvider.get();
        PreferencesApi api = preferencesApiProvider.get();
        return new AppErrorShownFactory(provider, cache, repository, api);
    }
}
