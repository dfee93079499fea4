/*
 * Supplies a GoodsErrorTextFormatter built from the Context provider's current value, creating a
 * new formatter on every get().
 */
package com.torletor.platform.goods.di.details;

import android.content.Context;

import com.torletor.platform.goods.common.GoodsErrorTextFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsDetailsModule_ProvideTextFormatterFactory implements Factory {
  public final Provider<Context> contextProvider;

  public GoodsDetailsModule_ProvideTextFormatterFactory(GoodsDetailsModule module,
      Provider<Context> contextProvider) {
    // Only the Context provider is kept; it is read lazily at each get().
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    return new GoodsErrorTextFormatter(context);
  }
}
