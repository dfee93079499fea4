/*
 * Builds the feedback subcomponent from non-null LentaPayFeedbackArguments. Each create call
 * checks and wraps the arguments and wires a cached interactor from the parent's shared
 * dependencies and those arguments. It then wires a cached view model from the same dependencies
 * and that interactor provider. The view model does not receive the arguments directly, only
 * through the interactor it is given.
 */
package com.torletor.platform.lentapay.di;

import com.torletor.platform.lentapay.di.feeedback.LentaPayFeedbackModule_InteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.lentapay.di.feeedback.LentaPayFeedbackModule_InteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackArguments;
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerLentaPayComponent$LentaPayFeedbackSubComponentFactory implements LentaPayFeedbackComponent.Factory {
  public final DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl;

  public DaggerLentaPayComponent$LentaPayFeedbackSubComponentFactory(
      DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl) {
    this.lentaPayComponentImpl = lentaPayComponentImpl;
  }

  @Override
  public final DaggerLentaPayComponent$LentaPayFeedbackSubComponentImpl create(
      LentaPayFeedbackArguments arg) {
    // A null arg throws here, before any provider is created.
    Preconditions.checkNotNull(arg);
    DaggerLentaPayComponent$LentaPayFeedbackSubComponentImpl impl = new DaggerLentaPayComponent$LentaPayFeedbackSubComponentImpl();
    InstanceFactory argumentsFactory = (InstanceFactory) InstanceFactory.create(arg);
    DaggerLentaPayComponent$LentaPayComponentImpl lentaPayComponentImpl = this.lentaPayComponentImpl;
    InstanceFactory lentaPayDependenciesProvider = lentaPayComponentImpl.lentaPayDependenciesProvider;
    // Built before the view-model provider, which takes this same DoubleCheck. One interactor per
    // subcomponent is therefore shared by the view model and providesInteractorProvider.
    Provider interactorProvider = impl.providesInteractorProvider = DoubleCheck.provider(new LentaPayFeedbackModule_InteractorModule_ProvidesInteractorFactory(lentaPayDependenciesProvider,
        argumentsFactory));
    // The same dependencies object that the interactor received above.
    InstanceFactory viewModelDependenciesProvider = lentaPayComponentImpl.lentaPayDependenciesProvider;
    impl.providesViewModelProvider = DoubleCheck.provider(new LentaPayFeedbackModule_InteractorModule_ProvidesViewModelFactory(viewModelDependenciesProvider,
        interactorProvider));
    return impl;
  }
}
