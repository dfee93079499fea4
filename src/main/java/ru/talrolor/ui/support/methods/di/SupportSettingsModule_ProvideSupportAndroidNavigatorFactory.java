/*
 * Creates a SupportAndroidNavigatorImpl on each get() from a navigator, an Android Context and the
 * UlybkaIntegrations, and passes a fixed string literal as its second argument. The navigator
 * arrives through a DelegateFactory, so it can be wired in after this factory is built.
 */
package ru.talrolor.ui.support.methods.di;

import android.content.Context;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.support.methods.integration.SupportAndroidNavigatorImpl;
import ru.talrolor.ulybka.UlybkaIntegrations;

public final class SupportSettingsModule_ProvideSupportAndroidNavigatorFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<Context> contextProvider;

  public final Provider<UlybkaIntegrations> ulybkaIntegrationsProvider;

  /**
   * A Dagger DelegateFactory throws IllegalStateException from get() until its delegate is set, so
   * get() here must not run before then.
   */
  public SupportSettingsModule_ProvideSupportAndroidNavigatorFactory(
      DelegateFactory navigatorProvider, Provider contextProvider,
      Provider ulybkaIntegrationsProvider) {
    this.navigatorProvider = navigatorProvider;
    this.contextProvider = contextProvider;
    this.ulybkaIntegrationsProvider = ulybkaIntegrationsProvider;
  }

  @Override
  public Object get() {
    Navigator navigator = navigatorProvider.get();
    Context context = contextProvider.get();
    UlybkaIntegrations ulybkaIntegrations = ulybkaIntegrationsProvider.get();
    // The literal is the same for every navigator built here.
    return new SupportAndroidNavigatorImpl(navigator, "example_support_bot", context, ulybkaIntegrations);
  }
}
