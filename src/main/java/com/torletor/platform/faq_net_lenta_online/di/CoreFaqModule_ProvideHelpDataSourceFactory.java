/*
 * Assembles the FaqDataSource binding from two providers: get() first resolves the
 * FaqSearchClient, then the AppDispatchers, and hands both to a new FaqDataSourceImpl. Each call
 * constructs a new data source, so any sharing depends on how this factory is wrapped by its user.
 */
package com.torletor.platform.faq_net_lenta_online.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.kmp.faq.repository.FaqSearchClient;
import com.torletor.platform.faq.FaqDataSource;
import com.torletor.platform.faq_net_lenta_online.FaqDataSourceImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreFaqModule_ProvideHelpDataSourceFactory implements Factory<FaqDataSource> {
  public final Provider<FaqSearchClient> faqSearchClientProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  /**
   * Providers are stored rather than resolved, so both dependencies are looked up lazily on each
   * get().
   */
  public CoreFaqModule_ProvideHelpDataSourceFactory(
      Provider<FaqSearchClient> faqSearchClientProvider,
      Provider<AppDispatchers> dispatchersProvider) {
    this.faqSearchClientProvider = faqSearchClientProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public final FaqDataSource get() {
    FaqSearchClient faqSearchClient = faqSearchClientProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    return new FaqDataSourceImpl(faqSearchClient, dispatchers, 1);
  }
}
