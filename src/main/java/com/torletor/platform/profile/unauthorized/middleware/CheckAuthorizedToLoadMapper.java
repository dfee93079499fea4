/*
 * Maps unauthorized-screen effects to CMS places reload actions: only the CheckAuthorized effect
 * yields LoadIfNeeded.
 */
package com.torletor.platform.profile.unauthorized.middleware;

import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedEffect;
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadAction;

import kotlin.jvm.functions.Function1;

public final class CheckAuthorizedToLoadMapper implements Function1 {
    @Override
    public final Object invoke(Object value) {
        // Input that is not an UnAuthorizedEffect fails here with a ClassCastException.
        UnAuthorizedEffect effect = (UnAuthorizedEffect) value;
        if (effect.equals(UnAuthorizedEffect.CheckAuthorized.INSTANCE)) {
            return CmsPlacesReloadAction.LoadIfNeeded;
        }
        // Every other effect maps to null, meaning no reload action.
        return null;
    }
}
