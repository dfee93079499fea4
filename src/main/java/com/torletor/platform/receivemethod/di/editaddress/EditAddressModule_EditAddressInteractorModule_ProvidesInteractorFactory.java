/*
 * Builds a fresh EditAddressModel on each get(). The constructor only stores providers. get()
 * resolves them, pulls more services from the shared ReceiveMethodDependencies and wraps save,
 * delete, analytics and authorization logic in four middlewares collected into a set. It hands
 * that set to the model together with dispatchers, a logger, the selected address, the display
 * mode, a back-navigation string and a brand flag. Nothing is cached, so two get() calls yield two
 * models with separate middleware instances.
 */
package com.torletor.platform.receivemethod.di.editaddress;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.error.ErrorTextFormatter;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource;
import com.torletor.kmp.address.api.kmp.SelectedAddressesDataSource;
import com.torletor.kmp.receivemethod.data.UserAddress;
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource;
import com.torletor.platform.receivemethod.di.DaggerReceiveMethodComponent$ReceiveMethodComponentImpl;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource;
import com.torletor.platform.receivemethod.editaddress.EditAddressDisplayMode;
import com.torletor.platform.receivemethod.editaddress.EditAddressModel;
import com.torletor.platform.receivemethod.editaddress.EditAddressStringArgument;
import com.torletor.platform.receivemethod.editaddress.middleware.AuthorizedMiddleware;
import com.torletor.platform.receivemethod.editaddress.middleware.DeleteAddressMiddleware;
import com.torletor.platform.receivemethod.editaddress.middleware.EditAddressAnalyticsMiddleware;
import com.torletor.platform.receivemethod.editaddress.middleware.SaveAddressMiddleware;
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource;
import com.torletor.platform.receivemethod.repository.edit.AddressesListHasBeenModifiedRepository;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class EditAddressModule_EditAddressInteractorModule_ProvidesInteractorFactory implements Factory {
  /**
   * Supplies the shared dependency bag that get() queries for data sources, services, logger,
   * toggles, dispatchers and brand config; it is resolved once per get() and then reused for all
   * those getters.
   */
  public final Provider<ReceiveMethodDependencies> dependenciesProvider;

  public final Provider<UserAddress> selectedAddressProvider;

  public final Provider<EditAddressDisplayMode> displayModeProvider;

  public final Provider<AddressesListHasBeenModifiedRepository> addressesListHasBeenModifiedRepositoryProvider;

  public final Provider<Router> routerProvider;

  public final Provider<ReceiveMethodAnalytics> receiveMethodAnalyticsProvider;

  public final Provider<ErrorTextFormatter> errorTextFormatterProvider;

  public final Provider<AddressDetailsShownSource> sourceProvider;

  public final Provider<SelectOnMapShownSource> mapSourceProvider;

  /**
   * Declared without a type argument, so get() must cast its result to EditAddressStringArgument;
   * a binding of any other type fails with a ClassCastException when get() runs, not when the
   * factory is built.
   */
  public final Provider editAddressStringArgumentProvider;

  /**
   * Keeps each provider for later use and resolves none of them here; the module argument is
   * accepted but not stored, and the router and analytics providers arrive as the component's own
   * provider types rather than plain Provider.
   */
  public EditAddressModule_EditAddressInteractorModule_ProvidesInteractorFactory(
      EditAddressModule.EditAddressInteractorModule module,
      Provider dependenciesProvider,
      Provider selectedAddressProvider,
      Provider displayModeProvider,
      Provider addressesListHasBeenModifiedRepositoryProvider,
      DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetRouterProvider routerProvider,
      DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetReceiveMethodAnalyticsProvider receiveMethodAnalyticsProvider,
      Provider errorTextFormatterProvider,
      Provider sourceProvider,
      Provider mapSourceProvider,
      Provider editAddressStringArgumentProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.selectedAddressProvider = selectedAddressProvider;
    this.displayModeProvider = displayModeProvider;
    this.addressesListHasBeenModifiedRepositoryProvider = addressesListHasBeenModifiedRepositoryProvider;
    this.routerProvider = routerProvider;
    this.receiveMethodAnalyticsProvider = receiveMethodAnalyticsProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
    this.sourceProvider = sourceProvider;
    this.mapSourceProvider = mapSourceProvider;
    this.editAddressStringArgumentProvider = editAddressStringArgumentProvider;
  }

  @Override
  public final Object get() {
    ReceiveMethodDependencies dependencies = dependenciesProvider.get();
    UserAddress selectedAddress = selectedAddressProvider.get();
    EditAddressDisplayMode displayMode = displayModeProvider.get();
    AddressesListHasBeenModifiedRepository addressesListHasBeenModifiedRepository = addressesListHasBeenModifiedRepositoryProvider.get();
    Router router = routerProvider.get();
    ReceiveMethodAnalytics receiveMethodAnalytics = receiveMethodAnalyticsProvider.get();
    ErrorTextFormatter errorTextFormatter = errorTextFormatterProvider.get();
    AddressDetailsShownSource source = sourceProvider.get();
    SelectOnMapShownSource mapSource = mapSourceProvider.get();
    // The string argument carries two values used in different places: the zone type goes only to
    // SaveAddressMiddleware, and the back-navigation string only to the model.
    EditAddressStringArgument editAddressStringArgument = (EditAddressStringArgument) editAddressStringArgumentProvider.get();
    String zoneType = editAddressStringArgument.getZoneType();
    // These nine locals from the dependency bag feed SaveAddressMiddleware alone; the delete
    // middleware calls the same getters on dependencies again instead of reusing them.
    SelectedAddressDataSource selectedAddressDataSource = dependencies.getSelectedAddressDataSource();
    SavedAddressDataSource savedAddressDataSource = dependencies.getSavedAddressDataSource();
    SelectedAddressesDataSource selectedAddressesDataSource = dependencies.getSelectedAddressesDataSource();
    ActionPreviewUTMRepository actionPreviewUTMRepository = dependencies.getActionPreviewUTMRepository();
    LentaLogger logger = dependencies.getLogger();
    TogglesRepository togglesRepository = dependencies.getTogglesRepository();
    AddressesService addressesService = dependencies.getAddressesService();
    GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    BrandConfigProvider brandConfigProvider = dependencies.getBrandConfigProvider();
    // ArraysKt.toSet copies the Function2 middlewares into a set that keeps array order, so
    // iteration runs save, delete, analytics, then authorization. The analytics middleware takes
    // ReceiveMethodAnalytics from dependencies, not from receiveMethodAnalyticsProvider, whose
    // value only SaveAddressMiddleware receives.
    Set middlewares = ArraysKt.toSet(new Function2[]{new SaveAddressMiddleware(selectedAddress, displayMode,
        selectedAddressesDataSource, zoneType, addressesListHasBeenModifiedRepository, router, receiveMethodAnalytics,
        errorTextFormatter, selectedAddressDataSource, savedAddressDataSource, source, mapSource, logger,
        actionPreviewUTMRepository, togglesRepository, addressesService, globalSnackbarNotificator, brandConfigProvider),
        new DeleteAddressMiddleware(dependencies.getAddressesService(), addressesListHasBeenModifiedRepository,
        dependencies.getSelectedAddressesDataSource(), router, errorTextFormatter,
        dependencies.getGlobalSnackbarNotificator()),
        new EditAddressAnalyticsMiddleware(dependencies.getReceiveMethodAnalytics()),
        new AuthorizedMiddleware(dependencies.getAuthStatusDataSource())});
    String editAddressBackNavigation = editAddressStringArgument.getEditAddressBackNavigation();
    // Dispatchers and a second logger lookup serve only the model; modelLogger comes from its own
    // getLogger() call, not from the logger local handed to SaveAddressMiddleware.
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger modelLogger = dependencies.getLogger();
    // Walks brand config, then receiveMethod(), then getUseOnlineReceiveFlow(); the model receives
    // a plain boolean, so it holds the value read at this moment.
    boolean useOnlineReceiveFlow = dependencies.getBrandConfigProvider().receiveMethod().getUseOnlineReceiveFlow();
    // The model gets the middleware set rather than individual middlewares, plus the same selected
    // address and display mode instances that SaveAddressMiddleware received in this get() call.
    return new EditAddressModel(middlewares, dispatchers, modelLogger, selectedAddress, displayMode,
        editAddressBackNavigation, useOnlineReceiveFlow);
  }
}
