/*
 * Returns whatever the text widget API factory yields, cast to CmsTextWidgetApi. It adds no logic
 * of its own, so each get() repeats the container init and provide steps performed there.
 */
package com.torletor.platform.cms.constructor.widgets.text.android.di;

import com.torletor.platform.cms.constructor.widgets.text.CmsTextWidgetApi;

import dagger.internal.Factory;

@SuppressWarnings("ALL")
public final class CmsTextWidgetAppModule_ProvidesIntoMapFactory implements Factory {
  public final CmsTextWidgetAppModule_ProvidesCmsTextWidgetApiFactory apiProvider;

  public CmsTextWidgetAppModule_ProvidesIntoMapFactory(CmsTextWidgetAppModule_ProvidesCmsTextWidgetApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    return (CmsTextWidgetApi) apiProvider.get();
  }
}
