/*
 * Holds the providers for one promocode widget instance; the sub-component factory's create()
 * fills them in.
 */
package com.torletor.platform.cms.constructor.widgets.promocode.android.di;

import com.torletor.platform.cms.constructor.widgets.promocode.CmsPromocodeWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.promocode.CmsPromocodeWidgetViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * The fields are public and mutable and stay null until create() assigns them.
 */
public final class DaggerCmsPromocodeWidgetComponent$CmsPromocodeWidgetSubComponentImpl {
  public Provider<CmsPromocodeWidgetInteractor> providesInteractorProvider;

  public Provider<CmsPromocodeWidgetViewModel> provideViewModelProvider;

  public InstanceFactory widgetInstanceIdProvider;
}
