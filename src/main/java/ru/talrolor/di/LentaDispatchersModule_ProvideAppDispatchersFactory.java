/*
 * Raw Factory that gives a new AppDispatchersImpl on each get; create returns one shared factory
 * from InstanceHolder, built on first use of that holder class.
 */
package ru.talrolor.di;

import dagger.internal.Factory;

public final class LentaDispatchersModule_ProvideAppDispatchersFactory implements Factory {
  @Override
  public Object get() {
    return new AppDispatchersImpl();
  }

  public static final class InstanceHolder {
    public static final LentaDispatchersModule_ProvideAppDispatchersFactory INSTANCE = new LentaDispatchersModule_ProvideAppDispatchersFactory();
  }

  public static LentaDispatchersModule_ProvideAppDispatchersFactory create() {
    return InstanceHolder.INSTANCE;
  }
}
