/*
 * Builds a bottom-sheet subcomponent for delivery-price info from one
 * DeliveryPriceInfoBottomSheetArguments and the parent's dependencies provider. The arguments feed
 * only the interactor, while the view model gets the interactor provider and the same parent
 * dependencies provider. Both are created lazily and cached once per subcomponent.
 */
package com.torletor.platform.cart.di;

import com.torletor.platform.cart.deliverypriceinfo.DeliveryPriceInfoBottomSheetArguments;
import com.torletor.platform.cart.di.deliverypriceinfo.DeliveryPriceInfoBottomSheetModule;
import com.torletor.platform.cart.di.deliverypriceinfo.DeliveryPriceInfoBottomSheetModule_DeliveryPriceInfoBottomSheetInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.cart.di.deliverypriceinfo.DeliveryPriceInfoBottomSheetModule_DeliveryPriceInfoBottomSheetInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerCartComponent$DeliveryPriceInfoBottomSheetSubComponentFactory implements DeliveryPriceInfoBottomSheetModule.DeliveryPriceInfoBottomSheetSubComponent.Factory {
    /**
     * Parent component; only its dependencies provider is used here, read on each create call.
     */
    public final DaggerCartComponent$CartComponentImpl cartComponentImpl;

    public DaggerCartComponent$DeliveryPriceInfoBottomSheetSubComponentFactory(DaggerCartComponent$CartComponentImpl cartComponentImpl) {
        this.cartComponentImpl = cartComponentImpl;
    }

    @Override
    public final DaggerCartComponent.DeliveryPriceInfoBottomSheetSubComponentImpl create(
            DeliveryPriceInfoBottomSheetArguments arguments) {
        // Null arguments throw a NullPointerException here rather than later, during provider
        // wiring.
        Preconditions.checkNotNull(arguments);
        DeliveryPriceInfoBottomSheetModule.DeliveryPriceInfoBottomSheetInteractorModule module = new DeliveryPriceInfoBottomSheetModule.DeliveryPriceInfoBottomSheetInteractorModule();
        DaggerCartComponent.DeliveryPriceInfoBottomSheetSubComponentImpl impl = new DaggerCartComponent.DeliveryPriceInfoBottomSheetSubComponentImpl();
        // The arguments provider is built inline and never kept on impl, so only the interactor
        // factory holds a reference to it.
        impl.providesInteractorProvider = DoubleCheck.provider(new DeliveryPriceInfoBottomSheetModule_DeliveryPriceInfoBottomSheetInteractorModule_ProvidesInteractorFactory(module, cartComponentImpl.cartDependenciesProvider, (InstanceFactory) InstanceFactory.create(arguments)));
        // Follows the interactor assignment because it reads impl.providesInteractorProvider;
        // reversing the two would wire null into the view-model factory.
        impl.providesViewModelProvider = DoubleCheck.provider(new DeliveryPriceInfoBottomSheetModule_DeliveryPriceInfoBottomSheetInteractorModule_ProvidesViewModelFactory(module, impl.providesInteractorProvider, cartComponentImpl.cartDependenciesProvider));
        return impl;
    }
}
