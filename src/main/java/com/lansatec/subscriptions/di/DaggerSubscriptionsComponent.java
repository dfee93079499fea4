package com.lansatec.subscriptions.di;

import dagger.internal.Preconditions;

public final class DaggerSubscriptionsComponent {
  private DaggerSubscriptionsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SubscriptionsDependencies subscriptionsDependencies;

    private Builder() {
    }

    public Builder subscriptionsDependencies(SubscriptionsDependencies subscriptionsDependencies) {
      this.subscriptionsDependencies = Preconditions.checkNotNull(subscriptionsDependencies);
      return this;
    }

    public SubscriptionsComponent build() {
      Preconditions.checkBuilderRequirement(subscriptionsDependencies, SubscriptionsDependencies.class);
      return new DaggerSubscriptionsComponent$SubscriptionsComponentImpl(subscriptionsDependencies);
    }
  }
}
