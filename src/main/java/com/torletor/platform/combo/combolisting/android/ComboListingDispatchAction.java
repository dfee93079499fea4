/*
 * Holds one untyped value and a kind tag, and on invoke dispatches a fixed singleton effect
 * through that value, so one class serves two unrelated no-argument callbacks.
 */
package com.torletor.platform.combo.combolisting.android;

import androidx.compose.runtime.MutableState;

import com.torletor.platform.combo.combolisting.mvi.ComboListingEffect;
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComboListingDispatchAction implements Function0 {
    /**
     * Must match what value holds, since invoke casts by kind alone; a mismatch fails with
     * ClassCastException only when invoke runs.
     */
    public final int kind;
    public final Object value;

    public ComboListingDispatchAction(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.value;
        // kind 0 holds the combo listing state, any other kind holds a develop settings callback
        switch (i) {
            case 0:
                ((Function1) ((MutableState) obj).getValue()).invoke(ComboListingEffect.Started.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((Function1) obj).invoke(DevelopSettingsEffect.Navigate.NavigateBack.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
