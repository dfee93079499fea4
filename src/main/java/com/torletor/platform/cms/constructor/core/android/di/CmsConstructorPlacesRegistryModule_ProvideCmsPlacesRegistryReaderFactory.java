/*
 * Builds a new in-memory places registry on every get call, seeded with the catalog search place
 * definitions. The factory itself is a stateless singleton.
 */
package com.torletor.platform.cms.constructor.core.android.di;

import com.torletor.platform.cms.constructor.core.models.places.definitions.CmsCatalogSearchPlacesDefinitions;
import com.torletor.platform.cms.constructor.core.models.places.registry.InMemoryCmsPlacesRegistry;

import dagger.internal.Factory;

import java.util.Collection;

public final class CmsConstructorPlacesRegistryModule_ProvideCmsPlacesRegistryReaderFactory implements Factory {
  @Override
  public final Object get() {
    // The definitions field is cast to a raw Collection to match the registry constructor, and
    // every registry is built from that same static field.
    return new InMemoryCmsPlacesRegistry((Collection) CmsCatalogSearchPlacesDefinitions.allDefinitions);
  }

  public static final class InstanceHolder {
    public static final CmsConstructorPlacesRegistryModule_ProvideCmsPlacesRegistryReaderFactory INSTANCE = new CmsConstructorPlacesRegistryModule_ProvideCmsPlacesRegistryReaderFactory();
  }

  public static CmsConstructorPlacesRegistryModule_ProvideCmsPlacesRegistryReaderFactory create() {
    return InstanceHolder.INSTANCE;
  }
}
