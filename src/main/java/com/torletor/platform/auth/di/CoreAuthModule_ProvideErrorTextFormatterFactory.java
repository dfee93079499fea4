/*
 * Dagger factory that creates an AuthErrorTextFormatter bound to the Android Context supplied by
 * its provider.
 */
package com.torletor.platform.auth.di;

import android.content.Context;

import com.torletor.platform.auth.android.common.AuthErrorTextFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreAuthModule_ProvideErrorTextFormatterFactory implements Factory {
  public final Provider<Context> contextProvider;

  public CoreAuthModule_ProvideErrorTextFormatterFactory(CoreAuthModule module,
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // A new formatter is built on every call, using whatever Context the provider returns at that
    // moment.
    return new AuthErrorTextFormatter(contextProvider.get());
  }
}
