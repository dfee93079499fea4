/*
 * Supplies the account-edit subcomponent factory by delegating to the wrapped component provider
 * and casting its result to the expected factory type.
 */
package com.torletor.platform.lentapay.di.accountedit;

import com.torletor.platform.lentapay.di.DaggerLentaPayComponent$AccountEditSubComponentFactory;
import com.torletor.platform.lentapay.di.DaggerLentaPayComponent$LentaPayComponentImpl$2;

import dagger.internal.Factory;

public final class AccountEditModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerLentaPayComponent$LentaPayComponentImpl$2 factoryProvider;

    public AccountEditModule_ProvidesSubComponentFactoryFactory(
            DaggerLentaPayComponent$LentaPayComponentImpl$2 factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public Object get() {
        // The provider's get() result is cast, so an object of another type fails here with
        // ClassCastException.
        return (DaggerLentaPayComponent$AccountEditSubComponentFactory) factoryProvider.get();
    }
}
