package com.torletor.platform.main.di;

import com.torletor.platform.main.MainApi;
import com.torletor.platform.main.di.webview.AuthorizedB2BWebViewModule;

import dagger.internal.Preconditions;

public final class DaggerMainComponent {
  private DaggerMainComponent() {
  }

  public static Factory factory() {
    return new Factory();
  }

  public static final class Factory {
    private Factory() {
    }

    public MainApi create(AuthorizedB2BWebViewModule authorizedB2BWebViewModule,
        MainDependencies mainDependencies) {
      Preconditions.checkNotNull(authorizedB2BWebViewModule);
      Preconditions.checkNotNull(mainDependencies);
      return new DaggerMainComponent$MainComponentImpl(authorizedB2BWebViewModule, mainDependencies);
    }
  }
}
