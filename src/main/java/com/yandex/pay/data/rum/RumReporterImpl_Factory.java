/*
 * Creates a new RumReporterImpl on each get(), passing the coroutine dispatchers taken from its
 * single provider.
 */
package com.yandex.pay.data.rum;

import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RumReporterImpl_Factory implements Factory {
  public final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * The provider is stored unresolved and read only when get() runs.
   */
  public RumReporterImpl_Factory(Provider<CoroutineDispatchers> dispatchersProvider) {
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public final Object get() {
    return new RumReporterImpl(dispatchersProvider.get());
  }
}
