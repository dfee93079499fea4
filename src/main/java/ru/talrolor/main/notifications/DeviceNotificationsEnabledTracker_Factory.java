/*
 * Dagger factory that builds a new DeviceNotificationsEnabledTracker on each get; InstanceHolder
 * keeps one shared factory, since the factory takes no dependencies.
 */
package ru.talrolor.main.notifications;

import dagger.internal.Factory;

public final class DeviceNotificationsEnabledTracker_Factory implements Factory {
  @Override
  public Object get() {
    return new DeviceNotificationsEnabledTracker();
  }

  public static final class InstanceHolder {
    public static final DeviceNotificationsEnabledTracker_Factory INSTANCE = new DeviceNotificationsEnabledTracker_Factory();
  }
}
