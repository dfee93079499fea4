/*
 * Holds the feedback screen's cached interactor and view-model providers. The factory's create
 * method assigns both before returning.
 */
package com.torletor.platform.lentapay.di;

import com.torletor.platform.lentapay.feedback.LentaPayFeedbackViewModel;
import com.torletor.platform.lentapay.feedback.mvi.LentaPayFeedbackInteractor;

import dagger.internal.Provider;

public final class DaggerLentaPayComponent$LentaPayFeedbackSubComponentImpl {
  public Provider<LentaPayFeedbackInteractor> providesInteractorProvider;

  public Provider<LentaPayFeedbackViewModel> providesViewModelProvider;
}
