/*
 * get() switches on variant. Variant 0 reads a Context and wraps it in a new
 * TimeLeftFormatterDelegate. Any other value returns whatever contextProvider.get() gives,
 * unchanged; for example, variant 1 returns the provider's object itself.
 */
package ru.talrolor.ui.coupons.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.coupons.integration.TimeLeftFormatterDelegate;

public final class CouponsRepositoryModule_ProvideTimeLeftFormatterFactory implements Factory {
    // Selects which of the factories sharing this class is served
    public final int variant;
    public final Provider contextProvider;

    public CouponsRepositoryModule_ProvideTimeLeftFormatterFactory(Object module, Provider contextProvider, int variant) {
        this.variant = variant;
        this.contextProvider = contextProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        int i = this.variant;
        Provider provider = this.contextProvider;
        switch (i) {
            case 0:
                // With variant 0, the provider must yield a Context; any other type throws a
                // ClassCastException at this cast.
                Context context = (Context) provider.get();
                return new TimeLeftFormatterDelegate(context);
            default:
                return provider.get();
        }
    }
}
