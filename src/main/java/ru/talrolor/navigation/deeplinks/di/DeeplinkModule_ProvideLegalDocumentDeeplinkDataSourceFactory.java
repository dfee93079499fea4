/*
 * Creates the LegalDocumentDeeplinkDataSource by combining coroutine dispatchers, an ArticlesApi
 * client, a logger and an error mapper. The first three come from providers, while the
 * DefaultServerToPlatformErrorMapper is constructed directly, one per call. A static create()
 * method mirrors the constructor for wiring code.
 */
package ru.talrolor.navigation.deeplinks.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.faq_net_lenta_online.di.CoreFaqModule_ProvideArticlesApiFactory;
import com.torletor.platform.netclient.mappers.DefaultServerToPlatformErrorMapper;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.ArticlesApi;

import ru.talrolor.navigation.deeplinks.data.LegalDocumentDeeplinkDataSource;

public final class DeeplinkModule_ProvideLegalDocumentDeeplinkDataSourceFactory implements Factory<LegalDocumentDeeplinkDataSource> {
  public final Provider<AppDispatchers> dispatchersProvider;

  /**
   * This is a raw Provider, so its element type is not checked at compile time. get() casts the
   * result to ArticlesApi, and any other type throws ClassCastException at that point.
   */
  public final Provider articlesApiProvider;

  public final Provider<LentaLogger> loggerProvider;

  public DeeplinkModule_ProvideLegalDocumentDeeplinkDataSourceFactory(DeeplinkModule module,
      Provider<AppDispatchers> dispatchersProvider,
      Provider articlesApiProvider,
      Provider<LentaLogger> loggerProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.articlesApiProvider = articlesApiProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final LegalDocumentDeeplinkDataSource get() {
    AppDispatchers dispatchers = dispatchersProvider.get();
    ArticlesApi articlesApi = (ArticlesApi) articlesApiProvider.get();
    LentaLogger logger = loggerProvider.get();
    // A new mapper is created on each call rather than injected. Every data source therefore gets
    // its own mapper instance, and the graph needs no binding for the mapper.
    DefaultServerToPlatformErrorMapper errorMapper = new DefaultServerToPlatformErrorMapper();
    return new LegalDocumentDeeplinkDataSource(dispatchers, articlesApi, logger, errorMapper);
  }

  public static DeeplinkModule_ProvideLegalDocumentDeeplinkDataSourceFactory create(DeeplinkModule module, Provider<AppDispatchers> dispatchersProvider, Provider articlesApiProvider, Provider<LentaLogger> loggerProvider) {
    return new DeeplinkModule_ProvideLegalDocumentDeeplinkDataSourceFactory(module, dispatchersProvider, articlesApiProvider, loggerProvider);
  }
}
