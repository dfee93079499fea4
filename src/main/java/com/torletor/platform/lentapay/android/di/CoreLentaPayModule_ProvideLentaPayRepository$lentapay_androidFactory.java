/*
 * Provides a LentaPayNetworkRepository that combines the LentaPay API, app dispatchers and logger
 * taken from three providers, and builds a new repository on each get().
 */
package com.torletor.platform.lentapay.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.lentapay.android.repository.LentaPayNetworkRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.LentaPayApi;

public final class CoreLentaPayModule_ProvideLentaPayRepository$lentapay_androidFactory implements Factory {
  public final Provider<LentaPayApi> lentaPayApiProvider;

  public final Provider<AppDispatchers> appDispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  /**
   * The logger comes from a Dagger DelegateFactory, whose delegate must be set before the first
   * get() here, otherwise its get() throws IllegalStateException.
   */
  public CoreLentaPayModule_ProvideLentaPayRepository$lentapay_androidFactory(
      DelegateFactory loggerProvider,
      Provider lentaPayApiProvider,
      Provider appDispatchersProvider) {
    this.lentaPayApiProvider = lentaPayApiProvider;
    this.appDispatchersProvider = appDispatchersProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    // All three providers are read only when get() runs, not when the factory is constructed.
    LentaPayApi api = lentaPayApiProvider.get();
    AppDispatchers dispatchers = appDispatchersProvider.get();
    LentaLogger logger = loggerProvider.get();
    return new LentaPayNetworkRepository(api, dispatchers, logger);
  }
}
