/*
 * Wraps one provider and forwards get() to it after casting it to the concrete type that its tag
 * selects.
 */
package com.torletor.platform.enable.notifications.di;

import com.lansatec.cardnumberone.di.DaggerCardNumberOneComponent$CardNumberOneComponentImpl$3;
import com.lansatec.cardnumberone.di.DaggerCardNumberOneComponent$StampsAllGoodsSubComponentFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

// Shared by two provider kinds; classId selects which one the wrapped provider is.
public final class EnableNotificationsModule_ProvidesIntoMapFactory implements Factory {
  public final int classId;

  public final Provider apiProvider;

  public EnableNotificationsModule_ProvidesIntoMapFactory(Provider provider, int classId) {
    this.classId = classId;
    this.apiProvider = provider;
  }

  @Override
  public Object get() {
    // Tag 0 expects an EnableNotificationsModule_ProvidesEnableNotificationsApiFactory. Any other
    // value, for example 1 or -1, takes the default branch and expects
    // DaggerCardNumberOneComponent$CardNumberOneComponentImpl$3. A provider of the other kind
    // fails with ClassCastException.
    switch (classId) {
      case 0:
        return ((EnableNotificationsModule_ProvidesEnableNotificationsApiFactory) apiProvider).get();
      default:
        return (DaggerCardNumberOneComponent$StampsAllGoodsSubComponentFactory) ((DaggerCardNumberOneComponent$CardNumberOneComponentImpl$3) apiProvider).get();
    }
  }
}
