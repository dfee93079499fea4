/*
 * Creates a scroll-to-available-subscriptions repository that needs no inputs, returning a new
 * instance on every get.
 */
package com.lansatec.subscriptions.di.repository;

import lansatec.subscriptions.subscriptions.repository.ScrollToAvailableSubscriptionsRepository;

import dagger.internal.Factory;

public final class ScrollToAvailableSubscriptionsRepositoryModule_ProvideScrollToAvailableSubscriptionsRepositoryFactory implements Factory {
  @Override
  public ScrollToAvailableSubscriptionsRepository get() {
    return new ScrollToAvailableSubscriptionsRepository();
  }

  /**
   * Holds one shared instance of this stateless factory, created lazily when the holder class is
   * first used.
   */
  public static final class InstanceHolder {
    public static final ScrollToAvailableSubscriptionsRepositoryModule_ProvideScrollToAvailableSubscriptionsRepositoryFactory INSTANCE = new ScrollToAvailableSubscriptionsRepositoryModule_ProvideScrollToAvailableSubscriptionsRepositoryFactory();
  }
}
