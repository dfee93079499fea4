/*
 * Supplies the combo listing sub-component factory, tied to the combo component that owns this
 * provider.
 */
package com.torletor.platform.combo;

import dagger.internal.Provider;

public final class DaggerComboComponent$ComboComponentImpl$2 implements Provider {
    public final DaggerComboComponent$ComboComponentImpl componentImpl;

    public DaggerComboComponent$ComboComponentImpl$2(DaggerComboComponent$ComboComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
    }

    @Override
    public final Object get() {
        // Each call creates a new listing factory bound to the component's self-reference. The
        // component's double-check wrapper ensures it is invoked at most once per component.
        return new DaggerComboComponent$ComboListingSubComponentFactory(this.componentImpl.comboComponentImpl);
    }
}
