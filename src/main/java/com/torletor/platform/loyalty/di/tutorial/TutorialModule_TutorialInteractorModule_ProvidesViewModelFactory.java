/*
 * Creates a TutorialViewModel on each get() from the interactor, the tutorial arguments, analytics
 * and a new state-to-view-state mapper. The mapper is built from a constant true flag, the
 * dependencies' context and the brand config provider. Nothing is cached, so every call yields a
 * new mapper and view model.
 */
package com.torletor.platform.loyalty.di.tutorial;

import android.content.Context;

import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.loyalty.analytics.LoyaltyAnalytics;
import com.torletor.platform.loyalty.di.LoyaltyDependencies;
import com.torletor.platform.loyalty.tutorial.TutorialArguments;
import com.torletor.platform.loyalty.tutorial.TutorialStateToViewStateMapper;
import com.torletor.platform.loyalty.tutorial.TutorialViewModel;
import com.torletor.platform.loyalty.tutorial.mvi.TutorialInteractor;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class TutorialModule_TutorialInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<LoyaltyDependencies> loyaltyDependenciesProvider;

  public final Provider<TutorialInteractor> interactorProvider;

  /**
   * Declared as a general Provider, although the constructor only accepts an InstanceFactory for
   * the arguments.
   */
  public final Provider<TutorialArguments> argumentsProvider;

  /**
   * Callers pass dependencies, then arguments, then the interactor.
   */
  public TutorialModule_TutorialInteractorModule_ProvidesViewModelFactory(
      InstanceFactory<LoyaltyDependencies> loyaltyDependenciesProvider,
      InstanceFactory<TutorialArguments> argumentsProvider,
      Provider<TutorialInteractor> interactorProvider) {
    this.loyaltyDependenciesProvider = loyaltyDependenciesProvider;
    this.interactorProvider = interactorProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public Object get() {
    LoyaltyDependencies dependencies = loyaltyDependenciesProvider.get();
    TutorialInteractor interactor = interactorProvider.get();
    // The same TutorialArguments instance also reaches the tutorial interactor factory when both
    // receive one InstanceFactory.
    TutorialArguments arguments = argumentsProvider.get();
    dependencies.getShowFaqToggle();
    Context context = dependencies.getContext();
    BrandConfigProvider brandConfigProvider = dependencies.getBrandConfigProvider();
    // The first argument is the literal true, so this mapper is always built with that flag set.
    TutorialStateToViewStateMapper mapper = new TutorialStateToViewStateMapper(true, context, brandConfigProvider);
    LoyaltyAnalytics analytics = dependencies.getAnalytics();
    return new TutorialViewModel(interactor, arguments, analytics, mapper);
  }
}
