/*
 * Builds a fresh my-addresses model on each get() call. All five providers are resolved first, and
 * the online-receive-flow flag is read from the brand config. The call then creates one error text
 * formatter, wires twelve middlewares and hands their set to MyAddressesModel. Several objects are
 * created or fetched once per call and shared by more than one middleware: the formatter, the
 * repository, the router, the arguments, the flag and the saved-address and apply-receive-method
 * data sources. Nothing is cached, so two calls never share middlewares, formatters or models.
 */
package com.torletor.platform.receivemethod.di.myaddresses;

import android.content.Context;

import com.torletor.platform.navigation.Router;
import com.torletor.platform.receivemethod.datasource.ApplyReceiveMethodDataSource;
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource;
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource;
import com.torletor.platform.receivemethod.di.DaggerReceiveMethodComponent$ReceiveMethodComponentImpl;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter;
import com.torletor.platform.receivemethod.myaddresses.MyAddressesModel;
import com.torletor.platform.receivemethod.myaddresses.middleware.AddressesChangedMiddleware;
import com.torletor.platform.receivemethod.myaddresses.middleware.AnalyticsMiddleware;
import com.torletor.platform.receivemethod.myaddresses.middleware.AuthorizedMiddleware;
import com.torletor.platform.receivemethod.myaddresses.middleware.DeleteStoreMiddleware;
import com.torletor.platform.receivemethod.myaddresses.middleware.InitMiddleware;
import com.torletor.platform.receivemethod.myaddresses.middleware.SearchUserAddressesMiddleware;
import com.torletor.platform.receivemethod.myaddresses.middleware.SearchUserStoresMiddleware;
import com.torletor.platform.receivemethod.myaddresses.middleware.SelectAddressMiddleware;
import com.torletor.platform.receivemethod.myaddresses.middleware.SetUserAddressMiddleware;
import com.torletor.platform.receivemethod.myaddresses.middleware.SetUserStoreMiddleware;
import com.torletor.platform.receivemethod.myaddresses.middleware.UserAddressHasBeenDeletedMiddleware;
import com.torletor.platform.receivemethod.myaddresses.middleware.UserAddressNavigationMiddleware;
import com.torletor.platform.receivemethod.myadresses.MyAddressesArguments;
import com.torletor.platform.receivemethod.repository.edit.AddressesListHasBeenModifiedRepository;
import com.torletor.platform.services.api.addresses.AddressesService;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

/**
 * A Dagger factory whose only work happens in get(). The constructor just stores the providers,
 * and no provider is resolved before get() runs.
 */
