/*
 * Creates a new RecipesAndroidNavigationImpl on each get() call, passing it the Navigator that the
 * stored provider yields at that moment.
 */
package ru.talrolor.ui.recipes.di;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.recipes.integration.RecipesAndroidNavigationImpl;

public final class RecipesAndroidNavigationModule_ProvideRecipesAndroidNavigationFactory implements Factory {
  /**
   * Read only in get() and never in the constructor, so the Navigator is resolved when a product
   * is requested.
   */
  public final Provider<Navigator> navigatorProvider;

  public RecipesAndroidNavigationModule_ProvideRecipesAndroidNavigationFactory(
      DelegateFactory navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public final Object get() {
    return new RecipesAndroidNavigationImpl(navigatorProvider.get());
  }
}
