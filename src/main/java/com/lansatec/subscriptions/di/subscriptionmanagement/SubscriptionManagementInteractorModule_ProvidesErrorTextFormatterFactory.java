/*
 * Supplies a SubscriptionsErrorTextFormatter to the dependency graph, building a new one from the
 * Context given by contextProvider on every get call.
 */
package com.lansatec.subscriptions.di.subscriptionmanagement;

import lansatec.subscriptions.SubscriptionsErrorTextFormatter;

import android.content.Context;

import com.lansatec.subscriptions.di.DaggerSubscriptionsComponent$SubscriptionsComponentImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscriptionManagementInteractorModule_ProvidesErrorTextFormatterFactory implements Factory {
  public final Provider<Context> contextProvider;

  public SubscriptionManagementInteractorModule_ProvidesErrorTextFormatterFactory(
      DaggerSubscriptionsComponent$SubscriptionsComponentImpl.GetContextProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // Nothing is cached here, so two get calls yield two separate formatters, each bound to
    // whatever Context the provider returns at that moment.
    return new SubscriptionsErrorTextFormatter(contextProvider.get());
  }
}
