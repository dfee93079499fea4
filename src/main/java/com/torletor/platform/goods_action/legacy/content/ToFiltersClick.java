/*
 * Sends the ToFilters navigation effect straight to the view model when clicked, returning Unit as
 * a no-argument Kotlin function.
 */
package com.torletor.platform.goods_action.legacy.content;

import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToFiltersClick implements Function0 {
    public ToFiltersClick(ActionDetailViewModel model) {
        this.viewModel = model;
    }

    public final ActionDetailViewModel viewModel;

    @Override
    public Object invoke() {
        // This goes through viewModel.effect rather than the interactor.
        viewModel.effect(ActionDetailEffect.Navigation.ToFilters.INSTANCE);
        return Unit.INSTANCE;
    }

}
