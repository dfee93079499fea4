/*
 * Reduces a hard-update effect and the current state to the next state; the loading flag used for
 * the Loading effect is fixed when the reducer is built.
 */
package com.torletor.kmp.inappupdate.hardupdate.reducer;

import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateEffect;
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateState;

import kotlin.jvm.functions.Function2;

import npi.spay.e$$ExternalSyntheticBUOutline0;

/**
 * Редьюсер экрана жёсткого обновления: принимает [HardUpdateEffect] и
 * текущий [HardUpdateState], возвращает новый [HardUpdateState].
 */
public final class HardUpdateReducerFunction implements Function2 {

    public final boolean isLoading;

    public HardUpdateReducerFunction(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        HardUpdateEffect effect = (HardUpdateEffect) p1;
        HardUpdateState state = (HardUpdateState) p2;
        // Loading ignores the current state: with isLoading set to true the result is
        // HardUpdateState(true), while Idle always yields HardUpdateState(false).
        if (effect.equals(HardUpdateEffect.Loading.INSTANCE)) {
            return new HardUpdateState(this.isLoading);
        }
        if (effect.equals(HardUpdateEffect.Idle.INSTANCE)) {
            return new HardUpdateState(false);
        }
        if (!effect.equals(HardUpdateEffect.Update.INSTANCE) && !(effect instanceof HardUpdateEffect.HardUpdateShown)) {
            // Неизвестный эффект: ветка when не найдена
            e$$ExternalSyntheticBUOutline0.m();
            return null;
        }
        // Update and HardUpdateShown leave the state untouched and return the same instance that
        // was passed in.
        return state;
    }
}
