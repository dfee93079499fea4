package com.torletor.platform.cms.constructor.host.android.di;

import com.torletor.platform.cms.constructor.host.reload.DefaultCmsReloadPolicyPluginResolver;

import dagger.internal.Factory;
import dagger.internal.MapFactory;

import java.util.Map;

/**
 * Wraps the multibound plugin map in the default resolver on each get(). An empty map yields a
 * resolver with no custom plugins. The raw map leaves key and value types unchecked.
 */
public final class CmsReloadPoliciesModule_ProvideCmsReloadPolicyPluginResolverFactory implements Factory {
  public final MapFactory customReloadPolicyPluginsProvider;

  public CmsReloadPoliciesModule_ProvideCmsReloadPolicyPluginResolverFactory(
      MapFactory customReloadPolicyPluginsProvider) {
    this.customReloadPolicyPluginsProvider = customReloadPolicyPluginsProvider;
  }

  @Override
  public final Object get() {
    Map customReloadPolicyPlugins = customReloadPolicyPluginsProvider.get();
    return new DefaultCmsReloadPolicyPluginResolver(customReloadPolicyPlugins);
  }
}
