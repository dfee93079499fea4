/*
 * Supplies the my-choice navigation object for injection: every get call reads the Navigator from
 * the stored provider and wraps it in a new MyChoiceAndroidNavigationImpl.
 */
package ru.talrolor.ui.mychoice.di;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.mychoice.integration.MyChoiceAndroidNavigationImpl;

public final class MyChoiceAndroidNavigationModule_ProvideMyChoiceAndroidNavigationFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  /**
   * Unlike the main-screen factories, this constructor takes only the navigator, which is a Dagger
   * DelegateFactory.
   */
  public MyChoiceAndroidNavigationModule_ProvideMyChoiceAndroidNavigationFactory(
      DelegateFactory navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public final Object get() {
    return new MyChoiceAndroidNavigationImpl(navigatorProvider.get());
  }
}
