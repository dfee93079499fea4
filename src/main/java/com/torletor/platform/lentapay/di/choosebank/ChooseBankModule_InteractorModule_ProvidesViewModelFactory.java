/*
 * Builds the view model for the bank choice screen on demand. Each get() call asks the held
 * dependencies object for a router, logger, analytics, subscription progress repository and
 * toggles repository, then passes them into a new ChooseBankViewModel, so every call yields a
 * separate instance.
 */
package com.torletor.platform.lentapay.di.choosebank;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.lentapay.SubscriptionProgressRepository;
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics;
import com.torletor.platform.lentapay.choosebank.ChooseBankViewModel;
import com.torletor.platform.lentapay.di.LentaPayDependencies;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ChooseBankModule_InteractorModule_ProvidesViewModelFactory implements Factory {
  /**
   * Assigned from the constructor's InstanceFactory, so get() on it returns the single
   * dependencies object that factory wraps.
   */
  public final Provider<LentaPayDependencies> dependenciesProvider;

  public ChooseBankModule_InteractorModule_ProvidesViewModelFactory(
      InstanceFactory dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    LentaPayDependencies dependencies = dependenciesProvider.get();
    Router router = dependencies.getRouter();
    LentaLogger logger = dependencies.getLogger();
    LentaPayAnalytics analytics = dependencies.getAnalytics();
    SubscriptionProgressRepository subscriptionProgressRepository = dependencies.getSubscriptionProgressRepository();
    TogglesRepository togglesRepository = dependencies.getTogglesRepository();
    // The constructor takes the toggles repository before the subscription progress repository,
    // the reverse of the fetch order above, so keep this argument order when editing.
    return new ChooseBankViewModel(router, logger, analytics, togglesRepository, subscriptionProgressRepository);
  }
}
