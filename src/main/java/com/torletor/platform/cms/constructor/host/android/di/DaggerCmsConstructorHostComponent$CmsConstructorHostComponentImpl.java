/*
 * Root host component: it keeps the CmsHostDependencies given to its constructor, forwards
 * entrypoint map lookups to them, and hands out one cached sub-component factory. initialize sets
 * up two providers. The first is a DoubleCheck-wrapped factory provider built on the anonymous
 * provider. The second is an InstanceFactory around the dependencies, which each sub-component
 * factory reads when it builds interactors and view models. The constructor runs initialize, so
 * both providers exist before any getter is called.
 */
package com.torletor.platform.cms.constructor.host.android.di;

import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint;
import com.torletor.platform.cms.constructor.core.android.CmsWidgetLazyEntrypoint;
import com.torletor.platform.cms.constructor.entity.WidgetType;
import com.torletor.platform.cms.constructor.host.CmsConstructorHostComponent;
import com.torletor.platform.cms.constructor.host.android.di.widget.CmsHostWidgetModule_ProvidesSubComponentFactoryFactory;
import com.torletor.platform.cms.constructor.host.api.CmsConstructorHostAndroidApi;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

public final class DaggerCmsConstructorHostComponent$CmsConstructorHostComponentImpl implements CmsConstructorHostAndroidApi {
    /**
     * Points back at this same object; the anonymous provider reads it to give the sub-component
     * factory its owning component.
     */
    public final DaggerCmsConstructorHostComponent$CmsConstructorHostComponentImpl cmsConstructorHostComponentImpl;
    public final CmsHostDependencies cmsHostDependencies;
    public Provider<CmsConstructorHostComponent.Factory> providesSubComponentFactoryProvider;
    public InstanceFactory cmsHostDependenciesProvider;

    public DaggerCmsConstructorHostComponent$CmsConstructorHostComponentImpl(CmsHostDependencies cmsHostDependencies) {
        this.cmsConstructorHostComponentImpl = this;
        this.cmsHostDependencies = cmsHostDependencies;
        // Runs after the dependencies field is assigned; the getters rely on the providers it
        // sets.
        initialize(cmsHostDependencies);
    }

    private void initialize(CmsHostDependencies cmsHostDependencies) {
        // The anonymous provider goes into CmsHostWidgetModule_ProvidesSubComponentFactoryFactory,
        // and DoubleCheck caches that factory's first result. Every later call to
        // getCmsConstructorHostComponent therefore returns the same factory object, while that
        // factory still creates a new sub-component on each create.
        this.providesSubComponentFactoryProvider = DoubleCheck.provider(new CmsHostWidgetModule_ProvidesSubComponentFactoryFactory(new DaggerCmsConstructorHostComponent$CmsConstructorHostComponentImpl$1(this)));
        // Shared by every sub-component factory's create. InstanceFactory.create rejects a null
        // instance.
        this.cmsHostDependenciesProvider = (InstanceFactory) InstanceFactory.create(cmsHostDependencies);
    }

    @Override // com.torletor.platform.cms.constructor.host.api.CmsConstructorHostAndroidApi
    public Map<WidgetType, CmsWidgetEntrypoint> getEntrypoints() {
        // Not cached: each call asks the dependencies again, and a null map throws from
        // checkNotNullFromComponent instead of being returned.
        return (Map) Preconditions.checkNotNullFromComponent(this.cmsHostDependencies.getEntrypoints());
    }

    @Override // com.torletor.platform.cms.constructor.host.api.CmsConstructorHostAndroidApi
    public Map<WidgetType, CmsWidgetLazyEntrypoint> getLazyEntrypoints() {
        // Same pass-through as getEntrypoints, for the lazy entrypoint map.
        return (Map) Preconditions.checkNotNullFromComponent(this.cmsHostDependencies.getLazyEntrypoints());
    }

    @Override // com.torletor.platform.cms.constructor.host.api.CmsConstructorHostAndroidApi
    public CmsConstructorHostComponent.Factory getCmsConstructorHostComponent() {
        return this.providesSubComponentFactoryProvider.get();
    }
}
