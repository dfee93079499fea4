/*
 * Builds a full-screen barcode sub-component for one set of arguments by filling the fields of a
 * fresh FullscreenBarcodeSubViewComponentImpl. The arguments are wrapped as a provider first. The
 * interactor provider is then built from the root dependencies and those arguments. The view model
 * provider gets the same inputs plus the interactor provider. Both are wrapped in DoubleCheck, so
 * each object is created at most once per sub-component, and only when first asked for.
 */
package com.lansatec.cardnumberone.di;

import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeArguments;
import com.lansatec.cardnumberone.di.fullscreenbarcode.FullscreenBarcodeInteractorModule_ProvidesInteractorFactory;
import com.lansatec.cardnumberone.di.fullscreenbarcode.FullscreenBarcodeInteractorModule_ProvidesViewModelFactory;
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeViewComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerCardNumberOneComponent$FullscreenBarcodeSubViewComponentFactory
        implements FullscreenBarcodeViewComponent.Factory {

    public final DaggerCardNumberOneComponent$CardNumberOneComponentImpl cardNumberOneComponentImpl;

    public DaggerCardNumberOneComponent$FullscreenBarcodeSubViewComponentFactory(DaggerCardNumberOneComponent$CardNumberOneComponentImpl cardNumberOneComponentImplParam) {

        this.cardNumberOneComponentImpl = cardNumberOneComponentImplParam;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final DaggerCardNumberOneComponent$FullscreenBarcodeSubViewComponentImpl create(FullscreenBarcodeArguments argumentsParam) {
        // Rejects null arguments with a NullPointerException before any object is created.
        Preconditions.checkNotNull(argumentsParam);
        DaggerCardNumberOneComponent$FullscreenBarcodeSubViewComponentImpl impl =
                new DaggerCardNumberOneComponent$FullscreenBarcodeSubViewComponentImpl();
        // Must be set before the two providers below, because their constructors receive the
        // field's current value; moving it later would hand them null.
        impl.argumentsProvider =
                (InstanceFactory) InstanceFactory.create(argumentsParam);
        // The dependencies provider is shared by every sub-component from this root, while the
        // interactor cache belongs to this one sub-component only.
        impl.providesInteractorProvider =
                (dagger.internal.Provider) DoubleCheck.provider(
                        new FullscreenBarcodeInteractorModule_ProvidesInteractorFactory(
                                cardNumberOneComponentImpl.cardNumberOneDependenciesProvider,
                                impl.argumentsProvider
                        )
                );
        // Receives the cached interactor provider rather than a raw factory, so any interactor the
        // view model requests is the one held by this sub-component.
        impl.providesViewModelProvider =
                DoubleCheck.provider(
                        new FullscreenBarcodeInteractorModule_ProvidesViewModelFactory(
                                impl.argumentsProvider,
                                cardNumberOneComponentImpl.cardNumberOneDependenciesProvider,
                                impl.providesInteractorProvider
                        )
                );
        // A second create call, even with equal arguments, yields a separate graph with its own
        // interactor and view model.
        return impl;
    }
}
