/*
 * Sends the NextPage OnRetryClicked effect straight to the view model when clicked, returning Unit
 * as a no-argument Kotlin function.
 */
package com.torletor.platform.goods_action.legacy.content;

import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RetryNextPageClick implements Function0 {
    public RetryNextPageClick(ActionDetailViewModel model) {
        this.viewModel = model;
    }

    public final ActionDetailViewModel viewModel;

    @Override
    public Object invoke() {
        // This calls viewModel.effect directly, not interactor.effect.
        viewModel.effect(ActionDetailEffect.Items.NextPage.OnRetryClicked.INSTANCE);
        return Unit.INSTANCE;
    }
}
