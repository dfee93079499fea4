package com.torletor.platform.combo.combodetails.android.content;

import androidx.compose.runtime.MutableState;

import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sends a ComboGoodsDescriptorFound effect with the relation id to the callback held in the state.
 */
public final class ComboGoodsDescriptorEmitter implements Function1 {

    public final MutableState state;

    public ComboGoodsDescriptorEmitter(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object o) {
        // Unboxing to int throws NullPointerException on a null relation id, so callers must pass
        // a non-null value.
        int relationId = (Integer) o;
        ((Function1) this.state.getValue()).invoke(new ComboDetailsEffect.CmsWidgets.ComboGoodsDescriptorFound(relationId));
        return Unit.INSTANCE;
    }
}
