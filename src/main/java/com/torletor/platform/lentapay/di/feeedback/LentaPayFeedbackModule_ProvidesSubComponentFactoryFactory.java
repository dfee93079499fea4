/*
 * Hands out the feedback subcomponent factory by delegating to the held factoryProvider and
 * casting its result to DaggerLentaPayComponent$LentaPayFeedbackSubComponentFactory, with no other
 * state.
 */
package com.torletor.platform.lentapay.di.feeedback;

import com.torletor.platform.lentapay.di.DaggerLentaPayComponent$LentaPayComponentImpl$3;
import com.torletor.platform.lentapay.di.DaggerLentaPayComponent$LentaPayFeedbackSubComponentFactory;

import dagger.internal.Factory;

public final class LentaPayFeedbackModule_ProvidesSubComponentFactoryFactory implements Factory {
  public final DaggerLentaPayComponent$LentaPayComponentImpl$3 factoryProvider;

  public LentaPayFeedbackModule_ProvidesSubComponentFactoryFactory(
      DaggerLentaPayComponent$LentaPayComponentImpl$3 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    // The cast throws ClassCastException if factoryProvider yields an object of any other type.
    return (DaggerLentaPayComponent$LentaPayFeedbackSubComponentFactory) factoryProvider.get();
  }
}
