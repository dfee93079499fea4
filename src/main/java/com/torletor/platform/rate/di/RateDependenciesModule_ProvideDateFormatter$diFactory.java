/*
 * Creates a new DateFormatter on each get call from the Context returned by the component's
 * context provider, which throws before this point if the dependencies supply a null Context.
 */
package com.torletor.platform.rate.di;

import android.content.Context;

import com.torletor.platform.rate.api.data.DateFormatter;

import dagger.internal.Factory;

public final class RateDependenciesModule_ProvideDateFormatter$diFactory implements Factory {
    public final DaggerRateComponent$RateComponentImpl.GetContextProvider contextProvider;

    public RateDependenciesModule_ProvideDateFormatter$diFactory(
        final DaggerRateComponent$RateComponentImpl.GetContextProvider getContextProvider
    ) {
        this.contextProvider = getContextProvider;
    }

    @Override
    public final Object get() {
        // The cast matches the Object return type of the context provider's get.
        Context context = (Context) this.contextProvider.get();
        return new DateFormatter(context);
    }
}