public final class MyAddressesModule_MyAddressesInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<AddressesListHasBeenModifiedRepository> addressesListHasBeenModifiedRepositoryProvider;

  /**
   * This is a raw provider. get() casts its value to MyAddressesArguments, so a binding of any
   * other type fails at that cast with a ClassCastException.
   */
  public final Provider argumentsProvider;

  /**
   * This bundle supplies the data sources, the context and the addresses service used by
   * InitMiddleware. It also supplies the dispatchers, logger, addresses service and brand config
   * handed to the model.
   */
  public final Provider<ReceiveMethodDependencies> dependenciesProvider;

  /**
   * This bundle supplies most middleware collaborators: dispatchers, loggers, analytics, toggles
   * and the snackbar notificator. It also holds the brand config from which the
   * online-receive-flow flag is read.
   */
  public final Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider;

  /**
   * The router is shared by the address search, navigation and init middlewares.
   */
  public final Provider<Router> routerProvider;

  public MyAddressesModule_MyAddressesInteractorModule_ProvidesInteractorFactory(
      MyAddressesModule.MyAddressesInteractorModule module, Provider argumentsProvider,
      Provider dependenciesProvider, Provider receiveMethodDependenciesProvider,
      Provider addressesListHasBeenModifiedRepositoryProvider,
      DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetRouterProvider routerProvider) {
    this.argumentsProvider = argumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.receiveMethodDependenciesProvider = receiveMethodDependenciesProvider;
    this.addressesListHasBeenModifiedRepositoryProvider = addressesListHasBeenModifiedRepositoryProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public final Object get() {
    // Every provider is resolved once, up front, so each middleware built below receives the same
    // instances from this one call.
    MyAddressesArguments arguments = (MyAddressesArguments) argumentsProvider.get();
    ReceiveMethodDependencies dependencies = dependenciesProvider.get();
    ReceiveMethodDependencies receiveMethodDependencies = receiveMethodDependenciesProvider.get();
    AddressesListHasBeenModifiedRepository repository = addressesListHasBeenModifiedRepositoryProvider.get();
    Router router = routerProvider.get();
    // The flag is read once and passed to UserAddressHasBeenDeletedMiddleware, InitMiddleware and
    // the model, so all three see the same value for this call.
    boolean useOnlineReceiveFlow = receiveMethodDependencies.getBrandConfigProvider().receiveMethod().getUseOnlineReceiveFlow();
    SavedAddressDataSource savedAddressDataSource = dependencies.getSavedAddressDataSource();
    StoresLegendDataSource storesLegendDataSource = dependencies.getStoresLegendDataSource();
    AddressesService addressesService = dependencies.getAddressesService();
    ApplyReceiveMethodDataSource applyReceiveMethodDataSource = dependencies.getApplyReceiveMethodDataSource();
    Context context = dependencies.getContext();
    // The formatter is built per call from the context above. It goes straight to
    // SetUserAddressMiddleware and SelectAddressMiddleware, and into each of the four snackbar
    // error text wrappers.
    ReceiveMethodErrorTextFormatter formatter = new ReceiveMethodErrorTextFormatter(context);

    SearchUserAddressesMiddleware searchUserAddressesMiddleware = new SearchUserAddressesMiddleware(
        receiveMethodDependencies.getDispatchers(), savedAddressDataSource,
        receiveMethodDependencies.getAddressesService(), router, receiveMethodDependencies.getLogger());
    SearchUserStoresMiddleware searchUserStoresMiddleware = new SearchUserStoresMiddleware(
        receiveMethodDependencies.getDispatchers(), receiveMethodDependencies.getAddressesService(),
        receiveMethodDependencies.getLogger());
    // It gets the same arguments object that is later given to SetUserAddressMiddleware,
    // SetUserStoreMiddleware, AnalyticsMiddleware and the model.
    UserAddressNavigationMiddleware userAddressNavigationMiddleware = new UserAddressNavigationMiddleware(
        receiveMethodDependencies.getDispatchers(), arguments, router,
        receiveMethodDependencies.getReceiveMethodAnalytics(), receiveMethodDependencies.getTogglesRepository());
    // Each middleware gets its own reference to formatter.getSnackbarErrorText
    SetUserAddressMiddleware setUserAddressMiddleware = new SetUserAddressMiddleware(
        receiveMethodDependencies.getDispatchers(), savedAddressDataSource,
        receiveMethodDependencies.getReceiveMethodAnalytics(), receiveMethodDependencies.getUserPropertyAnalytics(),
        arguments, receiveMethodDependencies.getSelectedAddressDataSource(), applyReceiveMethodDataSource,
        arguments.getSource(), formatter, receiveMethodDependencies.getAddressesService(),
        receiveMethodDependencies.getGlobalSnackbarNotificator(),
        new MyAddressesSnackbarErrorText1(formatter));
    // It shares this repository object with DeleteStoreMiddleware, so both work on one
    // AddressesListHasBeenModifiedRepository instance within the model.
    UserAddressHasBeenDeletedMiddleware userAddressHasBeenDeletedMiddleware = new UserAddressHasBeenDeletedMiddleware(
        repository, useOnlineReceiveFlow, receiveMethodDependencies.getGlobalSnackbarNotificator());
    // It takes the saved-address and stores-legend data sources and the addresses service that
    // were read from dependencies above, plus the flag and the router.
    InitMiddleware initMiddleware = new InitMiddleware(receiveMethodDependencies.getDispatchers(),
        savedAddressDataSource, storesLegendDataSource, useOnlineReceiveFlow, router, addressesService);
    // It receives the formatter twice: once directly, and once wrapped in the second error text
    // object.
    SelectAddressMiddleware selectAddressMiddleware = new SelectAddressMiddleware(
        receiveMethodDependencies.getDispatchers(), receiveMethodDependencies.getSavedAddressDataSource(), formatter,
        receiveMethodDependencies.getReceiveMethodAnalytics(), receiveMethodDependencies.getPickupMyselfSwitchRepository(),
        receiveMethodDependencies.getGlobalSnackbarNotificator(),
        new MyAddressesSnackbarErrorText2(formatter));
    AddressesChangedMiddleware addressesChangedMiddleware = new AddressesChangedMiddleware(
        receiveMethodDependencies.getDispatchers(), receiveMethodDependencies.getSelectedAddressesDataSource(),
        receiveMethodDependencies.getAddressesService());
    DeleteStoreMiddleware deleteStoreMiddleware = new DeleteStoreMiddleware(
        receiveMethodDependencies.getAddressesService(), repository,
        receiveMethodDependencies.getReceiveMethodAnalytics(), receiveMethodDependencies.getGlobalSnackbarNotificator(),
        new MyAddressesSnackbarErrorText3(formatter));
    // It shares the applyReceiveMethodDataSource instance with SetUserAddressMiddleware. Its error
    // text wrapper is built over the same formatter as the other three.
    SetUserStoreMiddleware setUserStoreMiddleware = new SetUserStoreMiddleware(
        receiveMethodDependencies.getDispatchers(), applyReceiveMethodDataSource,
        receiveMethodDependencies.getReceiveMethodAnalytics(), receiveMethodDependencies.getUserPropertyAnalytics(),
        arguments, receiveMethodDependencies.getPickupMyselfSwitchRepository(),
        receiveMethodDependencies.getAddressesService(), receiveMethodDependencies.getGlobalSnackbarNotificator(),
        new MyAddressesSnackbarErrorText4(formatter),
        receiveMethodDependencies.getTogglesRepository());
    AnalyticsMiddleware analyticsMiddleware = new AnalyticsMiddleware(
        receiveMethodDependencies.getReceiveMethodAnalytics(), receiveMethodDependencies.getAddressesService(), arguments);
    // Each middleware goes into a Function2 array, so every middleware class has to implement
    // Function2. Kotlin's toSet on an array of more than one element returns a LinkedHashSet,
    // which keeps this array order and drops any element equal to an earlier one.
    // AuthorizedMiddleware is created inline and needs only the auth status data source.
    Set middlewares = ArraysKt.toSet(new Function2[]{searchUserAddressesMiddleware, searchUserStoresMiddleware,
        userAddressNavigationMiddleware, setUserAddressMiddleware, userAddressHasBeenDeletedMiddleware,
        initMiddleware, selectAddressMiddleware, addressesChangedMiddleware, deleteStoreMiddleware,
        setUserStoreMiddleware, analyticsMiddleware,
        new AuthorizedMiddleware(receiveMethodDependencies.getAuthStatusDataSource())});
    // The model receives the middleware set, the same arguments and the same flag used above. Its
    // dispatchers, logger, addresses service and brand config come from dependencies.
    return new MyAddressesModel(middlewares, dependencies.getDispatchers(), dependencies.getLogger(), arguments,
        useOnlineReceiveFlow, dependencies.getAddressesService(), dependencies.getBrandConfigProvider());
  }
}
