/*
 * Root Dagger component and public API of the latest-orders widget. It keeps the widget
 * dependencies for later subcomponents and hands out a cached subcomponent factory. The
 * constructor only wires providers. The factory itself is built on the first
 * getStatusOfLatestOrdersWidgetComponent call and reused after that.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di;

import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.CmsStatusOfLatestOrdersWidgetApi;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.CmsStatusOfLatestOrdersWidgetComponent;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.widget.CmsStatusOfLatestOrdersWidgetModule_ProvidesSubComponentFactoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetComponentImpl implements CmsStatusOfLatestOrdersWidgetApi {
  /**
   * Self-reference that always points at this instance, read by the $1 provider when it builds the
   * subcomponent factory.
   */
  public final DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetComponentImpl cmsStatusOfLatestOrdersWidgetComponentImpl;

  public final InstanceFactory cmsStatusOfLatestOrdersWidgetDependenciesProvider;

  public final Provider<CmsStatusOfLatestOrdersWidgetComponent.Factory> providesSubComponentFactoryProvider;

  public DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetComponentImpl(CmsStatusOfLatestOrdersWidgetDependencies cmsStatusOfLatestOrdersWidgetDependenciesParam) {
    // This is assigned first so the self-reference is already in place when the $1 provider is
    // created with this.
    this.cmsStatusOfLatestOrdersWidgetComponentImpl = this;
    DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetComponentImpl$1 subComponentFactoryProvider = new DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetComponentImpl$1(this);
    // DoubleCheck caches the first result, so repeated calls return the same subcomponent factory.
    this.providesSubComponentFactoryProvider = DoubleCheck.provider(new CmsStatusOfLatestOrdersWidgetModule_ProvidesSubComponentFactoryFactory(subComponentFactoryProvider));
    // It is assigned after the factory provider, which works because that provider runs only
    // later, and the factory reads this field when create runs.
    this.cmsStatusOfLatestOrdersWidgetDependenciesProvider = (InstanceFactory) InstanceFactory.create(cmsStatusOfLatestOrdersWidgetDependenciesParam);
  }

  @Override
  public final CmsStatusOfLatestOrdersWidgetComponent.Factory getStatusOfLatestOrdersWidgetComponent() {
    return this.providesSubComponentFactoryProvider.get();
  }
}
