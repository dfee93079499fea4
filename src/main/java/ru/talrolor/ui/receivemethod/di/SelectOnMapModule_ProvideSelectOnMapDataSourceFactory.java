/*
 * Builds a SelectOnMapDataSourceImpl from five injected collaborators: a logger, a CatalogApi
 * client, an AppDispatchers instance, an ActionPreviewUTMRepository and an AddressesService. The
 * constructor only stores the providers. get() resolves all five in the order they are passed to
 * the implementation and builds a new instance per call.
 */
package ru.talrolor.ui.receivemethod.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.personalpromo.di.network.PersonalPromoNetworkModule_ProvideCatalogApi$diFactory;
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository;
import com.torletor.platform.services.api.addresses.AddressesService;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.CatalogApi;

import ru.talrolor.ui.receivemethod.integration.SelectOnMapDataSourceImpl;

public final class SelectOnMapModule_ProvideSelectOnMapDataSourceFactory
    implements Factory {
  public final Provider<LentaLogger> loggerProvider;

  public final Provider<CatalogApi> catalogItemsApiProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<ActionPreviewUTMRepository> actionPreviewUTMRepositoryProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  /**
   * The logger comes in as a DelegateFactory, so its target must be set before get() runs, or
   * resolving it at the first step fails.
   */
  public SelectOnMapModule_ProvideSelectOnMapDataSourceFactory(SelectOnMapModule module,
      DelegateFactory loggerProvider,
      PersonalPromoNetworkModule_ProvideCatalogApi$diFactory catalogItemsApiProvider,
      Provider dispatchersProvider,
      Provider actionPreviewUTMRepositoryProvider,
      Provider addressesServiceProvider) {
    this.loggerProvider = loggerProvider;
    this.catalogItemsApiProvider = catalogItemsApiProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.actionPreviewUTMRepositoryProvider = actionPreviewUTMRepositoryProvider;
    this.addressesServiceProvider = addressesServiceProvider;
  }

  @Override
  public final Object get() {
    // Every provider is resolved into a local before construction, so any provider failure
    // surfaces before a SelectOnMapDataSourceImpl exists. The argument order must match the
    // implementation's constructor.
    LentaLogger logger = loggerProvider.get();
    CatalogApi catalogItemsApi = catalogItemsApiProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    ActionPreviewUTMRepository actionPreviewUTMRepository = actionPreviewUTMRepositoryProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    return new SelectOnMapDataSourceImpl(logger, catalogItemsApi, dispatchers, actionPreviewUTMRepository, addressesService);
  }
}
