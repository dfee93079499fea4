/*
 * Builds an ActionDetailsViewModel by taking an interactor, an Android context, an error formatter
 * and the screen arguments from their providers; the last three go into the mapper that turns
 * state into view state.
 */
package com.torletor.platform.goods_action.action_details;

import android.content.Context;

import com.torletor.platform.goods_action.DaggerGoodsActionComponent$GoodsActionComponentImpl;
import com.torletor.platform.goods_action.goods_action_details.android.ActionDetailsViewModel;
import com.torletor.platform.goods_action.goods_action_details.android.mapper.ActionDetailsStateToViewStateMapper;
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsInteractor;
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionErrorFormatter;
import com.torletor.platform.goods_action.model.ActionDetailsArguments;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ActionDetailsModule_ActionDetailsInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<GoodsActionDetailsInteractor> interactorProvider;

  public final Provider<Context> contextProvider;

  public final Provider<GoodsActionErrorFormatter> errorFormatterProvider;

  public final Provider<ActionDetailsArguments> argumentsProvider;

  /**
   * The context arrives as the parent component's concrete provider type, but it is stored in the
   * general Provider<Context> field.
   */
  public ActionDetailsModule_ActionDetailsInteractorModule_ProvidesViewModelFactory(
      Provider interactorProvider,
      DaggerGoodsActionComponent$GoodsActionComponentImpl.GetContextProvider contextProvider,
      Provider errorFormatterProvider,
      InstanceFactory argumentsProvider) {
    this.interactorProvider = interactorProvider;
    this.contextProvider = contextProvider;
    this.errorFormatterProvider = errorFormatterProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public Object get() {
    // The four providers are queried on every get call, so whether instances are reused depends on
    // those providers.
    GoodsActionDetailsInteractor interactor = interactorProvider.get();
    Context context = contextProvider.get();
    GoodsActionErrorFormatter errorFormatter = errorFormatterProvider.get();
    ActionDetailsArguments arguments = argumentsProvider.get();
    // The view model itself gets only the interactor and the mapper; context, arguments and
    // formatter reach it solely through the mapper.
    return new ActionDetailsViewModel(interactor,
        new ActionDetailsStateToViewStateMapper(context, arguments, errorFormatter));
  }
}
