/*
 * Supplies WorkManager by passing the injected Context to WorkManagerImpl.getInstance on every
 * get().
 */
package ru.talrolor.di;

import android.content.Context;

import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppModule_ProvideWorkManagerFactory implements Factory<WorkManager> {
  public final Provider<Context> contextProvider;

  public AppModule_ProvideWorkManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    Context context = contextProvider.get();
    // getInstance hands back the process-wide WorkManager rather than building one, so every get()
    // reaches the same scheduler state.
    return WorkManagerImpl.getInstance(context);
  }

  public static AppModule_ProvideWorkManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideWorkManagerFactory(contextProvider);
  }
}
