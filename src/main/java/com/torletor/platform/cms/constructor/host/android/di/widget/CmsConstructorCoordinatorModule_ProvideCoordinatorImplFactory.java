/*
 * Builds a CmsConstructorCoordinatorImpl from eight providers: gateway, structure store, widgets
 * store, page widgets index, places registry reader, widget data plugins map, structure error
 * policy and logger. Each get call pulls a value from every provider and constructs a new
 * coordinator, so sharing one coordinator needs a caching wrapper around this factory. The
 * coordinator, pagination interactor, widget reloader and session cache cleaner factories each
 * take a CmsConstructorCoordinatorImpl provider, which this factory can supply.
 */
package com.torletor.platform.cms.constructor.host.android.di.widget;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.core.models.places.registry.CmsPlacesRegistryReader;
import com.torletor.platform.cms.constructor.core.plugins.CmsWidgetDataPlugin;
import com.torletor.platform.cms.constructor.core.policies.CmsStructureErrorPolicy;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorPageWidgetsIndex;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorStructureStore;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore;
import com.torletor.platform.cms.constructor.entity.WidgetType;
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorCoordinatorImpl;
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorGateway;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.MapFactory;
import dagger.internal.Provider;

import java.util.Map;

public final class CmsConstructorCoordinatorModule_ProvideCoordinatorImplFactory implements Factory {
    public final Provider<CmsConstructorGateway> cmsConstructorGatewayProvider;
    public final Provider<Map<WidgetType, CmsWidgetDataPlugin>> cmsConstructorWidgetDataPluginsProvider;
    public final Provider<CmsConstructorStructureStore> cmsConstructorStructureStoreProvider;
    public final Provider<CmsConstructorWidgetsStore> cmsConstructorWidgetsStoreProvider;
    public final Provider<LentaLogger> loggerProvider;
    public final Provider<CmsConstructorPageWidgetsIndex> pageWidgetsIndexProvider;
    public final Provider<CmsPlacesRegistryReader> placesRegistryProvider;
    public final Provider<CmsStructureErrorPolicy> structureErrorPolicyProvider;

    /**
     * The arguments are positional and untyped. Callers must pass gateway, structure store,
     * widgets store, page index, places registry, plugins map, error policy and logger in that
     * order, which differs from the order the fields are declared. A swap still compiles and only
     * fails with a ClassCastException when get runs.
     */
    public CmsConstructorCoordinatorModule_ProvideCoordinatorImplFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        this.cmsConstructorGatewayProvider = provider;
        this.cmsConstructorStructureStoreProvider = provider2;
        this.cmsConstructorWidgetsStoreProvider = provider3;
        this.pageWidgetsIndexProvider = provider4;
        this.placesRegistryProvider = provider5;
        this.cmsConstructorWidgetDataPluginsProvider = provider6;
        this.structureErrorPolicyProvider = provider7;
        this.loggerProvider = provider8;
    }

    @Override
    public Object get() {
        // Every provider is read on each call, in constructor-argument order; a provider that
        // builds new objects supplies fresh ones each time.
        return new CmsConstructorCoordinatorImpl(this.cmsConstructorGatewayProvider.get(), this.cmsConstructorStructureStoreProvider.get(), this.cmsConstructorWidgetsStoreProvider.get(), this.pageWidgetsIndexProvider.get(), this.placesRegistryProvider.get(), this.cmsConstructorWidgetDataPluginsProvider.get(), this.structureErrorPolicyProvider.get(), this.loggerProvider.get());
    }

  public static CmsConstructorCoordinatorModule_ProvideCoordinatorImplFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
    // Takes the same positional order as the constructor.
    return new CmsConstructorCoordinatorModule_ProvideCoordinatorImplFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
  }
}
