/*
 * Creates a CmsStatusOfLatestOrdersWidgetDataPlugin from a toggles repository and a CMS
 * constructor gateway, both resolved from Dagger providers. create() is a static shortcut for the
 * constructor, and get() resolves both providers and builds a new plugin on every call.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.widget;

import com.torletor.platform.cms.constructor.host.repository.CmsConstructorGateway;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.CmsStatusOfLatestOrdersWidgetDataPlugin;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsStatusOfLatestOrdersWidgetPluginsModule_ProvideStatusOfLatestOrdersDataPluginFactory implements Factory {
  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<CmsConstructorGateway> cmsConstructorGatewayProvider;

  public CmsStatusOfLatestOrdersWidgetPluginsModule_ProvideStatusOfLatestOrdersDataPluginFactory(
      Provider<TogglesRepository> togglesRepositoryProvider,
      Provider<CmsConstructorGateway> cmsConstructorGatewayProvider) {
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.cmsConstructorGatewayProvider = cmsConstructorGatewayProvider;
  }

  @Override
  public final Object get() {
    // Both providers are resolved on each get(), so every plugin receives whatever instances the
    // providers return at that moment, and this factory caches no plugin.
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    CmsConstructorGateway cmsConstructorGateway = cmsConstructorGatewayProvider.get();
    return new CmsStatusOfLatestOrdersWidgetDataPlugin(togglesRepository, cmsConstructorGateway);
  }

  /**
   * Takes the same two providers as the constructor, in the same order.
   */
  public static CmsStatusOfLatestOrdersWidgetPluginsModule_ProvideStatusOfLatestOrdersDataPluginFactory create(Provider<TogglesRepository> togglesRepositoryProvider, Provider<CmsConstructorGateway> cmsConstructorGatewayProvider) {
    return new CmsStatusOfLatestOrdersWidgetPluginsModule_ProvideStatusOfLatestOrdersDataPluginFactory(togglesRepositoryProvider, cmsConstructorGatewayProvider);
  }
}
