/*
 * Creates a child profile subcomponent for each arguments object. It wires a view model provider
 * from the parent's dependencies, these arguments and the parent's feature session.
 */
package com.torletor.platform.children.di;

import com.torletor.platform.children.childprofile.ChildProfileArguments;
import com.torletor.platform.children.childprofile.ChildProfileComponent;
import com.torletor.platform.children.di.childprofile.ChildProfileModule_ChildProfileViewModelModule_ProvideViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerChildrenComponent$ChildProfileSubComponentFactory implements ChildProfileComponent.Factory {
    public final DaggerChildrenComponent$ChildrenComponentImpl childrenComponentImpl;

    public DaggerChildrenComponent$ChildProfileSubComponentFactory(DaggerChildrenComponent$ChildrenComponentImpl childrenComponentImpl) {
        this.childrenComponentImpl = childrenComponentImpl;
    }

    @Override
    public final DaggerChildrenComponent$ChildProfileSubComponentImpl create(ChildProfileArguments args) {
        // Null arguments fail here with a NullPointerException before any subcomponent exists.
        args.getClass();
        DaggerChildrenComponent$ChildProfileSubComponentImpl impl = new DaggerChildrenComponent$ChildProfileSubComponentImpl();
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(args);
        // DoubleCheck makes this provider return one view model per subcomponent, and each create
        // call makes its own. The session provider is the parent's, so every subcomponent of one
        // parent shares a single session.
        impl.provideViewModelProvider = DoubleCheck.provider(new ChildProfileModule_ChildProfileViewModelModule_ProvideViewModelFactory(this.childrenComponentImpl.childrenDependenciesProvider, argumentsProvider, this.childrenComponentImpl.provideChildrenFeatureSessionProvider));
        return impl;
    }
}
