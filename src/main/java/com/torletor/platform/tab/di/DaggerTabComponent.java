package com.torletor.platform.tab.di;

import com.torletor.platform.tab.TabApi;

public final class DaggerTabComponent {
  private DaggerTabComponent() {
  }

  public static TabApi create() {
    return new DaggerTabComponent$TabComponentImpl();
  }
}
