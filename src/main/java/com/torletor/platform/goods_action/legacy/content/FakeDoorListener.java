/*
 * Turns a press on a product's fake-door control into a FakeDoorPressed navigation effect carrying
 * the goods id, sent through the view model's interactor. It returns Unit to fit Kotlin's
 * one-argument function type.
 */
package com.torletor.platform.goods_action.legacy.content;

import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FakeDoorListener implements Function1 {
    public FakeDoorListener(ActionDetailViewModel model) {
        this.viewModel = model;
    }

    public final ActionDetailViewModel viewModel;

    @Override
    public Object invoke(Object o) {
        String goodsId = (String) o;
        viewModel.interactor.effect(new ActionDetailEffect.Navigation.FakeDoorPressed(goodsId));
        return Unit.INSTANCE;
    }
}
