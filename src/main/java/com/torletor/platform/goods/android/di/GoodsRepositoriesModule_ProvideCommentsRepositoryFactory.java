/*
 * Creates a GoodsCommentsRepositoryImpl on each get() call from the app dispatchers, the reviews
 * API client and the logger.
 */
package com.torletor.platform.goods.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.goods.android.repository.GoodsCommentsRepositoryImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.ReviewsApi;

public final class GoodsRepositoriesModule_ProvideCommentsRepositoryFactory implements Factory<GoodsCommentsRepositoryImpl> {
  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<ReviewsApi> reviewsApiProvider;

  public final Provider<LentaLogger> loggerProvider;

  /**
   * The logger comes as a DelegateFactory, Dagger's placeholder for breaking a dependency cycle,
   * so get() must only run after its delegate has been set.
   */
  public GoodsRepositoriesModule_ProvideCommentsRepositoryFactory(
      GoodsRepositoriesModule module, Provider<AppDispatchers> dispatchersProvider,
      Provider<ReviewsApi> reviewsApiProvider, DelegateFactory<LentaLogger> loggerProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.reviewsApiProvider = reviewsApiProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GoodsCommentsRepositoryImpl get() {
    // All three providers are read here and never in the constructor, which lets the delegate
    // logger be wired after this factory is created.
    return new GoodsCommentsRepositoryImpl(dispatchersProvider.get(), reviewsApiProvider.get(), loggerProvider.get());
  }
}
