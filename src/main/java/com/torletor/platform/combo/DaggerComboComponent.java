package com.torletor.platform.combo;

import dagger.internal.Preconditions;

public final class DaggerComboComponent {
  private DaggerComboComponent() {
  }

  public static Factory factory() {
    return new Factory();
  }

  public static final class Factory {
    private Factory() {
    }

    public ComboApi create(ComboDependencies dependencies) {
      Preconditions.checkNotNull(dependencies);
      return new DaggerComboComponent$ComboComponentImpl(dependencies);
    }
  }
}
