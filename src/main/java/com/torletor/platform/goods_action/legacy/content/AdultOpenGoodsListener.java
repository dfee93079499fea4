/*
 * Turns a goods id into an AdultRequest navigation effect sent through the view model's
 * interactor. The OpenGoods operation it carries means that opening this product is what follows
 * the adult-content check.
 */
package com.torletor.platform.goods_action.legacy.content;

import com.torletor.platform.goods.entity.OperationBeforeAdultCheck;
import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdultOpenGoodsListener implements Function1 {
    public AdultOpenGoodsListener(ActionDetailViewModel model) {
        this.viewModel = model;
    }

    public final ActionDetailViewModel viewModel;

    @Override
    public Object invoke(Object o) {
        String goodsId = (String) o;
        // There is no flag here, so the OpenGoods operation is always attached, unlike the
        // add-goods listener.
        viewModel.interactor.effect(new ActionDetailEffect.Navigation.AdultRequest(new OperationBeforeAdultCheck.OpenGoods(goodsId)));
        return Unit.INSTANCE;
    }
}
