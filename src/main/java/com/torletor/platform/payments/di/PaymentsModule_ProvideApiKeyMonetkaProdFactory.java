package com.torletor.platform.payments.di;

import dagger.internal.Factory;

public final class PaymentsModule_ProvideApiKeyMonetkaProdFactory implements Factory<String> {

  public PaymentsModule_ProvideApiKeyMonetkaProdFactory(PaymentsModule module) {
  }

  @Override
  public String get() {
    return "";
  }
}
