/*
 * Exposes the error text formatter as a factory by passing each get() call straight to the
 * formatter provider given at construction.
 */
package com.torletor.platform.receivemethod.di.repository;

import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReceiveMethodRepositoryModule_ProvideErrorTextFormatterFactory implements Factory {

    public final Provider<ReceiveMethodErrorTextFormatter> receiveMethodErrorTextFormatterProvider;

    public ReceiveMethodRepositoryModule_ProvideErrorTextFormatterFactory(
            ReceiveMethodRepositoryModule receiveMethodRepositoryModule,
            Provider<ReceiveMethodErrorTextFormatter> receiveMethodErrorTextFormatterProvider
    ) {
        this.receiveMethodErrorTextFormatterProvider = receiveMethodErrorTextFormatterProvider;
    }

    @Override
    public final Object get() {
        // No object is created here, so whether callers share one formatter is decided by how the
        // wrapped provider behaves.
        return receiveMethodErrorTextFormatterProvider.get();
    }

}
