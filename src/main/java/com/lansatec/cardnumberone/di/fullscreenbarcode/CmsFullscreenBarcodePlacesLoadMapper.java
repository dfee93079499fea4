/*
 * Translates fullscreen barcode store effects into CMS places reload actions. The Places.Load
 * singleton becomes LoadIfNeeded, and every other effect maps to null.
 */
package com.lansatec.cardnumberone.di.fullscreenbarcode;

import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeStore;
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadAction;

import kotlin.jvm.functions.Function1;

public final class CmsFullscreenBarcodePlacesLoadMapper implements Function1 {
    @Override
    public final Object invoke(Object effect) {
        // The cast throws ClassCastException for any argument that is not a store effect.
        FullscreenBarcodeStore.Effect effect2 = (FullscreenBarcodeStore.Effect) effect;
        if (effect2.equals(FullscreenBarcodeStore.Effect.Places.Load.INSTANCE)) {
            return CmsPlacesReloadAction.LoadIfNeeded;
        }
        return null;
    }
}
