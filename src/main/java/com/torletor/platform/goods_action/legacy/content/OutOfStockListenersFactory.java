/*
 * Builds the button listeners for an out-of-stock product card. For each product data it makes a
 * SimilarGoodsClick bound to the view model, that data and the source string given at
 * construction. It then wraps that click in OutOfStockBatteryListeners.
 */
package com.torletor.platform.goods_action.legacy.content;

import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.uikit.components.BatteryButtons;
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** @noinspection DataFlowIssue, ConstantConditions*/
public final class OutOfStockListenersFactory implements Function1 {
    public OutOfStockListenersFactory(ActionDetailViewModel model, String source) {
        this.viewModel = model;
        this.source = source;
    }

    public final ActionDetailViewModel viewModel;
    /**
     * The same source string goes into every listener set this factory builds.
     */
    public final String source;

    @Override
    public Object invoke(Object o) {
        VerticalProductPreviewData data = (VerticalProductPreviewData) o;
        // A new SimilarGoodsClick is made per call, so each card gets its own listener tied to its
        // own data.
        Function0 fn = new SimilarGoodsClick(viewModel, data, source);
        return new BatteryButtons.OutOfStockBatteryListeners(fn);
    }
}
