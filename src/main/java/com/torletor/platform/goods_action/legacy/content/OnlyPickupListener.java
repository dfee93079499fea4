/*
 * Opens the pickup-only sheet for a product. It passes the goods id and a long value from the
 * caller in an OnlyPickupSheet navigation effect sent through the view model's interactor.
 */
package com.torletor.platform.goods_action.legacy.content;

import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** @noinspection DataFlowIssue, ConstantConditions*/
public final class OnlyPickupListener implements Function2 {
    public OnlyPickupListener(ActionDetailViewModel model) {
        this.viewModel = model;
    }

    public final ActionDetailViewModel viewModel;

    @Override
    public Object invoke(Object o1, Object o2) {
        String goodsId = (String) o1;
        // The unboxing needs a Long object; an Integer throws ClassCastException and null throws
        // NullPointerException.
        long minSapPrice = (long) o2;
        viewModel.interactor.effect(new ActionDetailEffect.Navigation.OnlyPickupSheet(goodsId, minSapPrice));
        return Unit.INSTANCE;
    }
}
