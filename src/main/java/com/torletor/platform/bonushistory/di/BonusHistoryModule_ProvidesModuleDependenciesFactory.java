/*
 * Builds BonusHistoryModuleDependencies from five providers: get fetches the context, router,
 * feature, opening-source repository and snackbar notificator, null-checks each one, and passes
 * them to the constructor in that order.
 */
package com.torletor.platform.bonushistory.di;

import android.content.Context;

import com.torletor.kmp.bonushistory.mvi.BonusHistoryFeature;
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BonusHistoryModule_ProvidesModuleDependenciesFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<Router> routerProvider;

  public final Provider<BonusHistoryFeature> bonusHistoryProvider;

  public final Provider<BonusHistoryOpeningSourceRepository> openingSourceRepositoryProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  /**
   * Parameter order differs from field order: the router provider comes first and the context
   * provider second, so callers must pass them in this order.
   */
  public BonusHistoryModule_ProvidesModuleDependenciesFactory(
      DelegateFactory routerProvider, Provider contextProvider,
      Provider bonusHistoryProvider,
      Provider openingSourceRepositoryProvider,
      Provider globalSnackbarNotificatorProvider) {
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
    this.bonusHistoryProvider = bonusHistoryProvider;
    this.openingSourceRepositoryProvider = openingSourceRepositoryProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    Router router = routerProvider.get();
    BonusHistoryFeature feature = bonusHistoryProvider.get();
    BonusHistoryOpeningSourceRepository repository = openingSourceRepositoryProvider.get();
    GlobalSnackbarNotificator notificator = globalSnackbarNotificatorProvider.get();
    // Each getClass call throws NullPointerException on a null value; because all five gets run
    // first, every provider is invoked before any null is reported.
    context.getClass();
    router.getClass();
    feature.getClass();
    repository.getClass();
    notificator.getClass();
    // A new dependencies object is built on every call, and nothing here caches it.
    return new BonusHistoryModuleDependencies(context, router, feature, repository, notificator);
  }
}
