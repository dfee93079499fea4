/*
 * Builds the three button listeners for an in-stock product card. For each product data it makes a
 * MissionsSectionKt$$ExternalSyntheticLambda6 from 1, the view model and that data. It adds an
 * IncreaseWithStampsCheck and an AddToCartWithStampsCheck, which both start a goods operation with
 * a stamps check, and bundles all three into WaresBatteryListeners.
 */
package com.torletor.platform.goods_action.legacy.content;

import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.startpage.startpage.ui.MissionsSectionKt$$ExternalSyntheticLambda6;
import com.torletor.uikit.components.BatteryButtons;
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** @noinspection DataFlowIssue, ConstantConditions*/
public final class WaresBatteryListenersFactory implements Function1 {
    public WaresBatteryListenersFactory(ActionDetailViewModel model) {
        this.viewModel = model;
    }

    public final ActionDetailViewModel viewModel;

    @Override
    public Object invoke(Object o) {
        VerticalProductPreviewData data = (VerticalProductPreviewData) o;
        // New listener objects are made on each call, so each card's listeners hold that card's
        // data.
        Function0 fn0 = new MissionsSectionKt$$ExternalSyntheticLambda6(1, viewModel, data);
        Function0 fn1 = new IncreaseWithStampsCheck(viewModel, data);
        Function0 fn2 = new AddToCartWithStampsCheck(viewModel, data);
        // The constructor takes the listeners by position, so the order fn0, fn1, fn2 decides
        // which slot each one fills.
        return new BatteryButtons.WaresBatteryListeners(fn0, fn1, fn2);
    }
}
