/*
 * Supplies a new GoodsActionDetailsCmsStructureErrorPolicyOverride on every get(). The factory
 * itself holds no state, so create() hands out one shared instance.
 */
package com.torletor.platform.goods_action;

import com.torletor.platform.goods_action.goods_action_details.GoodsActionDetailsCmsStructureErrorPolicyOverride;

import dagger.internal.Factory;

public final class GoodsActionsModule_ProvideGoodsActionStructureErrorPolicyOverrideFactory implements Factory {
  @Override
  public final Object get() {
    return new GoodsActionDetailsCmsStructureErrorPolicyOverride();
  }

  /**
   * The JVM initializes the holder class on first access, so INSTANCE is built lazily and only
   * once.
   */
  public static final class InstanceHolder {
    public static final GoodsActionsModule_ProvideGoodsActionStructureErrorPolicyOverrideFactory INSTANCE =
        new GoodsActionsModule_ProvideGoodsActionStructureErrorPolicyOverrideFactory();
  }

  public static GoodsActionsModule_ProvideGoodsActionStructureErrorPolicyOverrideFactory create() {
    return InstanceHolder.INSTANCE;
  }
}
