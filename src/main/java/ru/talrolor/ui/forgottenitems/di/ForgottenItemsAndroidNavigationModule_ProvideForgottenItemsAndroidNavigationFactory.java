/*
 * Supplies the forgotten-items navigation object by wrapping a Navigator from a provider. Every
 * get() call creates a new ForgottenItemsAndroidNavigationImpl.
 */
package ru.talrolor.ui.forgottenitems.di;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.forgottenitems.integration.ForgottenItemsAndroidNavigationImpl;

public final class ForgottenItemsAndroidNavigationModule_ProvideForgottenItemsAndroidNavigationFactory implements Factory {
    public final Provider<Navigator> navigatorProvider;

    /**
     * The Navigator comes as a DelegateFactory, allowing this factory to be built before the
     * navigator binding receives its delegate.
     */
    public ForgottenItemsAndroidNavigationModule_ProvideForgottenItemsAndroidNavigationFactory(DelegateFactory navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public final Object get() {
        // Because the navigator is read only here, its DelegateFactory must have its delegate set
        // before the first get().
        return new ForgottenItemsAndroidNavigationImpl(this.navigatorProvider.get());
    }
}
