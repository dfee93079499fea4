/*
 * Dagger factory that builds the agreements screen's AgreementsViewModel. Each get() fetches the
 * auth dependencies, the agreements interactor and the router. It then builds a
 * state-to-view-state mapper from the dependencies' Context and bundles the interactor, mapper and
 * router into a Dependencies object that is passed to the view model.
 */
package com.torletor.platform.auth.di.agreements;

import com.torletor.platform.auth.agreements.AgreementsInteractor;
import com.torletor.platform.auth.agreements.AgreementsViewModel;
import com.torletor.platform.auth.agreements.viewstate.AgreementsStateToViewStateMapper;
import com.torletor.platform.auth.di.AuthDependencies;
import com.torletor.platform.auth.di.DaggerAuthComponent$AuthComponentImpl;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AgreementsModule_AgreementsInteractorModule_ProvideViewModelFactory implements Factory {
  public final Provider<AuthDependencies> authDependenciesProvider;

  public final Provider<AgreementsInteractor> interactorProvider;

  public final Provider<Router> routerProvider;

  /**
   * The auth dependencies arrive as an InstanceFactory and the router from the auth component's
   * GetRouterProvider; both are stored under the general Provider type.
   */
  public AgreementsModule_AgreementsInteractorModule_ProvideViewModelFactory(
      AgreementsModule.AgreementsInteractorModule module,
      InstanceFactory authDependenciesProvider, Provider interactorProvider,
      DaggerAuthComponent$AuthComponentImpl.GetRouterProvider routerProvider) {
    this.authDependenciesProvider = authDependenciesProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public final Object get() {
    AuthDependencies authDependencies = authDependenciesProvider.get();
    AgreementsInteractor interactor = interactorProvider.get();
    Router router = routerProvider.get();
    // The mapper is not injected but created inline, so each view model gets its own mapper.
    return new AgreementsViewModel(new AgreementsViewModel.Dependencies(interactor,
        new AgreementsStateToViewStateMapper(authDependencies.getContext()), router));
  }
}
