/*
 * Reports the end of a product's favorites animation to the view model's interactor. It sends an
 * AnimationEnded effect holding the goods id and the favorite state it was given.
 */
package com.torletor.platform.goods_action.legacy.content;

import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** @noinspection DataFlowIssue, ConstantConditions*/
public final class AnimationEndedListener implements Function2 {
    public AnimationEndedListener(ActionDetailViewModel model) {
        this.viewModel = model;
    }

    public final ActionDetailViewModel viewModel;

    @Override
    public Object invoke(Object o1, Object o2) {
        String goodsId = (String) o1;
        // The cast unboxes a Boolean, so a null second argument throws NullPointerException before
        // any effect is sent.
        boolean isFavorite = (boolean) o2;
        viewModel.interactor.effect(new ActionDetailEffect.Favorites.AnimationEnded(goodsId, isFavorite));
        return Unit.INSTANCE;
    }
}
