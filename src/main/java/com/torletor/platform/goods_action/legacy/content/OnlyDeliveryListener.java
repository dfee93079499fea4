/*
 * Opens the delivery-only sheet for a product. It passes the goods id and a long value from the
 * caller in an OnlyDeliverySheet navigation effect sent through the view model's interactor.
 */
package com.torletor.platform.goods_action.legacy.content;

import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** @noinspection DataFlowIssue, ConstantConditions*/
public final class OnlyDeliveryListener implements Function2 {
    public OnlyDeliveryListener(ActionDetailViewModel model) {
        this.viewModel = model;
    }
    public final ActionDetailViewModel viewModel;

    @Override
    public Object invoke(Object o1, Object o2) {
        String goodsId = (String) o1;
        // The second argument must be a boxed Long: an Integer throws ClassCastException and null
        // throws NullPointerException.
        long minTsapPraceLong = (long) o2;
        viewModel.interactor.effect(new ActionDetailEffect.Navigation.OnlyDeliverySheet(goodsId, minTsapPraceLong));
        return Unit.INSTANCE;
    }
}
