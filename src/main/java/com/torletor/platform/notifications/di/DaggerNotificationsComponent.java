package com.torletor.platform.notifications.di;

import com.torletor.platform.notifications.NotificationsApi;

import dagger.internal.Preconditions;

public final class DaggerNotificationsComponent {
  private DaggerNotificationsComponent() {
  }

  public static Factory factory() {
    return new Factory();
  }

  public static final class Factory {
    private Factory() {
    }

    public NotificationsApi create(NotificationsDependencies dependencies) {
      Preconditions.checkNotNull(dependencies);
      return new DaggerNotificationsComponent$NotificationsComponentImpl(dependencies);
    }
  }
}
