package ru.talrolor.combo.di;

import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.combo.ComboAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.combo.integration.ComboAnalyticsImpl;

public final class ComboAnalyticsModule_ProvideComboAnalyticsFactory implements Factory<ComboAnalytics> {
  public final Provider<CoreAnalytics> coreAnalyticsProvider;

  @SuppressWarnings("unchecked")
  public ComboAnalyticsModule_ProvideComboAnalyticsFactory(DelegateFactory coreAnalyticsProvider) {
    this.coreAnalyticsProvider = coreAnalyticsProvider;
  }

  @Override
  public ComboAnalytics get() {
    return new ComboAnalyticsImpl(coreAnalyticsProvider.get());
  }
}
