/*
 * Top-level children component that also serves as the children API. It builds and memoizes the
 * providers for the child profile and my-children subcomponent factories. It also holds one
 * feature session that the view models of both subcomponents receive.
 */
package com.torletor.platform.children.di;

import com.google.gson.internal.Primitives;
import com.torletor.platform.children.ChildrenApi;
import com.torletor.platform.children.ChildrenFeatureSession;
import com.torletor.platform.children.childprofile.ChildProfileComponent;
import com.torletor.platform.children.di.childprofile.ChildProfileModule_ProvideSubComponentFactoryFactory;
import com.torletor.platform.children.mychildren.MyChildrenComponent;
import com.yandex.pay.di.modules.SessionModule_Companion_ProvideEnvironmentFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerChildrenComponent$ChildrenComponentImpl implements ChildrenApi {
    public final InstanceFactory childrenDependenciesProvider;
    /**
     * Refers to this same object; the subcomponent factories reach the parent's providers through
     * it.
     */
    public final DaggerChildrenComponent$ChildrenComponentImpl childrenComponentImpl;
    public final Provider<ChildrenFeatureSession> provideChildrenFeatureSessionProvider;
    public final Provider<ChildProfileComponent.Factory> provideSubComponentFactoryProvider;
    public final Provider<MyChildrenComponent.Factory> provideSubComponentFactoryProvider2;

    @Override
    public final ChildProfileComponent.Factory getChildProfileComponentFactory() {
        // DoubleCheck caches the first value, so every call returns the same factory.
        return this.provideSubComponentFactoryProvider.get();
    }

    @Override
    public final MyChildrenComponent.Factory getMyChildrenComponentFactory() {
        return this.provideSubComponentFactoryProvider2.get();
    }

    public DaggerChildrenComponent$ChildrenComponentImpl(Primitives primitives, ChildrenDependencies dependencies) {
        // Set first so the provider objects created below, which hold this component, can read the
        // field once their get runs.
        this.childrenComponentImpl = this;
        // These providers are lazy, so they can be built before the dependencies and session
        // fields below are assigned. The sub factories read those fields only when create is
        // called.
        this.provideSubComponentFactoryProvider = DoubleCheck.provider(new ChildProfileModule_ProvideSubComponentFactoryFactory(new DaggerChildrenComponent$ChildProfileFactoryProvider(this)));
        this.provideSubComponentFactoryProvider2 = DoubleCheck.provider(new SessionModule_Companion_ProvideEnvironmentFactory(new DaggerChildrenComponent$MyChildrenFactoryProvider(this), 1));
        this.childrenDependenciesProvider = (InstanceFactory) InstanceFactory.create(dependencies);
        // DoubleCheck keeps one session per component, and both subcomponent factories pass that
        // session to their view models.
        this.provideChildrenFeatureSessionProvider = DoubleCheck.provider(new ChildrenFeatureModule_ProvideChildrenFeatureSessionFactory(primitives, this.childrenDependenciesProvider));
    }
}
