/*
 * Builds the edit-address checkout view model. It fetches the interactor, an Android Context and
 * the screen arguments, then pairs the interactor with a new state-to-view-state mapper made from
 * the arguments and context. Each get() call creates a fresh view model and mapper.
 */
package com.torletor.platform.cart.di.editaddresscheckout;

import android.content.Context;

import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl;
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutArguments;
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutStateToViewStateMapper;
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutViewModel;
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutInteractor;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class EditAddressCheckoutModule_EditAddressCheckoutInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<EditAddressCheckoutInteractor> interactorProvider;

  public final Provider<Context> contextProvider;

  public final Provider<EditAddressCheckoutArguments> argumentsProvider;

  /**
   * Only stores the three providers; none is resolved until get().
   */
  public EditAddressCheckoutModule_EditAddressCheckoutInteractorModule_ProvidesViewModelFactory(
      EditAddressCheckoutModule.EditAddressCheckoutInteractorModule module,
      Provider interactorProvider,
      DaggerCartComponent$CartComponentImpl.GetContextProvider contextProvider,
      InstanceFactory argumentsProvider) {
    this.interactorProvider = interactorProvider;
    this.contextProvider = contextProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    // All three values are resolved on every call, so each view model gets whatever the interactor
    // provider returns at that moment.
    EditAddressCheckoutInteractor interactor = interactorProvider.get();
    Context context = contextProvider.get();
    EditAddressCheckoutArguments arguments = argumentsProvider.get();
    // The mapper depends only on the arguments and context, never on the interactor.
    return new EditAddressCheckoutViewModel(interactor,
        new EditAddressCheckoutStateToViewStateMapper(arguments, context));
  }
}
