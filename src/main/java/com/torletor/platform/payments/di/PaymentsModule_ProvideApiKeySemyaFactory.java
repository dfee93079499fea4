package com.torletor.platform.payments.di;

import dagger.internal.Factory;

public final class PaymentsModule_ProvideApiKeySemyaFactory implements Factory<String> {

  public PaymentsModule_ProvideApiKeySemyaFactory(PaymentsModule module) {
  }

  @Override
  public String get() {
    return "";
  }
}
