/*
 * Root of the coupons widget graph, built from a CmsCouponsWidgetDependencies object. It lazily
 * creates and caches one sub-component factory and one ErrorTextFormatter made from the
 * dependencies' context. Per-widget sub-components read these shared providers from this instance.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.android.di;

import com.lansatec.core.error.ErrorTextFormatter;
import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.coupons.android.di.widget.CmsCouponsWidgetModule_ProvideErrorTextFormatterFactory;
import com.torletor.platform.cms.constructor.widgets.coupons.android.di.widget.CmsCouponsWidgetModule_ProvidesSubComponentFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerCmsCouponsWidgetComponent$CmsCouponsWidgetComponentImpl extends com.torletor.platform.cms.constructor.widgets.coupons.android.di.CmsCouponsWidgetComponent {
  /**
   * Self-reference read by the anonymous provider below, so the sub-component factory it builds
   * points back at this component.
   */
  public final DaggerCmsCouponsWidgetComponent$CmsCouponsWidgetComponentImpl cmsCouponsWidgetComponentImpl = this;

  public final Provider<CmsCouponsWidgetComponent.Factory> providesSubComponentFactoryProvider;

  public final InstanceFactory cmsCouponsWidgetDependenciesProvider;

  public final Provider<ErrorTextFormatter> provideErrorTextFormatterProvider;

  public DaggerCmsCouponsWidgetComponent$CmsCouponsWidgetComponentImpl(
      CmsCouponsWidgetDependencies cmsCouponsWidgetDependencies) {
    // DoubleCheck memoizes the result, so the sub-component factory is created on the first
    // request and the same instance is returned afterwards.
    this.providesSubComponentFactoryProvider = DoubleCheck.provider(new CmsCouponsWidgetModule_ProvidesSubComponentFactoryFactory(new Provider<CmsCouponsWidgetComponent.Factory>() {
      @Override
      public CmsCouponsWidgetComponent.Factory get() {
        return new DaggerCmsCouponsWidgetComponent$CmsCouponsWidgetSubComponentFactory(cmsCouponsWidgetComponentImpl);
      }
    }));
    // Wraps the already-built dependencies object so it can be passed where a provider is
    // expected; every get() returns that same object.
    this.cmsCouponsWidgetDependenciesProvider = (InstanceFactory) InstanceFactory.create(cmsCouponsWidgetDependencies);
    // The context is fetched only when the formatter is first needed, and DoubleCheck keeps that
    // one formatter for the component's lifetime.
    this.provideErrorTextFormatterProvider = DoubleCheck.provider(new CmsCouponsWidgetModule_ProvideErrorTextFormatterFactory(new GetContextProvider(cmsCouponsWidgetDependencies)));
  }

  @Override
  public final CmsCouponsWidgetComponent.Factory getCouponsWidgetComponent() {
    return providesSubComponentFactoryProvider.get();
  }

  public static final class GetContextProvider implements Provider {
    public final CmsCouponsWidgetDependencies cmsCouponsWidgetDependencies;

    public GetContextProvider(CmsCouponsWidgetDependencies cmsCouponsWidgetDependencies) {
      this.cmsCouponsWidgetDependencies = cmsCouponsWidgetDependencies;
    }

    @Override
    public final Object get() {
      // getContext() is called again on each get(), and a null result throws here instead of
      // reaching the formatter.
      return Preconditions.checkNotNullFromComponent(cmsCouponsWidgetDependencies.getContext());
    }
  }
}
