/*
 * Assembles a UserNameModel on each get from three providers: arguments, dependencies and a
 * router. These are null-checked and then used to build two middlewares, which the model runs with
 * the app dispatchers and logger. UserModifyMiddleware gets the user repository gateway, the
 * snackbar notificator and an error-text function from UserNameErrorFormatter. NavigateMiddleware
 * gets the router, which comes from its own provider rather than from the dependencies object.
 */
package com.torletor.platform.profile.di.user_name;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.error.errors.BaseNetworkError;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.profile.di.DaggerProfileComponent$ProfileComponentImpl;
import com.torletor.platform.profile.di.ProfileDependencies;
import com.torletor.platform.profile.user_name.UserNameArguments;
import com.torletor.platform.profile.user_name.UserNameModel;
import com.torletor.platform.profile.user_name.mvi.NavigateMiddleware;
import com.torletor.platform.profile.user_name.mvi.UserModifyMiddleware;
import com.torletor.platform.profile.user_name.mvi.UserNameErrorFormatter;
import com.torletor.platform.user.UserRepositoryApiGateway;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UserNameModule_MyFeatureInteractorModule_ProvidesInteractorFactory
    implements Factory {

  public final InstanceFactory argumentsProvider;
  public final Provider<ProfileDependencies> dependenciesProvider;
  public final Provider<Router> routerProvider;

  /**
   * The module parameter is not kept, so the three providers make up the factory's whole state.
   */
  public UserNameModule_MyFeatureInteractorModule_ProvidesInteractorFactory(
      UserNameModule.MyFeatureInteractorModule module,
      InstanceFactory argumentsProvider,
      InstanceFactory dependenciesProvider,
      DaggerProfileComponent$ProfileComponentImpl.GetRouterProvider routerProvider) {
    this.argumentsProvider = argumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public final Object get() {
    UserNameArguments arguments = (UserNameArguments) argumentsProvider.get();
    ProfileDependencies dependencies = dependenciesProvider.get();
    Router router = routerProvider.get();
    // getClass throws NullPointerException on a null value, so the provider outputs are checked in
    // the order arguments, dependencies, router before anything is built.
    arguments.getClass();
    dependencies.getClass();
    router.getClass();
    UserRepositoryApiGateway userRepositoryApiGateway = dependencies.getUserRepositoryApiGateway();
    GlobalSnackbarNotificator globalSnackbarNotificator =
        dependencies.getGlobalSnackbarNotificator();
    UserNameErrorFormatter formatter = new UserNameErrorFormatter(dependencies.getContext());
    // A bound one-argument reference to formatter.getSnackbarErrorText, mapping a BaseNetworkError to a
    // String. It is handed to UserModifyMiddleware as its error-text function.
    Function1<BaseNetworkError, String> errorTextGetter = formatter::getSnackbarErrorText;
    // ArraysKt.toSet turns the array into a Set, so the model receives its middlewares as a set
    // rather than as an ordered array.
    Set middlewares =
        ArraysKt.toSet(
            new Function2[] {
              new UserModifyMiddleware(userRepositoryApiGateway, globalSnackbarNotificator, errorTextGetter),
              new NavigateMiddleware(router)
            });
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger logger = dependencies.getLogger();
    // A new formatter, middleware pair and model are created on every call, and results share
    // nothing except what the providers return.
    return new UserNameModel(middlewares, dispatchers, logger, arguments);
  }
}
