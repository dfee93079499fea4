/*
 * Defers creation of the approvement subcomponent factory. Each get() builds a new one tied to the
 * stored component, and the parent keeps only the first result through DoubleCheck.
 */
package com.torletor.platform.lentapay.di;

import dagger.internal.Provider;

public final class DaggerLentaPayComponent$LentaPayComponentImpl$8 implements Provider {
  public final DaggerLentaPayComponent$LentaPayComponentImpl component;

  public DaggerLentaPayComponent$LentaPayComponentImpl$8(final DaggerLentaPayComponent$LentaPayComponentImpl impl) {
    component = impl;
  }

  @Override
  public final Object get() {
    return new DaggerLentaPayComponent$LentaPayApprovementSubComponentFactory(component.lentaPayComponentImpl);
  }
}
