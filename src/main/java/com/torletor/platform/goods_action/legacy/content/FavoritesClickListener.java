/*
 * Forwards a click on a product's favorites control as an OnClick effect with the goods id, sent
 * through the view model's interactor.
 */
package com.torletor.platform.goods_action.legacy.content;

import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** @noinspection DataFlowIssue, ConstantConditions*/
public final class FavoritesClickListener implements Function1 {
    public FavoritesClickListener(ActionDetailViewModel model) {
        this.viewModel = model;
    }

    public final ActionDetailViewModel viewModel;

    @Override
    public Object invoke(Object o) {
        String goodsId = (String) o;
        // The listener holds no favorite state, so whether the product is added or removed is not
        // decided here.
        viewModel.interactor.effect(new ActionDetailEffect.Favorites.OnClick(goodsId));
        return Unit.INSTANCE;
    }
}
