/*
 * Makes a new DateFormatter from the Android Context supplied by the cart component's context
 * provider, once per get() call.
 */
package com.torletor.platform.cart.di.repository;

import android.content.Context;

import com.torletor.platform.cart.android.common.utils.DateFormatter;
import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl;

import dagger.internal.Factory;

import org.koin.dsl.ModuleDSLKt;

public final class CartRepositoryModule_ProvideDateFormatter$diFactory implements Factory {
  public final DaggerCartComponent$CartComponentImpl.GetContextProvider contextProvider;

  public CartRepositoryModule_ProvideDateFormatter$diFactory(
      ModuleDSLKt module,
      DaggerCartComponent$CartComponentImpl.GetContextProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // The context is fetched in each get() rather than at construction, so the formatter uses
    // whatever context the provider returns at that moment.
    Context context = contextProvider.get();
    return new DateFormatter(context);
  }
}
