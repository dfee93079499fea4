/*
 * Creates a new RecipesAnalyticsImpl on each get() call, wrapping the CoreAnalytics that the
 * stored provider yields at that moment.
 */
package ru.talrolor.ui.recipes.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.recipes.integration.RecipesAnalyticsImpl;

public final class RecipesAnalyticsModule_ProvideRecipesAnalyticsFactory implements Factory {
  /**
   * Read only in get() and never in the constructor, so analytics is resolved per request.
   */
  public final Provider<CoreAnalytics> coreAnalyticsProvider;

  public RecipesAnalyticsModule_ProvideRecipesAnalyticsFactory(
      DelegateFactory coreAnalyticsProvider) {
    this.coreAnalyticsProvider = coreAnalyticsProvider;
  }

  @Override
  public final Object get() {
    return new RecipesAnalyticsImpl(coreAnalyticsProvider.get());
  }
}
