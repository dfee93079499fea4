/*
 * Builds the subscription-details view model from the interactor, the arguments and a view-state
 * mapper. The mapper receives the context, the toggles repository and two lambdas that query the
 * optional status runtime. One lambda decides offline purchase per id, and the other decides
 * whether the offline price is shown. Both look up the runtime each time they run, so they follow
 * later changes in what the dependencies return.
 */
package com.lansatec.subscriptions.di.subscriptiondetails;

import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsViewModel;
import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsInteractor;
import lansatec.subscriptions.subscriptiondetails.view.SubscriptionDetailsViewStateMapper;

import com.lansatec.subscriptions.di.SubscriptionsDependencies;
import com.lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsArguments;
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SubscriptionDetailsInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<SubscriptionsDependencies> dependenciesProvider;

  public final Provider<SubscriptionDetailsArguments> argumentsProvider;

  public final Provider<SubscriptionDetailsInteractor> interactorProvider;

  public SubscriptionDetailsInteractorModule_ProvidesViewModelFactory(
      InstanceFactory dependenciesProvider, InstanceFactory argsProvider,
      Provider<SubscriptionDetailsInteractor> interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argsProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SubscriptionDetailsViewModel get() {
    SubscriptionsDependencies dependencies = dependenciesProvider.get();
    // The interactor comes from its own provider, so its lifetime is set by that provider rather
    // than by this factory.
    SubscriptionDetailsInteractor interactor = interactorProvider.get();
    SubscriptionDetailsArguments arguments = argumentsProvider.get();
    // Offline purchase is allowed when no status runtime is available
    Function1<String, Boolean> isOfflinePurchaseAllowed = id -> {
      SubscriptionStatusRuntime subscriptionStatusRuntime = dependencies.getSubscriptionStatusRuntime();
      return subscriptionStatusRuntime != null ? subscriptionStatusRuntime.isOfflinePurchaseAllowed(id) : true;
    };
    // Offline price is hidden when no status runtime is available
    Function0<Boolean> isOfflineSubscriptionPriceShown = () -> {
      // Note the opposite default from the purchase check: with no runtime, purchase is allowed
      // but the price stays hidden.
      SubscriptionStatusRuntime subscriptionStatusRuntime = dependencies.getSubscriptionStatusRuntime();
      return subscriptionStatusRuntime != null ? subscriptionStatusRuntime.isOfflineSubscriptionPriceShown() : false;
    };
    SubscriptionDetailsViewStateMapper mapper = new SubscriptionDetailsViewStateMapper(dependencies.getContext(),
        dependencies.getTogglesRepository(),
        isOfflinePurchaseAllowed,
        isOfflineSubscriptionPriceShown);
    return new SubscriptionDetailsViewModel(interactor, arguments, mapper);
  }
}
