package com.torletor.platform.combo.combodetails.android.content;

import androidx.compose.runtime.MutableState;

import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sends a PageNameLoaded effect with the given text to the callback currently held in the state.
 */
public final class PageNameLoadedEmitter implements Function1 {

    public final MutableState state;

    public PageNameLoadedEmitter(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object o) {
        String text = (String) o;
        // Throws NullPointerException on a null text before any effect is built. The callback is
        // read from the state on each call, so the latest one receives it.
        text.getClass();
        ((Function1) this.state.getValue()).invoke(new ComboDetailsEffect.CmsWidgets.PageNameLoaded(text));
        return Unit.INSTANCE;
    }
}
