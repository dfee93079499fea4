package com.torletor.platform.goods_action.legacy.content;

import com.torletor.platform.cart.GoodsOperationUtils;
import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect;
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** @noinspection DataFlowIssue, ConstantConditions*/
public final class AddToCartWithStampsCheck implements Function0 {
    public AddToCartWithStampsCheck(ActionDetailViewModel model, VerticalProductPreviewData data) {
        this.viewModel = model;
        this.data = data;
    }

    public final ActionDetailViewModel viewModel;
    public final VerticalProductPreviewData data;

    @Override
    public Object invoke() {
        // AddToCart is built with its defaults on every click, so a new operation object is made per
        // click, unlike Increase.
        viewModel.interactor.effect(new ActionDetailEffect.Stamps.StartGoodsOperationWithStampsCheck(data.getGoodsId(), new GoodsOperationUtils.Operation.AddToCart()));
        return Unit.INSTANCE;
    }
}
