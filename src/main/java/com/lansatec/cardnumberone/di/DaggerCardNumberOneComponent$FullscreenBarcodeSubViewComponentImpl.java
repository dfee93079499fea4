/*
 * Holds one full-screen barcode graph; its three fields start null and are filled, in order, by
 * FullscreenBarcodeSubViewComponentFactory.create.
 */
package com.lansatec.cardnumberone.di;

import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeInteractor;
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCardNumberOneComponent$FullscreenBarcodeSubViewComponentImpl {
    public InstanceFactory argumentsProvider;

    public Provider<FullscreenBarcodeInteractor> providesInteractorProvider;

    public Provider<FullscreenBarcodeViewModel> providesViewModelProvider;
}
