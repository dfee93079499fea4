/*
 * Turns a goods id into a ToGoodsDetails navigation effect sent through the view model's
 * interactor, so a click on a product leads to its details.
 */
package com.torletor.platform.goods_action.legacy.content;

import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** @noinspection DataFlowIssue, ConstantConditions*/
public final class OpenGoodsDetailsListener implements Function1 {
    public OpenGoodsDetailsListener(ActionDetailViewModel model) {
        this.viewModel = model;
    }
    public final ActionDetailViewModel viewModel;

    @Override
    public Object invoke(Object o) {
        // The argument must be a String or null; any other type throws ClassCastException before
        // navigation.
        String goodsId = (String) o;
        viewModel.interactor.effect(new ActionDetailEffect.Navigation.ToGoodsDetails(goodsId));
        return Unit.INSTANCE;
    }
}
