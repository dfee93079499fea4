/*
 * Implements OwnCrashlyticsWorker.Factory by combining the runtime Context and WorkerParameters
 * with dependencies drawn from an OwnCrashlyticsWorker_Factory.
 */
package ru.talrolor.crashlytics.ownCrashlytics;

import android.content.Context;

import androidx.work.WorkerParameters;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OwnCrashlyticsWorker_Factory_Impl implements OwnCrashlyticsWorker.Factory {
  public final OwnCrashlyticsWorker_Factory delegateFactory;

  public OwnCrashlyticsWorker_Factory_Impl(OwnCrashlyticsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OwnCrashlyticsWorker create(Context appContext, WorkerParameters params) {
    // Each create resolves all five delegate providers afresh. It passes them after appContext and
    // params, in the order the worker's constructor takes them.
    return new OwnCrashlyticsWorker(appContext, params, delegateFactory.crashEventDaoProvider.get(), delegateFactory.coreAnalyticsProvider.get(), delegateFactory.cartCacheProvider.get(), delegateFactory.cachedUserRepositoryProvider.get(), delegateFactory.preferencesApiProvider.get());
  }
}
