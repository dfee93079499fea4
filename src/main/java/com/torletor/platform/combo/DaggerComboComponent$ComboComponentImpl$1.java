/*
 * Supplies the combo details sub-component factory, tied to the combo component that owns this
 * provider.
 */
package com.torletor.platform.combo;

import dagger.internal.Provider;

public final class DaggerComboComponent$ComboComponentImpl$1 implements Provider {
    public final DaggerComboComponent$ComboComponentImpl componentImpl;

    public DaggerComboComponent$ComboComponentImpl$1(DaggerComboComponent$ComboComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
    }

    @Override
    public final Object get() {
        // Each call creates a new factory bound to the component's self-reference. That reference
        // is assigned in a field initializer, so it is already set whenever get can run.
        return new DaggerComboComponent$ComboDetailsSubComponentFactory(this.componentImpl.comboComponentImpl);
    }
}
