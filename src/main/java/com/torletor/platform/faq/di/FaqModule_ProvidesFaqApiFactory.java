/*
 * Supplies the FaqApi by initializing the shared FaqContainer.INSTANCE with the current
 * FaqDependencies and then asking it for its product.
 */
package com.torletor.platform.faq.di;

import com.lansatec.feature.api.DoubleCheckContainer;
import com.torletor.platform.faq.FaqApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Objects;

public final class FaqModule_ProvidesFaqApiFactory implements Factory {
    public final Provider<FaqDependencies> dependenciesProvider;

    public FaqModule_ProvidesFaqApiFactory(Provider<FaqDependencies> dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        FaqDependencies faqDependencies = this.dependenciesProvider.get();
        Objects.requireNonNull(faqDependencies);
        // init runs before provide on every call, so on this path the container is not asked to
        // provide before it has been given a dependencies object.
        DoubleCheckContainer doubleCheckContainer = FaqContainer.INSTANCE;
        doubleCheckContainer.init(faqDependencies);
        return (FaqApi) doubleCheckContainer.provide();
    }
}
