/*
 * Turns a goods id into a BlockingForSaleSheet navigation effect sent through the view model's
 * interactor. It returns Unit so it fits Kotlin's one-argument function type.
 */
package com.torletor.platform.goods_action.legacy.content;

import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** @noinspection DataFlowIssue, ConstantConditions*/
public final class BlockingForSaleListener implements Function1 {
    public BlockingForSaleListener(ActionDetailViewModel model) {
        this.viewModel = model;
    }

    public final ActionDetailViewModel viewModel;

    @Override
    public Object invoke(Object o) {
        // The argument must be a String or null; any other type throws ClassCastException before
        // the effect is built.
        String goodsId = (String) o;
        viewModel.interactor.effect(new ActionDetailEffect.Navigation.BlockingForSaleSheet(goodsId));
        return Unit.INSTANCE;
    }
}
