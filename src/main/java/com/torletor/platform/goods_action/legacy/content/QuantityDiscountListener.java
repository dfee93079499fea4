/*
 * Forwards the choice of a quantity-discount tier for a product. It sends SelectQuantityDiscount
 * with the quantity and goods id through the view model's interactor.
 */
package com.torletor.platform.goods_action.legacy.content;

import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** @noinspection DataFlowIssue, ConstantConditions*/
public final class QuantityDiscountListener implements Function2 {
    public QuantityDiscountListener(ActionDetailViewModel model) {
        this.viewModel = model;
    }

    public final ActionDetailViewModel viewModel;

    @Override
    public Object invoke(Object o1, Object o2) {
        // The quantity comes first and the goods id second, the reverse of the other two-argument
        // listeners. The first argument must be a boxed Integer.
        int quantity = (int) o1;
        String goodsId = (String) o2;
        viewModel.interactor.effect(new ActionDetailEffect.QuantityDiscount.SelectQuantityDiscount(quantity, goodsId));
        return Unit.INSTANCE;
    }
}
