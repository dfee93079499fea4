/*
 * Assembles the interactor for the bank choice dialog. Each get() reads the dependencies and the
 * dialog arguments from their providers, wraps analytics, navigation and open-choose-bank
 * behaviour into three middleware objects, and passes them as a set, together with dispatchers,
 * logger and the arguments, to a new ChooseBankDialogInteractor. Middleware and interactor are
 * built afresh on every call and nothing is cached here.
 */
package com.torletor.platform.lentapay.di.choosebank.dialog;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.auth.repository.ChooseBankRequiresLoginRepository;
import com.torletor.platform.lentapay.choosebank.dialog.ChooseBankDialogArguments;
import com.torletor.platform.lentapay.choosebank.dialog.mvi.ChooseBankDialogInteractor;
import com.torletor.platform.lentapay.choosebank.dialog.mvi.middleware.AnalyticsMiddleware;
import com.torletor.platform.lentapay.choosebank.dialog.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.lentapay.choosebank.dialog.mvi.middleware.OpenChooseBankMiddleware;
import com.torletor.platform.lentapay.di.LentaPayDependencies;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class ChooseBankDialogModule_ViewModelModule_ProvideInteractorFactory implements Factory {
  public final Provider<LentaPayDependencies> dependenciesProvider;

  /**
   * Left untyped; get() casts its result to ChooseBankDialogArguments, so it must wrap an instance
   * of that type or get() throws ClassCastException.
   */
  public final InstanceFactory argumentsProvider;

  public ChooseBankDialogModule_ViewModelModule_ProvideInteractorFactory(
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    LentaPayDependencies dependencies = dependenciesProvider.get();
    ChooseBankDialogArguments arguments = (ChooseBankDialogArguments) argumentsProvider.get();
    AnalyticsMiddleware analyticsMiddleware = new AnalyticsMiddleware(dependencies.getAnalytics());
    ChooseBankRequiresLoginRepository chooseBankRequiresLoginRepository = dependencies.getChooseBankRequiresLoginRepository();
    Router router = dependencies.getRouter();
    // Kotlin's toSet on an array keeps array order, so the set iterates analytics, navigation,
    // then open-choose-bank middleware; NavigationMiddleware also needs the login-requirement
    // repository fetched just above.
    Set middlewares = ArraysKt.toSet(new Function2[]{analyticsMiddleware,
        new NavigationMiddleware(router, chooseBankRequiresLoginRepository),
        new OpenChooseBankMiddleware(dependencies.getAuthStatusDataSource())});
    LentaLogger logger = dependencies.getLogger();
    AppDispatchers dispatchers = dependencies.getDispatchers();
    return new ChooseBankDialogInteractor(middlewares, dispatchers, logger, arguments);
  }
}
