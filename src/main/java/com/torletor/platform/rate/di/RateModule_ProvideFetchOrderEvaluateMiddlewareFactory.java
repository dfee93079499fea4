/*
 * Wraps the EvaluateDataStore from its provider in a new FetchOrderEvaluateMiddleware.Builder on
 * each get() call.
 */
package com.torletor.platform.rate.di;

import com.torletor.platform.rate.api.mvi.FetchOrderEvaluateMiddleware;
import com.torletor.platform.rate.api.repository.EvaluateDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RateModule_ProvideFetchOrderEvaluateMiddlewareFactory implements Factory {
  public final Provider<EvaluateDataStore> evaluateDataStoreProvider;

  public RateModule_ProvideFetchOrderEvaluateMiddlewareFactory(
      Provider<EvaluateDataStore> evaluateDataStoreProvider) {
    this.evaluateDataStoreProvider = evaluateDataStoreProvider;
  }

  @Override
  public Object get() {
    // The store is resolved here at get() time, not in the constructor, so creating this factory
    // does not create a store.
    return new FetchOrderEvaluateMiddleware.Builder(evaluateDataStoreProvider.get());
  }
}
