/*
 * Supplies the approvement subcomponent factory by delegating to the wrapped component provider
 * and casting what it returns to the expected factory type.
 */
package com.torletor.platform.lentapay.di.approvement;

import com.torletor.platform.lentapay.di.DaggerLentaPayComponent$LentaPayApprovementSubComponentFactory;
import com.torletor.platform.lentapay.di.DaggerLentaPayComponent$LentaPayComponentImpl$8;

import dagger.internal.Factory;

public final class LentaPayApprovementModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerLentaPayComponent$LentaPayComponentImpl$8 factoryProvider;

    public LentaPayApprovementModule_ProvidesSubComponentFactoryFactory(
            DaggerLentaPayComponent$LentaPayComponentImpl$8 factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public Object get() {
        // The provider's get() result is cast, so an object of any other type raises
        // ClassCastException here.
        return (DaggerLentaPayComponent$LentaPayApprovementSubComponentFactory) factoryProvider.get();
    }
}
