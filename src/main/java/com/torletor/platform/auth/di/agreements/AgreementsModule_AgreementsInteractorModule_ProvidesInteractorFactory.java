/*
 * Dagger factory that creates the agreements interactor value, an AgreementsModel. On each get()
 * it reads the auth dependencies and the title, URL and content strings from their instance
 * factories. It then takes the dispatchers and logger from the dependencies and passes everything
 * to the model.
 */
package com.torletor.platform.auth.di.agreements;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.auth.agreements.AgreementsModel;
import com.torletor.platform.auth.di.AuthDependencies;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AgreementsModule_AgreementsInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<AuthDependencies> authDependenciesProvider;

  public final Provider<String> titleProvider;

  public final Provider<String> urlProvider;

  /**
   * Kept as a raw InstanceFactory rather than Provider<String>, so its value has to be cast to
   * String where it is used.
   */
  public final InstanceFactory contentProvider;

  public AgreementsModule_AgreementsInteractorModule_ProvidesInteractorFactory(
      AgreementsModule.AgreementsInteractorModule module,
      InstanceFactory authDependenciesProvider, InstanceFactory titleProvider,
      InstanceFactory urlProvider, InstanceFactory contentProvider) {
    this.authDependenciesProvider = authDependenciesProvider;
    this.titleProvider = titleProvider;
    this.urlProvider = urlProvider;
    this.contentProvider = contentProvider;
  }

  @Override
  public final Object get() {
    AuthDependencies authDependencies = authDependenciesProvider.get();
    String title = titleProvider.get();
    String url = urlProvider.get();
    String content = (String) contentProvider.get();
    AppDispatchers dispatchers = authDependencies.getDispatchers();
    LentaLogger logger = authDependencies.getLogger();
    // The model takes the URL before the title; both are Strings, so swapping them would still
    // compile and the error would go unnoticed.
    return new AgreementsModel(dispatchers, logger, url, title, content);
  }
}
