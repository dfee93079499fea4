package ru.talrolor.combo.di;

import com.torletor.platform.combo.ComboAndroidNavigation;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.combo.integration.navigation.ComboAndroidNavigationImpl;
import ru.talrolor.navigation.Navigator;

public final class ComboAndroidNavigationModule_ProvideComboAndroidNavigationFactory implements Factory<ComboAndroidNavigation> {
  public final Provider<Navigator> navigatorProvider;

  @SuppressWarnings("unchecked")
  public ComboAndroidNavigationModule_ProvideComboAndroidNavigationFactory(DelegateFactory navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ComboAndroidNavigation get() {
    return new ComboAndroidNavigationImpl(navigatorProvider.get());
  }
}
