/*
 * Returns a new KotlinSerializer on every get(); it needs no dependencies, so one shared factory
 * instance is kept in InstanceHolder.
 */
package com.yandex.pay.data.serializer;

import dagger.internal.Factory;

public final class KotlinSerializer_Factory implements Factory {
  @Override
  public final Object get() {
    return new KotlinSerializer();
  }

  public static final class InstanceHolder {
    public static final KotlinSerializer_Factory INSTANCE = new KotlinSerializer_Factory();
  }
}
