/*
 * Sends the ComboData.Empty effect to whatever Function1 the state holds at call time, so a
 * callback swapped into the state later is the one reached.
 */
package com.torletor.platform.combo.combodetails.android.content;

import androidx.compose.runtime.MutableState;

import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Sends the Empty effect to the callback currently held in the state.
 */
public final class EmptyEmitter implements Function0 {

    public final MutableState state;

    public EmptyEmitter(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        ((Function1) this.state.getValue()).invoke(ComboDetailsEffect.ComboData.Empty.INSTANCE);
        return Unit.INSTANCE;
    }
}
