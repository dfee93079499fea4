package com.torletor.platform.payments.di;

import dagger.internal.Factory;

public final class PaymentsModule_ProvideApiKeyFactory implements Factory<String> {

  public PaymentsModule_ProvideApiKeyFactory(PaymentsModule module) {
  }

  @Override
  public String get() {
    return "";
  }
}
