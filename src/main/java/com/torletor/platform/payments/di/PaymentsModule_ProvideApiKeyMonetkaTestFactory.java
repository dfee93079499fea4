package com.torletor.platform.payments.di;

import dagger.internal.Factory;

public final class PaymentsModule_ProvideApiKeyMonetkaTestFactory implements Factory<String> {

  public PaymentsModule_ProvideApiKeyMonetkaTestFactory(PaymentsModule module) {
  }

  @Override
  public String get() {
    return "";
  }
}
