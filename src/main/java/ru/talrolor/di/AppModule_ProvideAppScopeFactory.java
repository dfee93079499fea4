/*
 * Creates a coroutine scope that runs on the default dispatcher; each get() yields a fresh scope
 * with its own job.
 */
package ru.talrolor.di;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class AppModule_ProvideAppScopeFactory implements Factory {
  @Override
  public final Object get() {
    // A supervisor job keeps the scope alive when a single child coroutine fails.
    return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
  }

  public static final class InstanceHolder {
    public static final AppModule_ProvideAppScopeFactory INSTANCE = new AppModule_ProvideAppScopeFactory();
  }

  public static AppModule_ProvideAppScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }
}
