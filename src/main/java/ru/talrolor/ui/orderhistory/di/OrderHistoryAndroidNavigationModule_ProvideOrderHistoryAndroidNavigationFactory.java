/*
 * Creates the order-history navigation object: each get() resolves the Navigator and passes it to
 * a new OrderHistoryAndroidNavigationImpl.
 */
package ru.talrolor.ui.orderhistory.di;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.orderhistory.integration.OrderHistoryAndroidNavigationImpl;

public final class OrderHistoryAndroidNavigationModule_ProvideOrderHistoryAndroidNavigationFactory implements Factory {
    /**
     * Holds a Dagger DelegateFactory, so calling get() before the component assigns its delegate
     * fails instead of returning a navigator.
     */
    public final Provider<Navigator> navigatorProvider;

    public OrderHistoryAndroidNavigationModule_ProvideOrderHistoryAndroidNavigationFactory(DelegateFactory navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public final Object get() {
        return new OrderHistoryAndroidNavigationImpl(navigatorProvider.get());
    }
}
