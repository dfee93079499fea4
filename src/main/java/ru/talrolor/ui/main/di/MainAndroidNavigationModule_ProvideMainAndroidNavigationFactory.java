/*
 * Supplies the main-screen navigation object for injection: every get call reads a Navigator and
 * an OpenStoryUseCase from the two stored providers and passes both to a new
 * MainAndroidNavigationImpl.
 */
package ru.talrolor.ui.main.di;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.navigation.OpenStoryUseCase;
import ru.talrolor.ui.main.integration.MainAndroidNavigationImpl;

public final class MainAndroidNavigationModule_ProvideMainAndroidNavigationFactory implements Factory {
  public final Provider<Navigator> navigatorProvider;

  public final Provider<OpenStoryUseCase> openStoryUseCaseProvider;

  /**
   * The navigator comes through a Dagger DelegateFactory that can be bound later; the story use
   * case comes through a plain provider.
   */
  public MainAndroidNavigationModule_ProvideMainAndroidNavigationFactory(
      MainAndroidNavigationModule module, DelegateFactory navigatorProvider,
      Provider openStoryUseCaseProvider) {
    this.navigatorProvider = navigatorProvider;
    this.openStoryUseCaseProvider = openStoryUseCaseProvider;
  }

  @Override
  public final Object get() {
    // Both providers are read at call time, and the argument order must match the implementation's
    // constructor.
    return new MainAndroidNavigationImpl(navigatorProvider.get(), openStoryUseCaseProvider.get());
  }
}
