/*
 * Provides an ApprovementDialogWasClosedRepository, and get() constructs a fresh one on each call.
 */
package com.torletor.platform.lentapay.android.di;

import com.torletor.platform.lentapay.ApprovementDialogWasClosedRepository;

import dagger.internal.Factory;

public final class CoreLentaPayModule_ProvideApprovementDialogWasClosedRepository$lentapay_androidFactory implements Factory {
  @Override
  public final Object get() {
    return new ApprovementDialogWasClosedRepository();
  }

  /**
   * A static holder for the stateless factory, whose INSTANCE the JVM creates on first access to
   * this class.
   */
  public static final class InstanceHolder {
    public static final CoreLentaPayModule_ProvideApprovementDialogWasClosedRepository$lentapay_androidFactory INSTANCE = new CoreLentaPayModule_ProvideApprovementDialogWasClosedRepository$lentapay_androidFactory();
  }
}
