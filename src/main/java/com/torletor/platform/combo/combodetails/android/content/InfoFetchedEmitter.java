package com.torletor.platform.combo.combodetails.android.content;

import androidx.compose.runtime.MutableState;

import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sends an InfoFetched effect built from the combo goods fact to the callback held in the state.
 */
public final class InfoFetchedEmitter implements Function1 {

    public final MutableState state;

    public InfoFetchedEmitter(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object o) {
        ComboGoodsFact info = (ComboGoodsFact) o;
        // Throws NullPointerException on a null fact before anything is sent. The effect carries
        // the fact's comboId and comboGoods.
        info.getClass();
        ((Function1) this.state.getValue()).invoke(new ComboDetailsEffect.ComboData.InfoFetched(info.getComboId(), info.getComboGoods()));
        return Unit.INSTANCE;
    }
}
