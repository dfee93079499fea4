package com.torletor.platform.mychoice.di;

import com.torletor.platform.mychoice.MyChoiceApi;

import dagger.internal.Preconditions;

public final class DaggerMyChoiceDaggerComponent {
  private DaggerMyChoiceDaggerComponent() {
  }

  public static Factory factory() {
    return new Factory();
  }

  public static final class Factory {
    private Factory() {
    }

    public MyChoiceApi create(MyChoiceScreenModule myChoiceScreenModule, MyChoiceDependencies dependencies) {
      Preconditions.checkNotNull(myChoiceScreenModule);
      Preconditions.checkNotNull(dependencies);
      return new DaggerMyChoiceDaggerComponent$MyChoiceDaggerComponentImpl(myChoiceScreenModule, dependencies);
    }
  }
}
