/*
 * Sends the Retry effect straight to the view model when clicked, returning Unit as a no-argument
 * Kotlin function.
 */
package com.torletor.platform.goods_action.legacy.content;

import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RetryClick implements Function0 {
    public RetryClick(ActionDetailViewModel model) {
        this.viewModel = model;
    }

    public final ActionDetailViewModel viewModel;

    @Override
    public Object invoke() {
        // This calls viewModel.effect directly rather than going through the interactor.
        viewModel.effect(ActionDetailEffect.Retry.INSTANCE);
        return Unit.INSTANCE;
    }
}
