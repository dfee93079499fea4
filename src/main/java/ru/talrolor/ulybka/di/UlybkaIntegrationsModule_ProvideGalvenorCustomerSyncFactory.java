/*
 * Assembles a GalvenorCustomerSync from the app coroutine scope, the auth status source, two user
 * repositories, the loyalty registration completion repository and the UlybkaIntegrations, each
 * resolved at get(). The Application is not passed on. It is used only to build the
 * SharedPreferences-backed customer storage handed to the sync.
 */
package ru.talrolor.ulybka.di;

import android.app.Application;

import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository;
import com.torletor.platform.user.CachedUserRepository;
import com.torletor.platform.user.UserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;
import ru.talrolor.ulybka.GalvenorCustomerSync;
import ru.talrolor.ulybka.SharedPreferencesGalvenorCustomerStorage;
import ru.talrolor.ulybka.UlybkaIntegrations;

/**
 * Builds a GalvenorCustomerSync from seven dependencies, plus a customer storage that it creates
 * itself.
 */
public final class UlybkaIntegrationsModule_ProvideGalvenorCustomerSyncFactory implements Factory {
  public final Provider<CoroutineScope> appScopeProvider;

  /**
   * Read only to construct the customer storage; the sync never receives the Application itself.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  /**
   * Arrives as a DelegateFactory, so its delegate must be set before get() runs, or Dagger's
   * DelegateFactory throws IllegalStateException.
   */
  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<CompletionLoyaltyRegistrationRepository> completionLoyaltyRegistrationRepositoryProvider;

  public final Provider<UlybkaIntegrations> ulybkaIntegrationsProvider;

  /**
   * Three parameters have fixed types: an InstanceFactory for the application, the auth module's
   * factory for the auth status source and a DelegateFactory for the cached user repository. The
   * other four are raw providers.
   */
  public UlybkaIntegrationsModule_ProvideGalvenorCustomerSyncFactory(
      Provider appScopeProvider, InstanceFactory applicationProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      DelegateFactory cachedUserRepositoryProvider,
      Provider userRepositoryProvider,
      Provider completionLoyaltyRegistrationRepositoryProvider,
      Provider ulybkaIntegrationsProvider) {
    this.appScopeProvider = appScopeProvider;
    this.applicationProvider = applicationProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.completionLoyaltyRegistrationRepositoryProvider = completionLoyaltyRegistrationRepositoryProvider;
    this.ulybkaIntegrationsProvider = ulybkaIntegrationsProvider;
  }

  @Override
  public Object get() {
    // All seven providers are resolved in field order before anything is built, so if one throws,
    // no storage or sync is created.
    CoroutineScope appScope = appScopeProvider.get();
    Application application = applicationProvider.get();
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    // Both user repositories are passed to the sync: the cached one and the plain one.
    CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
    UserRepository userRepository = userRepositoryProvider.get();
    CompletionLoyaltyRegistrationRepository completionLoyaltyRegistrationRepository = completionLoyaltyRegistrationRepositoryProvider.get();
    // Resolving the integrations here calls whatever setup that provider runs, if it has not run
    // yet.
    UlybkaIntegrations ulybkaIntegrations = ulybkaIntegrationsProvider.get();
    // The storage is not injected. Each get() creates a new
    // SharedPreferencesGalvenorCustomerStorage from the application.
    return new GalvenorCustomerSync(appScope, authStatusDataSource, cachedUserRepository, userRepository,
        completionLoyaltyRegistrationRepository, new SharedPreferencesGalvenorCustomerStorage(application),
        ulybkaIntegrations);
  }
}
