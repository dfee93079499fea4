/*
 * Builds a new StartPageAndroidNavigationImpl on each get() call from three dependencies: a
 * Navigator, an Android Context and UlybkaIntegrations, each pulled from its own provider when
 * get() runs.
 */
package ru.talrolor.ui.startpage.di;

import android.content.Context;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.startpage.integration.StartPageAndroidNavigationImpl;
import ru.talrolor.ulybka.UlybkaIntegrations;

public final class StartPageNavigationModule_ProvideStartPageAndroidNavigationFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<Context> contextProvider;

  public final Provider<UlybkaIntegrations> ulybkaIntegrationsProvider;

  /**
   * The module is not stored, and the context and integrations providers arrive untyped before
   * being assigned to typed fields. They must yield Context and UlybkaIntegrations, or get()
   * throws ClassCastException where it reads them.
   */
  public StartPageNavigationModule_ProvideStartPageAndroidNavigationFactory(
      StartPageNavigationModule module, DelegateFactory navigatorProvider,
      Provider contextProvider,
      Provider ulybkaIntegrationsProvider) {
    this.navigatorProvider = navigatorProvider;
    this.contextProvider = contextProvider;
    this.ulybkaIntegrationsProvider = ulybkaIntegrationsProvider;
  }

  @Override
  public final Object get() {
    Navigator navigator = navigatorProvider.get();
    Context context = contextProvider.get();
    UlybkaIntegrations integrations = ulybkaIntegrationsProvider.get();
    return new StartPageAndroidNavigationImpl(navigator, context, integrations);
  }
}
