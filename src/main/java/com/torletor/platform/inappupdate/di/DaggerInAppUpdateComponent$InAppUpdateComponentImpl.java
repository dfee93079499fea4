/*
 * Root of the in-app update graph and the implementation of InAppUpdateApi. The constructor wraps
 * three subcomponent-factory providers (hard update, soft update and update application) in
 * DoubleCheck. It also stores the supplied dependencies as an instance provider. Each getter
 * returns its memoized factory, and each factory reads inAppUpdateDependenciesProvider from this
 * object when its create runs.
 */
package com.torletor.platform.inappupdate.di;

import com.torletor.platform.inappupdate.InAppUpdateApi;
import com.torletor.platform.inappupdate.di.hardupdate.HardUpdateModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.inappupdate.di.soft.SoftUpdateFeatureModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.inappupdate.di.updateapplication.UpdateApplicationModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.inappupdate.hardupdate.HardUpdateComponent;
import com.torletor.platform.inappupdate.soft.SoftUpdateComponent;
import com.torletor.platform.inappupdate.updateapplication.UpdateApplicationComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerInAppUpdateComponent$InAppUpdateComponentImpl implements InAppUpdateApi {
    /**
     * Self-reference that the provider classes and subcomponent factories use to reach this
     * component.
     */
    public final DaggerInAppUpdateComponent$InAppUpdateComponentImpl inAppUpdateComponentImpl;
    public final InstanceFactory inAppUpdateDependenciesProvider;
    public final Provider<HardUpdateComponent.Factory> providesSubComponentFactoryProvider;
    public final Provider<SoftUpdateComponent.Factory> providesSubComponentFactoryProvider2;
    public final Provider<UpdateApplicationComponent.Factory> providesSubComponentFactoryProvider3;

    public DaggerInAppUpdateComponent$InAppUpdateComponentImpl(InAppUpdateDependencies inAppUpdateDependencies) {
        // Assigned first, so the providers built on the next lines can read it.
        this.inAppUpdateComponentImpl = this;
        this.providesSubComponentFactoryProvider = DoubleCheck.provider(new HardUpdateModule_ProvidesSubComponentFactoryFactory(new DaggerInAppUpdateComponent$InAppUpdateComponentImpl$1(this)));
        this.providesSubComponentFactoryProvider2 = DoubleCheck.provider(new SoftUpdateFeatureModule_ProvidesSubComponentFactoryFactory(new DaggerInAppUpdateComponent$InAppUpdateComponentImpl$2(this)));
        this.providesSubComponentFactoryProvider3 = DoubleCheck.provider(new UpdateApplicationModule_ProvidesSubComponentFactoryFactory(new DaggerInAppUpdateComponent$InAppUpdateComponentImpl$3(this)));
        // Assigned after the factory providers, but nothing reads it during construction:
        // DoubleCheck is lazy, and the subcomponent factories only read this field inside create.
        // InstanceFactory.create rejects a null argument.
        this.inAppUpdateDependenciesProvider = (InstanceFactory) InstanceFactory.create(inAppUpdateDependencies);
    }

    @Override // com.torletor.platform.inappupdate.InAppUpdateApi
    public final HardUpdateComponent.Factory getHardUpdateComponentFactory() {
        // DoubleCheck makes repeated calls return the same factory instance; the first call
        // creates it.
        return this.providesSubComponentFactoryProvider.get();
    }

    @Override // com.torletor.platform.inappupdate.InAppUpdateApi
    public final SoftUpdateComponent.Factory getSoftUpdateComponentFactory() {
        return this.providesSubComponentFactoryProvider2.get();
    }

    @Override // com.torletor.platform.inappupdate.InAppUpdateApi
    public final UpdateApplicationComponent.Factory getUpdateApplicationComponentFactory() {
        return this.providesSubComponentFactoryProvider3.get();
    }
}
