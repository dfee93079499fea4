/*
 * Asks for an adult-content check before adding a product to the cart. It receives a goods id and
 * a flag. It sends an AdultRequest navigation effect through the view model's interactor, carrying
 * the operation to run once the check passes.
 */
package com.torletor.platform.goods_action.legacy.content;

import com.torletor.platform.goods.entity.OperationBeforeAdultCheck;
import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** @noinspection DataFlowIssue, ConstantConditions*/
public final class AdultAddGoodsListener implements Function2 {
    public AdultAddGoodsListener(ActionDetailViewModel model) {
        this.viewModel = model;
    }

    public final ActionDetailViewModel viewModel;

    @Override
    public Object invoke(Object o1, Object o2) {
        String goodsId = (String) o1;
        boolean isActual = (boolean) o2;
        // When the flag is false, the goods id is dropped and Nothing.INSTANCE is attached, so no
        // operation follows the check. The Boolean unboxing throws NullPointerException on a null
        // flag.
        OperationBeforeAdultCheck operation = isActual ? new OperationBeforeAdultCheck.AddGoods(goodsId) : OperationBeforeAdultCheck.Nothing.INSTANCE;
        viewModel.interactor.effect(new ActionDetailEffect.Navigation.AdultRequest(operation));
        return Unit.INSTANCE;
    }
}
