package com.yandex.pay.di.modules;

import com.yandex.pay.core.network.models.environment.Environment;

final class SessionModule$Companion$WhenMappings {
  static final int[] $EnumSwitchMapping$0 = new int[Environment.values().length];

  static {
    $EnumSwitchMapping$0[Environment.PROD.ordinal()] = 1;
    $EnumSwitchMapping$0[Environment.TEST.ordinal()] = 2;
    $EnumSwitchMapping$0[Environment.SANDBOX.ordinal()] = 3;
  }
}
