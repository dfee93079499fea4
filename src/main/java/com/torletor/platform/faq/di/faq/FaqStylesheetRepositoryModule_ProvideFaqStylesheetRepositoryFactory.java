/*
 * Creates the FAQ stylesheet repository from the Context and dispatchers held by FaqDependencies.
 */
package com.torletor.platform.faq.di.faq;

import com.torletor.platform.faq.data.FaqStylesheetRepositoryImpl;
import com.torletor.platform.faq.di.FaqDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Objects;

public final class FaqStylesheetRepositoryModule_ProvideFaqStylesheetRepositoryFactory implements Factory {
    /**
     * The field is typed as a Provider, but the constructor only accepts an InstanceFactory, so
     * the dependencies always come from one fixed instance.
     */
    public final Provider<FaqDependencies> profileDependenciesProvider;

    public FaqStylesheetRepositoryModule_ProvideFaqStylesheetRepositoryFactory(InstanceFactory profileDependenciesProvider) {
        this.profileDependenciesProvider = profileDependenciesProvider;
    }

    @Override
    public final Object get() {
        FaqDependencies faqDependencies = this.profileDependenciesProvider.get();
        Objects.requireNonNull(faqDependencies);
        // Each get builds a new FaqStylesheetRepositoryImpl; the root component wraps this factory
        // in DoubleCheck, so it yields one repository per component.
        return new FaqStylesheetRepositoryImpl(faqDependencies.getContext(), faqDependencies.getDispatchers());
    }
}
