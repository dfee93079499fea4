package com.torletor.platform.profile.di;

import com.torletor.platform.profile.di.loyaltyregistration.LoyaltyRegistrationModule_LoyaltyRegistrationViewModelModule_ProvidesViewModelFactory;
import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationArguments;
import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerProfileComponent$LoyaltyRegistrationSubComponentFactory implements LoyaltyRegistrationComponent.Factory {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$LoyaltyRegistrationSubComponentFactory(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$LoyaltyRegistrationSubComponentImpl create(LoyaltyRegistrationArguments arguments) {
        arguments.getClass();
        DaggerProfileComponent$LoyaltyRegistrationSubComponentImpl impl = new DaggerProfileComponent$LoyaltyRegistrationSubComponentImpl();
        InstanceFactory deps = profileComponentImpl.profileDependenciesProvider;
        Provider session = profileComponentImpl.provideProfileFeatureSessionProvider;
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
        impl.providesViewModelProvider = DoubleCheck.provider(new LoyaltyRegistrationModule_LoyaltyRegistrationViewModelModule_ProvidesViewModelFactory(null, deps, session, argumentsProvider));
        return impl;
    }
}
