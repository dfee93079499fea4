/*
 * Dagger factory that turns the auth StateFlow<Boolean> into an auth status repository by calling
 * the module's provideAuthStatusRepository. Unlike most factories here it keeps the module
 * instance, because the construction logic lives in that module method.
 */
package ru.talrolor.ui.auth.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory implements Factory {
    public final AuthStatusDataSourceModule module;

    public final Provider<StateFlow<Boolean>> authFlowProvider;

    public AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory(AuthStatusDataSourceModule authStatusDataSourceModule, Provider<StateFlow<Boolean>> authFlowProvider) {
        this.module = authStatusDataSourceModule;
        this.authFlowProvider = authFlowProvider;
    }

    @Override
    public final Object get() {
        StateFlow<Boolean> stateFlow = this.authFlowProvider.get();
        // The flow is looked up and the module method called again on every get(); whether the
        // returned repository is shared depends on provideAuthStatusRepository.
        return module.provideAuthStatusRepository(stateFlow);
    }

  /**
   * Forwards both arguments to the constructor unchanged.
   */
  public static AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory create(AuthStatusDataSourceModule authStatusDataSourceModule, Provider<StateFlow<Boolean>> authFlowProvider) {
    return new AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory(authStatusDataSourceModule, authFlowProvider);
  }
}
