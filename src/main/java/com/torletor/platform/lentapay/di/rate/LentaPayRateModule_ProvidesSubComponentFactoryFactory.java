/*
 * Supplies the rate subcomponent factory by delegating to a holder object from the component
 * implementation and casting what it returns to the rate subcomponent factory type.
 */
package com.torletor.platform.lentapay.di.rate;

import com.torletor.platform.lentapay.di.DaggerLentaPayComponent$LentaPayComponentImpl$4;
import com.torletor.platform.lentapay.di.DaggerLentaPayComponent$LentaPayRateSubComponentFactory;

import dagger.internal.Factory;

public final class LentaPayRateModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerLentaPayComponent$LentaPayComponentImpl$4 factoryProvider;

    public LentaPayRateModule_ProvidesSubComponentFactoryFactory(DaggerLentaPayComponent$LentaPayComponentImpl$4 factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // A ClassCastException would surface here if the holder returned anything else.
        return (DaggerLentaPayComponent$LentaPayRateSubComponentFactory) this.factoryProvider.get();
    }
}
