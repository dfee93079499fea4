/*
 * Implements HdeApi as the root of the helpdesk component. It keeps the external dependencies,
 * builds a memoized repository provider from them, and gives out subcomponent factories tied to
 * this instance.
 */
package com.torletor.platform.hde.di;

import com.torletor.platform.hde.HdeApi;
import com.torletor.platform.hde.di.hde.HdeRepositoryModule;
import com.torletor.platform.hde.di.hde.HdeRepositoryModule_ProvideHdeRepositoryFactory;
import com.torletor.platform.hde.hde.data.HdeRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerHdeComponent$HdeComponentImpl implements HdeApi {
    public final Provider<HdeRepository> provideHdeRepositoryProvider;
    /**
     * A reference to this same object, handed to each subcomponent factory so subcomponents reach
     * the parent's state.
     */
    public final DaggerHdeComponent$HdeComponentImpl hdeComponentImpl = this;
    public final HdeDependencies hdeDependencies;

    public DaggerHdeComponent$HdeComponentImpl(com.torletor.platform.hde.di.hde.HdeModule hdeModule, HdeRepositoryModule hdeRepositoryModule, HdeDependencies hdeDependencies) {
        this.hdeDependencies = hdeDependencies;
        // DoubleCheck makes the repository provider build its value once and reuse it for every
        // later request within this component instance.
        this.provideHdeRepositoryProvider = DoubleCheck.provider(new HdeRepositoryModule_ProvideHdeRepositoryFactory(hdeRepositoryModule, (InstanceFactory) InstanceFactory.create(hdeDependencies)));
    }

    @Override
    public final DaggerHdeComponent$HdeSubComponentFactory getHdeComponentFactory() {
        // Each call returns a new factory, but all of them share this one component.
        return new DaggerHdeComponent$HdeSubComponentFactory(this.hdeComponentImpl);
    }
}
