/*
 * Assembles a NavigationShellConfigProviderImpl for dependency injection. The four providers given
 * to the constructor are stored unchanged, and every get() call pulls one value from each and
 * passes them to a fresh instance. The static create method is only another way to call the
 * constructor.
 */
package ru.talrolor.navigation.core.provider;

import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.application.type.runtime.RetailBrandProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;
import ru.talrolor.navigation.tabbar.TabBarStrategy;

/**
 * Implements the raw Dagger Factory type, so callers receive the result of get() as a plain Object
 * and must cast it.
 */
public final class NavigationShellConfigProviderImpl_Factory implements Factory {
  public final Provider<TabBarStrategy> tabBarStrategyProvider;

  public final Provider<StartPageScreenProvider> startPageScreenProvider;

  public final Provider<RetailBrandProvider> retailBrandProvider;

  public final Provider<ApplicationType> defaultApplicationTypeProvider;

  public NavigationShellConfigProviderImpl_Factory(Provider tabBarStrategyProvider,
      Provider startPageScreenProvider,
      Provider retailBrandProvider,
      Provider<ApplicationType> defaultApplicationTypeProvider) {
    this.tabBarStrategyProvider = tabBarStrategyProvider;
    this.startPageScreenProvider = startPageScreenProvider;
    this.retailBrandProvider = retailBrandProvider;
    this.defaultApplicationTypeProvider = defaultApplicationTypeProvider;
  }

  @Override
  public final Object get() {
    // Each provider is asked in the order of the constructor's parameters. If one of them throws,
    // the later ones are never asked and nothing is built.
    TabBarStrategy tabBarStrategy = tabBarStrategyProvider.get();
    StartPageScreenProvider startPageScreen = startPageScreenProvider.get();
    RetailBrandProvider retailBrand = retailBrandProvider.get();
    ApplicationType defaultApplicationType = defaultApplicationTypeProvider.get();
    return new NavigationShellConfigProviderImpl(tabBarStrategy, startPageScreen, retailBrand, defaultApplicationType);
  }

  public static NavigationShellConfigProviderImpl_Factory create(Provider tabBarStrategyProvider, Provider startPageScreenProvider, Provider retailBrandProvider, Provider<ApplicationType> defaultApplicationTypeProvider) {
    return new NavigationShellConfigProviderImpl_Factory(tabBarStrategyProvider, startPageScreenProvider, retailBrandProvider, defaultApplicationTypeProvider);
  }
}
