/*
 * The root text widget component. The constructor wires two providers: one holds the dependencies
 * passed in, and the other supplies the subcomponent factory. getTextWidgetComponent returns the
 * subcomponent factory. Because that provider is wrapped in DoubleCheck, every call returns the
 * same factory, built on first use.
 */
package com.torletor.platform.cms.constructor.widgets.text.android.di;

import com.torletor.platform.cms.constructor.widgets.text.CmsTextWidgetApi;
import com.torletor.platform.cms.constructor.widgets.text.CmsTextWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.text.android.di.widget.CmsTextWidgetModule_ProvidesSubComponentFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings("ALL")
public final class DaggerCmsTextWidgetComponent$CmsTextWidgetComponentImpl implements CmsTextWidgetApi {
  /**
   * A self-reference that lets the provider and the subcomponent factory reach this component
   * through a field.
   */
  public final DaggerCmsTextWidgetComponent$CmsTextWidgetComponentImpl cmsTextWidgetComponentImpl = this;

  public Provider<CmsTextWidgetComponent.Factory> providesSubComponentFactoryProvider;

  public InstanceFactory cmsTextWidgetDependenciesProvider;

  @SuppressWarnings("unchecked")
  public DaggerCmsTextWidgetComponent$CmsTextWidgetComponentImpl(
      CmsTextWidgetDependencies cmsTextWidgetDependenciesParam) {
    initialize(cmsTextWidgetDependenciesParam);

  }

  @SuppressWarnings("unchecked")
  private void initialize(final CmsTextWidgetDependencies cmsTextWidgetDependenciesParam) {
    // The subcomponent factory reads cmsTextWidgetDependenciesProvider only when its create runs,
    // not when it is built. The order of these two assignments therefore does not matter, provided
    // both finish before the factory is used.
    this.providesSubComponentFactoryProvider = DoubleCheck.provider(new CmsTextWidgetModule_ProvidesSubComponentFactoryFactory(new DaggerCmsTextWidgetComponent$CmsTextWidgetComponentImpl$1(this)));
    // The dependencies are wrapped once, so every subcomponent created from this component shares
    // the same dependencies object.
    this.cmsTextWidgetDependenciesProvider = (InstanceFactory) InstanceFactory.create(cmsTextWidgetDependenciesParam);
  }

  @Override
  public final CmsTextWidgetComponent.Factory getTextWidgetComponent() {
    return providesSubComponentFactoryProvider.get();
  }
}
