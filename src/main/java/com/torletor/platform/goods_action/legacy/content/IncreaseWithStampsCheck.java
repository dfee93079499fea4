/*
 * Builds the increase-quantity action for one product card. On each invoke it reads the goods id
 * from the product data captured at construction. It then sends a
 * StartGoodsOperationWithStampsCheck effect with the Increase operation through the view model's
 * interactor.
 */
package com.torletor.platform.goods_action.legacy.content;

import com.torletor.platform.cart.GoodsOperationUtils;
import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect;
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** @noinspection DataFlowIssue, ConstantConditions*/
public final class IncreaseWithStampsCheck implements Function0 {
    public IncreaseWithStampsCheck(ActionDetailViewModel model, VerticalProductPreviewData data) {
        this.viewModel = model;
        this.data = data;
    }

    public final ActionDetailViewModel viewModel;
    public final VerticalProductPreviewData data;

    @Override
    public Object invoke() {
        // The operation is the shared Increase instance, so no new object is made per click. The
        // goods id is read from data each time invoke runs.
        viewModel.interactor.effect(new ActionDetailEffect.Stamps.StartGoodsOperationWithStampsCheck(data.getGoodsId(), GoodsOperationUtils.Operation.Increase.INSTANCE));
        return Unit.INSTANCE;
    }
}
