/*
 * Creates a ReceiveMethodErrorTextFormatter on each get() call from an Android Context. The
 * Context comes from the component's context provider, which is passed in at construction.
 */
package com.torletor.platform.receivemethod.di.repository;

import android.content.Context;

import com.torletor.platform.receivemethod.di.DaggerReceiveMethodComponent$ReceiveMethodComponentImpl;
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReceiveMethodRepositoryModule_ProvideReceiveMethodSnackbarFormatterFactory implements Factory {

    public final Provider<Context> contextProvider;

    public ReceiveMethodRepositoryModule_ProvideReceiveMethodSnackbarFormatterFactory(
            ReceiveMethodRepositoryModule receiveMethodRepositoryModule,
            DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetContextProvider contextProvider
    ) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // A new formatter is built on every call, so two calls to this factory never return the
        // same instance.
        return new ReceiveMethodErrorTextFormatter(contextProvider.get());
    }

}
