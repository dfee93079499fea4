/*
 * Provides a NotificationManagerCompat for the Context supplied by contextProvider, obtained
 * through NotificationManagerCompat.from on every get().
 */
package com.torletor.platform.lentapay.android.di;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreLentaPayModule_ProvideNotificationManagerCompat$lentapay_androidFactory implements Factory {
  public final Provider<Context> contextProvider;

  public CoreLentaPayModule_ProvideNotificationManagerCompat$lentapay_androidFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    // The context is read at call time, so the manager uses whatever Context the provider yields
    // at that moment.
    return NotificationManagerCompat.from(context);
  }
}
