/*
 * Sends the ToSort navigation effect straight to the view model when clicked, returning Unit as a
 * no-argument Kotlin function.
 */
package com.torletor.platform.goods_action.legacy.content;

import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToSortClick implements Function0 {
    public ToSortClick(ActionDetailViewModel model) {
        this.viewModel = model;
    }

    public final ActionDetailViewModel viewModel;

    @Override
    public Object invoke() {
        // This goes through viewModel.effect rather than the interactor.
        viewModel.effect(ActionDetailEffect.Navigation.ToSort.INSTANCE);
        return Unit.INSTANCE;
    }
}
