/*
 * Dagger factory that creates a new CmsPlacesReloadPolicyMatcher on each get(). It gives the
 * matcher the plugin resolver for custom reload policies and the page widgets index.
 */
package com.torletor.platform.cms.constructor.places.di;

import com.torletor.platform.cms.constructor.core.stores.CmsConstructorPageWidgetsIndex;
import com.torletor.platform.cms.constructor.host.reload.CmsReloadPolicyPluginResolver;
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadPolicyMatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsPlacesAppModule_ProvideCmsPlacesReloadPolicyMatcherFactory implements Factory {
  public final Provider<CmsConstructorPageWidgetsIndex> pageWidgetsIndexProvider;

  public final Provider<CmsReloadPolicyPluginResolver> customReloadPolicyPluginResolverProvider;

  public CmsPlacesAppModule_ProvideCmsPlacesReloadPolicyMatcherFactory(
      Provider<CmsConstructorPageWidgetsIndex> pageWidgetsIndexProvider,
      Provider<CmsReloadPolicyPluginResolver> customReloadPolicyPluginResolverProvider) {
    this.pageWidgetsIndexProvider = pageWidgetsIndexProvider;
    this.customReloadPolicyPluginResolverProvider = customReloadPolicyPluginResolverProvider;
  }

  @Override
  public final Object get() {
    // The index is fetched before the resolver, so its provider runs first, even though the
    // constructor takes the resolver as its first argument.
    CmsConstructorPageWidgetsIndex pageWidgetsIndex = pageWidgetsIndexProvider.get();
    return new CmsPlacesReloadPolicyMatcher(customReloadPolicyPluginResolverProvider.get(), pageWidgetsIndex);
  }
}
