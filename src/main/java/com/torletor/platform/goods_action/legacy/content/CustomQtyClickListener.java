/*
 * Reports a click on a product's custom-quantity control. It sends a CustomQtyClick effect with
 * the goods id through the view model's interactor.
 */
package com.torletor.platform.goods_action.legacy.content;

import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomQtyClickListener implements Function1 {
    public CustomQtyClickListener(ActionDetailViewModel model) {
        this.viewModel = model;
    }

    public final ActionDetailViewModel viewModel;

    @Override
    public Object invoke(Object o) {
        // The argument must be a String or null; any other type throws ClassCastException.
        String goodsId = (String) o;
        viewModel.interactor.effect(new ActionDetailEffect.Items.CustomQtyClick(goodsId));
        return Unit.INSTANCE;
    }
}
