/*
 * Tests the effect against Places.Get first and Places.Refresh second with instanceof, returning
 * LoadIfNeeded or Refresh for the first type that matches.
 */
package com.lansatec.cardnumberone.di;

import com.lansatec.cardnumberone.CardHomeStore;
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadAction;

import kotlin.jvm.functions.Function1;

/**
 * Maps CardHomeStore Places effects to CMS places reload actions; other effects map to null.
 */
public final class CmsPlacesReloadActionMapper implements Function1<CardHomeStore.Effect, CmsPlacesReloadAction> {
    @Override
    public CmsPlacesReloadAction invoke(CardHomeStore.Effect effect) {
        if (effect instanceof CardHomeStore.Effect.Places.Get) {
            return CmsPlacesReloadAction.LoadIfNeeded;
        }
        if (effect instanceof CardHomeStore.Effect.Places.Refresh) {
            return CmsPlacesReloadAction.Refresh;
        }
        // This line is also reached for a null effect, since instanceof is false for null.
        return null;
    }
}
