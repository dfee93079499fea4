/*
 * Creates a my-children subcomponent for each arguments object. It wires a view model provider
 * from the parent's dependencies, these arguments and the parent's shared feature session.
 */
package com.torletor.platform.children.di;

import com.torletor.platform.children.di.mychildren.MyChildrenModule_MyChildrenViewModelModule_ProvideViewModelFactory;
import com.torletor.platform.children.mychildren.MyChildrenArguments;
import com.torletor.platform.children.mychildren.MyChildrenComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerChildrenComponent$MyChildrenSubComponentFactory implements MyChildrenComponent.Factory {
    public final DaggerChildrenComponent$ChildrenComponentImpl childrenComponentImpl;

    public DaggerChildrenComponent$MyChildrenSubComponentFactory(DaggerChildrenComponent$ChildrenComponentImpl childrenComponentImpl) {
        this.childrenComponentImpl = childrenComponentImpl;
    }

    @Override
    public final DaggerChildrenComponent$MyChildrenSubComponentImpl create(MyChildrenArguments args) {
        // Null arguments fail here with a NullPointerException before the subcomponent is built.
        args.getClass();
        DaggerChildrenComponent$MyChildrenSubComponentImpl impl = new DaggerChildrenComponent$MyChildrenSubComponentImpl();
        InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(args);
        // The view model is memoized within this subcomponent only, so each create gives a fresh
        // one. The session comes from the parent's memoized provider and is the same across all
        // subcomponents of that parent.
        impl.provideViewModelProvider = DoubleCheck.provider(new MyChildrenModule_MyChildrenViewModelModule_ProvideViewModelFactory(this.childrenComponentImpl.childrenDependenciesProvider, argumentsProvider, this.childrenComponentImpl.provideChildrenFeatureSessionProvider));
        return impl;
    }
}
