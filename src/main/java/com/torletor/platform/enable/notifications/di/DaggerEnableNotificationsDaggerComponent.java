package com.torletor.platform.enable.notifications.di;

import android.content.Context;
import com.torletor.platform.enable.notifications.EnableNotificationsApi;

import dagger.internal.Preconditions;

public final class DaggerEnableNotificationsDaggerComponent {
  private DaggerEnableNotificationsDaggerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private EnableNotificationsDependencies dependencies;

    private Context context;

    private Builder() {
    }

    public Builder dependencies(EnableNotificationsDependencies dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    public EnableNotificationsApi build() {
      Preconditions.checkBuilderRequirement(dependencies, EnableNotificationsDependencies.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new DaggerEnableNotificationsDaggerComponent$EnableNotificationsDaggerComponentImpl(dependencies, context);
    }
  }
}
