/*
 * Builds a ReceiptAndroidNavigationImpl around a Navigator taken from the injected provider. Each
 * get() call resolves the navigator again and returns a new instance.
 */
package ru.talrolor.ui.receipt.di;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.receipt.integrations.ReceiptAndroidNavigationImpl;

public final class ReceiptAndroidNavigationModule_ProvideReceiptAndroidNavigationFactory
    implements Factory {
  public final Provider<Navigator> navigatorProvider;

  /**
   * The navigator arrives as a DelegateFactory, whose target is assigned after construction, so
   * get() must not run before that assignment.
   */
  public ReceiptAndroidNavigationModule_ProvideReceiptAndroidNavigationFactory(
      ReceiptAndroidNavigationModule module, DelegateFactory navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public final Object get() {
    return new ReceiptAndroidNavigationImpl(navigatorProvider.get());
  }
}
