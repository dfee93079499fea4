package com.torletor.platform.profile.di;

import com.torletor.platform.profile.di.requiredloyaltyregistration.RequiredLoyaltyRegistrationModule_RequiredLoyaltyRegistrationViewModelModule_ProvidesViewModelFactory;
import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationArguments;
import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerProfileComponent$RequiredLoyaltyRegistrationSubComponentFactory implements RequiredLoyaltyRegistrationComponent.Factory {
    public final DaggerProfileComponent$ProfileComponentImpl profileComponentImpl;

    public DaggerProfileComponent$RequiredLoyaltyRegistrationSubComponentFactory(DaggerProfileComponent$ProfileComponentImpl profileComponentImpl) {
        this.profileComponentImpl = profileComponentImpl;
    }

    @Override
    public final DaggerProfileComponent$RequiredLoyaltyRegistrationSubComponentImpl create(RequiredLoyaltyRegistrationArguments arguments) {
        arguments.getClass();
        DaggerProfileComponent$RequiredLoyaltyRegistrationSubComponentImpl impl = new DaggerProfileComponent$RequiredLoyaltyRegistrationSubComponentImpl();
        InstanceFactory deps = profileComponentImpl.profileDependenciesProvider;
        Provider session = profileComponentImpl.provideProfileFeatureSessionProvider;
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
        impl.providesViewModelProvider = DoubleCheck.provider(new RequiredLoyaltyRegistrationModule_RequiredLoyaltyRegistrationViewModelModule_ProvidesViewModelFactory(null, deps, session, argumentsProvider));
        return impl;
    }
}
