/*
 * Builds the app-start auto-import object from the cart cache, cart-item analytics and the
 * addresses service. Each dependency comes from a typed provider, and every get() call reads all
 * three afresh and creates a new AppStartAutoImportImpl.
 */
package ru.talrolor.ui.goods.di;

import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.analytics.CartItemAnalytics;
import com.torletor.platform.services.api.addresses.AddressesService;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.goods.integration.AppStartAutoImportImpl;

public final class GoodsCartCacheModule_ProvideAppStartAutoImportFactory implements Factory {
    public final Provider<AddressesService> addressesServiceProvider;
    public final Provider<CartCache> cartCacheProvider;
    public final Provider<CartItemAnalytics> cartItemAnalyticsProvider;

    /**
     * Parameters arrive in cart cache, analytics, addresses order, which differs from the order of
     * the field declarations above. Callers must follow this parameter order, not the field order.
     */
    public GoodsCartCacheModule_ProvideAppStartAutoImportFactory(GoodsCartCacheModule module, Provider<CartCache> cartCacheProvider, Provider<CartItemAnalytics> cartItemAnalyticsProvider, Provider<AddressesService> addressesServiceProvider) {
        this.cartCacheProvider = cartCacheProvider;
        this.cartItemAnalyticsProvider = cartItemAnalyticsProvider;
        this.addressesServiceProvider = addressesServiceProvider;
    }

    @Override
    public final Object get() {
        // Reads happen in the argument order of AppStartAutoImportImpl: cart cache, then cart-item
        // analytics, then the addresses service.
        CartCache cartCache = this.cartCacheProvider.get();
        CartItemAnalytics cartItemAnalytics = this.cartItemAnalyticsProvider.get();
        AddressesService addressesService = this.addressesServiceProvider.get();
        return new AppStartAutoImportImpl(cartCache, cartItemAnalytics, addressesService);
    }
}
