package com.torletor.platform.payments.di;

import com.torletor.platform.payments.launcher.YandexPayLaunchBridge;

import dagger.internal.Factory;

public final class YandexPayBridgeModule_ProvideYandexPayLaunchBridgeFactory implements Factory<YandexPayLaunchBridge> {
  @Override
  public YandexPayLaunchBridge get() {
    return new YandexPayLaunchBridge();
  }

  public static final class InstanceHolder {
    public static final YandexPayBridgeModule_ProvideYandexPayLaunchBridgeFactory INSTANCE = new YandexPayBridgeModule_ProvideYandexPayLaunchBridgeFactory();
  }
}
