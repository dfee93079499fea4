/*
 * Supplies the push token delivery scheduler as a PushTokenDeliveryWorkScheduler built around a
 * lazily resolved WorkManager.
 */
package ru.talrolor.di;

import androidx.work.WorkManager;

import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryScheduler;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.workers.PushTokenDeliveryWorkScheduler;

public final class AppModule_ProvidePushTokenDeliverySchedulerFactory implements Factory<PushTokenDeliveryScheduler> {
  public final Provider<WorkManager> workManagerProvider;

  public AppModule_ProvidePushTokenDeliverySchedulerFactory(
      Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public PushTokenDeliveryScheduler get() {
    // DoubleCheck.lazy defers fetching WorkManager until the scheduler first asks for it, then
    // reuses that object. Each get() makes a fresh Lazy, so separate schedulers resolve
    // separately.
    Lazy<WorkManager> workManager = DoubleCheck.lazy(workManagerProvider);
    return new PushTokenDeliveryWorkScheduler(workManager);
  }

  public static AppModule_ProvidePushTokenDeliverySchedulerFactory create(Provider<WorkManager> workManagerProvider) {
    return new AppModule_ProvidePushTokenDeliverySchedulerFactory(workManagerProvider);
  }
}
