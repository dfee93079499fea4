/*
 * Each get() builds a new action details subcomponent factory bound to the parent component passed
 * in.
 */
package com.torletor.platform.goods_action;

import dagger.internal.Provider;

public final class DaggerGoodsActionComponent$GoodsActionComponentImpl$1 implements Provider {
    public final DaggerGoodsActionComponent$GoodsActionComponentImpl component;

    public DaggerGoodsActionComponent$GoodsActionComponentImpl$1(final DaggerGoodsActionComponent$GoodsActionComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        // The factory reads the parent's providers through this self-reference.
        return new DaggerGoodsActionComponent$ActionDetailsSubComponentFactory(component.goodsActionComponentImpl);
    }
}
