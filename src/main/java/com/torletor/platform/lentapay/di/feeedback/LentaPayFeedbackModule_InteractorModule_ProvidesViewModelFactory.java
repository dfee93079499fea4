/*
 * Builds the feedback screen's view model from the interactor that interactorProvider yields and a
 * new state-to-view-state mapper made with the dependencies' context. Each get() returns a fresh
 * view model and mapper.
 */
package com.torletor.platform.lentapay.di.feeedback;

import com.torletor.platform.lentapay.di.LentaPayDependencies;
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackViewModel;
import com.torletor.platform.lentapay.feedback.mapper.LentaPayFeedbackStateToViewStateMapper;
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackInteractor;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class LentaPayFeedbackModule_InteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<LentaPayDependencies> dependenciesProvider;

  public final Provider<LentaPayFeedbackInteractor> interactorProvider;

  /**
   * The dependencies come from an InstanceFactory, which returns the one object it wraps, while
   * interactorProvider may be any Provider, so whether the interactor is shared across calls
   * depends on how it is bound.
   */
  public LentaPayFeedbackModule_InteractorModule_ProvidesViewModelFactory(
      InstanceFactory dependenciesProvider,
      Provider interactorProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public final Object get() {
    LentaPayDependencies dependencies = dependenciesProvider.get();
    LentaPayFeedbackInteractor interactor = interactorProvider.get();
    return new LentaPayFeedbackViewModel(interactor,
        new LentaPayFeedbackStateToViewStateMapper(dependencies.getContext()));
  }
}
