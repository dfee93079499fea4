/*
 * Builds the goods navigation object from a Navigator that is resolved immediately and a Router
 * that is resolved only on demand. Each get() call creates a new GoodsAndroidNavigationImpl.
 */
package ru.talrolor.ui.goods.di;

import com.torletor.platform.navigation.Router;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.goods.integration.GoodsAndroidNavigationImpl;

public final class GoodsAndroidNavigationModule_ProvideGoodsAndroidNavigationFactory implements Factory {
    public final Provider<Navigator> navigatorProvider;
    public final Provider<Router> routerProvider;

    public GoodsAndroidNavigationModule_ProvideGoodsAndroidNavigationFactory(GoodsAndroidNavigationModule module, DelegateFactory navigatorProvider, DelegateFactory routerProvider) {
        this.navigatorProvider = navigatorProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public final Object get() {
        Navigator navigator = this.navigatorProvider.get();
        // The method reference below captures this provider, not a Router value.
        Provider<Router> routerProvider = this.routerProvider;
        // The router is resolved lazily through its provider.
        return new GoodsAndroidNavigationImpl(navigator, routerProvider::get);
    }
}
