/*
 * Handles a click on a listing placeholder by sending the ClearFilters effect straight to the view
 * model. The view model is captured once at construction.
 */
package com.torletor.platform.goods_action.legacy.content;

import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect;
import com.torletor.platform.listing.android.ListingViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** @noinspection DataFlowIssue, ConstantConditions*/
public final class ClearFiltersClick implements Function1 {
    public ClearFiltersClick(ActionDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final ActionDetailViewModel viewModel;

    @Override
    public Object invoke(Object o) {

        // The placeholder type is cast but not consulted, so every type leads to the same effect.
        // A non-null value of another class still throws ClassCastException.
        ListingViewState.Placeholder.Type ignored = (ListingViewState.Placeholder.Type) o;
        // This goes through viewModel.effect rather than interactor.effect, which the goods
        // listeners use.
        viewModel.effect(ActionDetailEffect.ClearFilters.INSTANCE);

        return Unit.INSTANCE;
    }
}
