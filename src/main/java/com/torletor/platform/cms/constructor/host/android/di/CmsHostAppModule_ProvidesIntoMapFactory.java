/*
 * Returns exactly what the host API factory returns, so each get() here also repeats that
 * factory's container init before provide.
 */
package com.torletor.platform.cms.constructor.host.android.di;

import dagger.internal.Factory;

public final class CmsHostAppModule_ProvidesIntoMapFactory implements Factory {
  public final CmsHostAppModule_ProvidesCmsHostApiFactory apiProvider;

  public CmsHostAppModule_ProvidesIntoMapFactory(CmsHostAppModule_ProvidesCmsHostApiFactory apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    return apiProvider.get();
  }
}
