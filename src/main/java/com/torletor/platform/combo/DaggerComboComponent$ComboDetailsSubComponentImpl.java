/*
 * Holds the providers of one combo details scope. Its fields are public and mutable and stay null
 * until the details sub-component factory assigns them in create.
 */
package com.torletor.platform.combo;

import com.torletor.platform.combo.combodetails.ComboDetailsComponent;
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsInteractor;

import dagger.internal.Provider;

public final class DaggerComboComponent$ComboDetailsSubComponentImpl {
    public Provider<ComboDetailsInteractor> providesInteractorProvider;
    public Provider<ComboDetailsComponent.ViewModel> providesViewModelProvider;
}
