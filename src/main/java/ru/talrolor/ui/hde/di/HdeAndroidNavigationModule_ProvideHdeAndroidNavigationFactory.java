/*
 * Supplies an HdeAndroidNavigationImpl built from a Navigator, an Android Context and
 * UlybkaIntegrations, each pulled from its own provider when get() runs. No instance is kept, so
 * every get() call builds a new implementation object.
 */
package ru.talrolor.ui.hde.di;

import android.content.Context;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.hde.integration.HdeAndroidNavigationImpl;
import ru.talrolor.ulybka.UlybkaIntegrations;

public final class HdeAndroidNavigationModule_ProvideHdeAndroidNavigationFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<Context> contextProvider;

  public final Provider<UlybkaIntegrations> ulybkaIntegrationsProvider;

  /**
   * The navigator arrives as a Dagger DelegateFactory, whose delegate must be set before get() is
   * called, or the lookup throws IllegalStateException.
   */
  public HdeAndroidNavigationModule_ProvideHdeAndroidNavigationFactory(
      HdeAndroidNavigationModule module, DelegateFactory navigatorProvider,
      Provider contextProvider, Provider ulybkaIntegrationsProvider) {
    this.navigatorProvider = navigatorProvider;
    this.contextProvider = contextProvider;
    this.ulybkaIntegrationsProvider = ulybkaIntegrationsProvider;
  }

  @Override
  public final Object get() {
    Navigator navigator = navigatorProvider.get();
    Context context = contextProvider.get();
    UlybkaIntegrations integrations = ulybkaIntegrationsProvider.get();
    return new HdeAndroidNavigationImpl(navigator, context, integrations);
  }
}
