package com.torletor.platform.faq.di;

import com.torletor.platform.faq.FaqApi;

import dagger.internal.Preconditions;

public final class DaggerFaqComponent {
  private DaggerFaqComponent() {
  }

  public static Factory factory() {
    return new Factory();
  }

  public static final class Factory {
    private Factory() {
    }

    public FaqApi create(FaqDependencies dependencies, FaqFeatureModule faqFeatureModule) {
      Preconditions.checkNotNull(dependencies);
      Preconditions.checkNotNull(faqFeatureModule);
      return new DaggerFaqComponent$FaqComponentImpl(faqFeatureModule, dependencies);
    }
  }
}
