/*
 * Provides AdjustNetworkAttributeRepositoryImpl instances with no dependencies, and keeps a single
 * shared factory object that create() hands out.
 */
package ru.talrolor.ui.core.di;

import dagger.internal.Factory;

import ru.talrolor.ui.core.integration.AdjustNetworkAttributeRepositoryImpl;

public final class UserModule_ProvideAdjustNetworkAttributeRepositoryFactory implements Factory {
  @Override
  public final Object get() {
    // The factory object is shared, but each get() still constructs a new repository.
    return new AdjustNetworkAttributeRepositoryImpl();
  }

  /**
   * Holder idiom: the JVM initialises INSTANCE only when InstanceHolder is first touched, and
   * class initialisation is thread-safe, so create() always yields the same factory.
   */
  public static final class InstanceHolder {
    public static final UserModule_ProvideAdjustNetworkAttributeRepositoryFactory INSTANCE = new UserModule_ProvideAdjustNetworkAttributeRepositoryFactory();
  }

  public static UserModule_ProvideAdjustNetworkAttributeRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }
}
