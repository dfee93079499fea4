/*
 * Builds the root FAQ dependency graph from a FaqDependencies object and a FaqFeatureModule, and
 * hands out factories for the list and details subcomponents. The constructor wraps the
 * dependencies in an instance provider and feeds it into two DoubleCheck providers. The feature
 * session and the stylesheet repository are therefore each created on the first get and then
 * reused for the life of this component. Subcomponent factories receive this component, so their
 * objects read the same shared providers.
 */
package com.torletor.platform.faq.di;

import com.torletor.platform.faq.FaqApi;
import com.torletor.platform.faq.FaqFeatureSession;
import com.torletor.platform.faq.data.FaqStylesheetRepository;
import com.torletor.platform.faq.di.faq.FaqStylesheetRepositoryModule_ProvideFaqStylesheetRepositoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerFaqComponent$FaqComponentImpl implements FaqApi {
    /**
     * Points to this same object and is passed to each subcomponent factory, so child objects
     * reach this component's providers.
     */
    public final DaggerFaqComponent$FaqComponentImpl faqComponentImpl;
    public final FaqDependencies faqDependencies;
    public final InstanceFactory faqDependenciesProvider;
    public final Provider<FaqFeatureSession> provideFaqFeatureSessionProvider;
    public final Provider<FaqStylesheetRepository> provideFaqStylesheetRepositoryProvider;

    @Override
    public final DaggerFaqComponent$FaqSubComponentFactory getFaqComponentFactory() {
        // A new factory is returned on each call, but all of them share this component's
        // providers.
        return new DaggerFaqComponent$FaqSubComponentFactory(this.faqComponentImpl);
    }

    @Override
    public final DaggerFaqComponent$FaqDetailsSubComponentFactory getFaqDetailsComponentFactory() {
        return new DaggerFaqComponent$FaqDetailsSubComponentFactory(this.faqComponentImpl);
    }

    public DaggerFaqComponent$FaqComponentImpl(FaqFeatureModule faqFeatureModule, FaqDependencies faqDependencies) {
        this.faqComponentImpl = this;
        this.faqDependencies = faqDependencies;
        InstanceFactory dependenciesFactory = (InstanceFactory) InstanceFactory.create(faqDependencies);
        this.faqDependenciesProvider = dependenciesFactory;
        this.provideFaqFeatureSessionProvider = DoubleCheck.provider(new FaqFeatureModule_ProvideFaqFeatureSessionFactory(faqFeatureModule, dependenciesFactory));
        // Reads faqDependenciesProvider, so that field must be assigned above before this line
        // runs.
        this.provideFaqStylesheetRepositoryProvider = DoubleCheck.provider(new FaqStylesheetRepositoryModule_ProvideFaqStylesheetRepositoryFactory(this.faqDependenciesProvider));
    }
}
