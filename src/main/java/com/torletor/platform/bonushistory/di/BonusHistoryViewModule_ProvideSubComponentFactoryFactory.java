package com.torletor.platform.bonushistory.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

// Shared by two sub-component factory providers; classId selects which one is served.
public final class BonusHistoryViewModule_ProvideSubComponentFactoryFactory implements Factory {
  public final int classId;
  public final Provider factoryProvider;

  public BonusHistoryViewModule_ProvideSubComponentFactoryFactory(Provider factoryProvider, int classId) {
    this.classId = classId;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public final Object get() {
    int id = classId;
    Provider factoryProvider = this.factoryProvider;
    // Id 0 serves the bonus history sub-component factory; every other id means the
    // card-number-one barcode factory, which is returned as its provider gives it. For id 0 the
    // provider must match, or the cast throws ClassCastException.
    switch (id) {
      case 0:
        return (DaggerBonusHistoryComponent$BonusHistorySubComponentFactory) ((DaggerBonusHistoryComponent$BonusHistoryComponentImpl$1) factoryProvider)
            .get();
      default:
        return factoryProvider.get();
    }
  }
}
