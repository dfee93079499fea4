/*
 * Opens similar goods for one product card. On invoke it reads the goods id from the captured
 * product data and sends a ToSimilarGoods navigation effect with that id and the captured source
 * string through the view model's interactor.
 */
package com.torletor.platform.goods_action.legacy.content;

import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect;
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** @noinspection DataFlowIssue, ConstantConditions*/
public final class SimilarGoodsClick implements Function0 {
    public SimilarGoodsClick(ActionDetailViewModel model,
                      VerticalProductPreviewData data, String source) {
        this.viewModel = model;
        this.data = data;
        this.source = source;
    }

    public final ActionDetailViewModel viewModel;
    public final VerticalProductPreviewData data;
    /**
     * This is set once by the creating factory and passed unchanged with every click.
     */
    public final String source;

    @Override
    public Object invoke() {
        // The goods id is read from data at click time, not at construction.
        viewModel.interactor.effect(new ActionDetailEffect.Navigation.ToSimilarGoods(data.getGoodsId(), source));
        return Unit.INSTANCE;
    }
}
