/*
 * Creates TargetSsidWatchWorker instances by combining WorkManager's Context and WorkerParameters
 * with dependencies taken from the delegate factory's providers on each call.
 */
package ru.talrolor.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.torletor.platform.pushtoken.analytics.PushAnalytics;

import ru.talrolor.di.NotificationsModule_ProvideNotificationsConfigFactory;

public final class TargetSsidWatchWorker_Factory_Impl implements TargetSsidWatchWorker.Factory {
  public final TargetSsidWatchWorker_Factory delegateFactory;

  public TargetSsidWatchWorker_Factory_Impl(TargetSsidWatchWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final TargetSsidWatchWorker create(Context context, WorkerParameters parameters) {
    // The notifications config comes from a static module method instead of a stored provider; the
    // other dependencies are fetched through get() in constructor-argument order.
    return new TargetSsidWatchWorker(context, parameters, NotificationsModule_ProvideNotificationsConfigFactory.provideNotificationsConfig(), delegateFactory.togglesRepositoryProvider.get(), delegateFactory.preferencesApiProvider.get(), (PushAnalytics) delegateFactory.pushAnalyticsProvider.get(), delegateFactory.loggerProvider.get());
  }
}
