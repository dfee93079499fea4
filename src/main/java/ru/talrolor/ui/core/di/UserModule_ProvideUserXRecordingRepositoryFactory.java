/*
 * Provides a new UserXRecordingRepositoryImpl on each get(), taking nothing from the graph.
 */
package ru.talrolor.ui.core.di;

import dagger.internal.Factory;

import ru.talrolor.ui.core.integration.UserXRecordingRepositoryImpl;

public final class UserModule_ProvideUserXRecordingRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    return new UserXRecordingRepositoryImpl();
  }

  /**
   * Single factory instance, created lazily and thread-safely by the JVM on first access to
   * INSTANCE.
   */
  public static final class InstanceHolder {
    public static final UserModule_ProvideUserXRecordingRepositoryFactory INSTANCE = new UserModule_ProvideUserXRecordingRepositoryFactory();
  }
}
