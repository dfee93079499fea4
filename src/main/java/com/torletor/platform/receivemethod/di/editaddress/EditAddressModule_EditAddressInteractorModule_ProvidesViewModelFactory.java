/*
 * Builds a new EditAddressViewModel on each get() from the interactor, the router and an
 * EditAddressStateToViewStateMapper. That mapper is itself created fresh from the display mode,
 * the shown source, the selected address and the context taken from ReceiveMethodDependencies.
 */
package com.torletor.platform.receivemethod.di.editaddress;

import com.torletor.kmp.receivemethod.data.UserAddress;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.receivemethod.di.DaggerReceiveMethodComponent$ReceiveMethodComponentImpl;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource;
import com.torletor.platform.receivemethod.editaddress.EditAddressDisplayMode;
import com.torletor.platform.receivemethod.editaddress.EditAddressInteractor;
import com.torletor.platform.receivemethod.editaddress.EditAddressStateToViewStateMapper;
import com.torletor.platform.receivemethod.editaddress.EditAddressViewModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class EditAddressModule_EditAddressInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<EditAddressInteractor> interactorProvider;

  public final Provider<UserAddress> selectedAddressProvider;

  /**
   * Resolved only to reach getContext() for the mapper; no other value is taken from it.
   */
  public final Provider<ReceiveMethodDependencies> dependenciesProvider;

  public final Provider<Router> routerProvider;

  public final Provider<EditAddressDisplayMode> displayModeProvider;

  public final Provider<AddressDetailsShownSource> sourceProvider;

  /**
   * Stores the six providers without resolving any; the module argument is not kept.
   */
  public EditAddressModule_EditAddressInteractorModule_ProvidesViewModelFactory(
      EditAddressModule.EditAddressInteractorModule module,
      Provider interactorProvider,
      Provider selectedAddressProvider,
      Provider dependenciesProvider,
      DaggerReceiveMethodComponent$ReceiveMethodComponentImpl.GetRouterProvider routerProvider,
      Provider displayModeProvider,
      Provider sourceProvider) {
    this.interactorProvider = interactorProvider;
    this.selectedAddressProvider = selectedAddressProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.routerProvider = routerProvider;
    this.displayModeProvider = displayModeProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public final Object get() {
    // All six providers are resolved on each call; the display mode, source and selected address
    // go only into the mapper, so the view model reaches them through that mapper alone.
    EditAddressInteractor interactor = interactorProvider.get();
    UserAddress selectedAddress = selectedAddressProvider.get();
    ReceiveMethodDependencies dependencies = dependenciesProvider.get();
    Router router = routerProvider.get();
    EditAddressDisplayMode displayMode = displayModeProvider.get();
    AddressDetailsShownSource source = sourceProvider.get();
    return new EditAddressViewModel(interactor, router,
        new EditAddressStateToViewStateMapper(displayMode, source, selectedAddress, dependencies.getContext()));
  }
}
