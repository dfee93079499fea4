/*
 * Supplies the payment-types subcomponent factory by delegating to a holder object from the
 * component implementation and narrowing what it returns to the subcomponent factory type.
 */
package com.torletor.platform.lentapay.di.payment.types;

import com.torletor.platform.lentapay.di.DaggerLentaPayComponent$LentaPayComponentImpl$1;
import com.torletor.platform.lentapay.di.DaggerLentaPayComponent$LentaPayPaymentTypesSubComponentFactory;

import dagger.internal.Factory;

public final class LentaPayPaymentTypesModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerLentaPayComponent$LentaPayComponentImpl$1 factoryProvider;

    public LentaPayPaymentTypesModule_ProvidesSubComponentFactoryFactory(DaggerLentaPayComponent$LentaPayComponentImpl$1 factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // The cast throws a ClassCastException if the holder ever returns another type.
        return (DaggerLentaPayComponent$LentaPayPaymentTypesSubComponentFactory) this.factoryProvider.get();
    }
}
