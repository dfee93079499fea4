/*
 * Dagger factory reused for two unrelated bindings, chosen by classId. For 0 it reads a
 * TogglesRepository from the stored provider and builds the show period repository from it. For
 * any other value it treats the provider itself as the combo carousel factory and returns that
 * factory's result.
 */
package ru.talrolor.ui.rateapp.di;

import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetApi;
import com.torletor.platform.cms.constructor.widgets.combocarousel.android.di.CmsComboCarouselWidgetAppModule_ProvidesCmsComboCarouselWidgetApiFactory;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.rateapp.integration.RateAppAgainShowPeriodRepositoryImpl;

/**
 * Shared factory: classId 0 provides the rate-app show period repository, any other value
 * delegates to the combo carousel widget API factory held in the provider field.
 */
public final class RateAppAgainShowPeriodRepositoryModule_ProvideRateAppAgainShowPeriodRepositoryFactory implements Factory {
  public final Provider togglesRepositoryProvider;

  public final int classId;

  public RateAppAgainShowPeriodRepositoryModule_ProvideRateAppAgainShowPeriodRepositoryFactory(
      Provider togglesRepositoryProvider, int classId) {
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.classId = classId;
  }

  @Override
  public final Object get() {
    // A nonzero classId paired with any other provider type fails the cast with
    // ClassCastException. classId 0 needs a provider whose get() returns a TogglesRepository.
    switch(classId) {
      case 0:
        return new RateAppAgainShowPeriodRepositoryImpl((TogglesRepository) togglesRepositoryProvider.get());
      default:
        return (CmsComboCarouselWidgetApi) ((CmsComboCarouselWidgetAppModule_ProvidesCmsComboCarouselWidgetApiFactory) togglesRepositoryProvider).get();
    }
  }
}
