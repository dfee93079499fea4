/*
 * Supplies the enable-notifications navigation object by wrapping a Navigator from a provider.
 * Each get() call creates a new EnableNotificationsAndroidNavigationImpl.
 */
package ru.talrolor.ui.enablenotifications.di;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.enablenotifications.integration.EnableNotificationsAndroidNavigationImpl;

public final class EnableNotificationsAndroidNavigationModule_ProvideEnableNotificationsAndroidNavigationFactory implements Factory {
    public final Provider<Navigator> navigatorProvider;

    /**
     * The Navigator arrives as a DelegateFactory, which lets the graph pass this factory a binding
     * whose delegate is assigned later.
     */
    public EnableNotificationsAndroidNavigationModule_ProvideEnableNotificationsAndroidNavigationFactory(DelegateFactory navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public final Object get() {
        // Reading the Navigator happens only at this point, so the DelegateFactory needs its
        // delegate by the first get().
        return new EnableNotificationsAndroidNavigationImpl(this.navigatorProvider.get());
    }
}
