/*
 * Looks up the system clipboard service from the injected Context on each get(), casting the
 * Object returned by getSystemService to ClipboardManager.
 */
package ru.talrolor.di;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppModule_ProvideClipboardManagerFactory implements Factory {
  public final Provider<Context> contextProvider;

  public AppModule_ProvideClipboardManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
  }
}
