/*
 * Provides a LentaPayErrorTextFormatter built around the Context from contextProvider, and each
 * get() reads the context and constructs a new formatter.
 */
package com.torletor.platform.lentapay.android.di;

import android.content.Context;

import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreLentaPayModule_ProvidesErrorTextFormatterFactory implements Factory {
  public final Provider<Context> contextProvider;

  public CoreLentaPayModule_ProvidesErrorTextFormatterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // The Context is fetched on each call and never stored in this factory.
    return new LentaPayErrorTextFormatter(contextProvider.get());
  }
}
