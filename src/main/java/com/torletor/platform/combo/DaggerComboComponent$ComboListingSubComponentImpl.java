/*
 * Holds the providers of one combo listing scope. It keeps the wrapped arguments, the interactor,
 * the payload resolver and the view model. Its fields are public and mutable and stay null until
 * the listing sub-component factory fills them in create.
 */
package com.torletor.platform.combo;

import com.torletor.platform.combo.combolisting.ComboListingComponent;
import com.torletor.platform.combo.combolisting.mvi.ComboListingInteractor;
import com.torletor.platform.combo.combolisting.mvi.middleware.ComboListingPayloadResolver;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerComboComponent$ComboListingSubComponentImpl {
    /**
     * Keeps the fixed-value provider of the listing arguments passed to create.
     */
    public InstanceFactory argumentsProvider;
    public Provider<ComboListingInteractor> providesInteractorProvider;
    public Provider<ComboListingPayloadResolver> providesPayloadResolverProvider;
    public Provider<ComboListingComponent.ViewModel> providesViewModelProvider;
}
