package com.torletor.platform.rate.di;

public final class DaggerRateComponent {
  private DaggerRateComponent() {
  }
}
