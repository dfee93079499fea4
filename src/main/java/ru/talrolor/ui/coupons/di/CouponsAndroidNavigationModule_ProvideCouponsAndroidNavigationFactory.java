/*
 * Assembles the coupons navigation object from a Navigator and a deferred Router supplier. Each
 * get() fetches the navigator at once. The router is passed as a Kotlin Function0 that reads a
 * memoizing Lazy, so the router provider is not touched until the navigation calls invoke().
 */
package ru.talrolor.ui.coupons.di;

import com.torletor.platform.navigation.Router;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function0;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.coupons.integration.CouponsAndroidNavigationImpl;

public final class CouponsAndroidNavigationModule_ProvideCouponsAndroidNavigationFactory implements Factory {
    public final Provider<Navigator> navigatorProvider;
    public final Provider<Router> routerProvider;

    public CouponsAndroidNavigationModule_ProvideCouponsAndroidNavigationFactory(
        CouponsAndroidNavigationModule module,
        DelegateFactory navigatorProvider,
        DelegateFactory routerProvider) {
        this.navigatorProvider = navigatorProvider;
        this.routerProvider = routerProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Navigator navigator = this.navigatorProvider.get();
        // DoubleCheck.lazy caches its first result. Two invoke() calls on one navigation object
        // reach routerProvider.get() only once, while a later get() on this factory builds a new
        // Lazy that resolves the router again.
        final Lazy router = DoubleCheck.lazy(this.routerProvider);
        // The router is resolved lazily, on first use by the navigation
        return new CouponsAndroidNavigationImpl(navigator, new Function0() {
            @Override // kotlin.jvm.functions.Function0
            public final Object invoke() {
                return (Router) router.get();
            }
        });
    }
}
