package com.torletor.platform.payments.di;

import dagger.internal.Factory;

public final class PaymentsModule_ProvideApiKeyDebugFactory implements Factory<String> {

  public PaymentsModule_ProvideApiKeyDebugFactory(PaymentsModule module) {
  }

  @Override
  public String get() {
    return "";
  }
}
