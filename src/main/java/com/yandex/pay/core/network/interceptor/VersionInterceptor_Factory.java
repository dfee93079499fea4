/*
 * Dagger factory that gives each new VersionInterceptor the Context held by the InstanceFactory
 * passed to its constructor.
 */
package com.yandex.pay.core.network.interceptor;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class VersionInterceptor_Factory implements Factory {
  public final Provider<Context> contextProvider;

  /**
   * The raw InstanceFactory is stored in a typed Provider<Context> field, so get() needs no
   * explicit cast.
   */
  public VersionInterceptor_Factory(InstanceFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new VersionInterceptor(contextProvider.get());
  }
}
