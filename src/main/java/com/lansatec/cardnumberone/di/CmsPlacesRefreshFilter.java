package com.lansatec.cardnumberone.di;

import com.lansatec.cardnumberone.CardHomeStore;

import kotlin.jvm.functions.Function1;

/**
 * Tells whether an effect is a Places refresh.
 */
public final class CmsPlacesRefreshFilter implements Function1<CardHomeStore.Effect, Boolean> {
    @Override
    public Boolean invoke(CardHomeStore.Effect effect) {
        // Only Refresh passes. Places.Get gives false here, even though the reload mapper still
        // maps it to an action.
        return effect instanceof CardHomeStore.Effect.Places.Refresh;
    }
}
