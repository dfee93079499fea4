/*
 * Creates a FaqFeatureSession by unwrapping the FaqDependencies instance, passing it to the
 * module's provideFaqFeature and wrapping the result; each get builds a new session.
 */
package com.torletor.platform.faq.di;

import com.torletor.platform.faq.FaqFeatureSession;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import java.util.Objects;

public final class FaqFeatureModule_ProvideFaqFeatureSessionFactory implements Factory {
    public final FaqFeatureModule module;

    public final InstanceFactory dependenciesProvider;

    public FaqFeatureModule_ProvideFaqFeatureSessionFactory(FaqFeatureModule module, InstanceFactory dependenciesProvider) {
        this.module = module;
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        // The cast is needed because the InstanceFactory field is untyped; the root component
        // wraps this factory in DoubleCheck, so it runs once per component.
        FaqDependencies faqDependencies = (FaqDependencies) this.dependenciesProvider.get();
        Objects.requireNonNull(faqDependencies);
        return new FaqFeatureSession(this.module.provideFaqFeature(faqDependencies));
    }
}
