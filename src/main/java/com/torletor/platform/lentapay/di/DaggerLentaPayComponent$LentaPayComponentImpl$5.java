/*
 * Defers creation of the subscription-edit-list subcomponent factory. Each get() builds a new one
 * tied to the stored component, so nothing is created until a caller asks for it.
 */
package com.torletor.platform.lentapay.di;

import dagger.internal.Provider;

public final class DaggerLentaPayComponent$LentaPayComponentImpl$5 implements Provider {
  public final DaggerLentaPayComponent$LentaPayComponentImpl component;

  public DaggerLentaPayComponent$LentaPayComponentImpl$5(final DaggerLentaPayComponent$LentaPayComponentImpl impl) {
    component = impl;
  }

  @Override
  public final Object get() {
    return new DaggerLentaPayComponent$SubscriptionEditListSubComponentFactory(component.lentaPayComponentImpl);
  }
}
