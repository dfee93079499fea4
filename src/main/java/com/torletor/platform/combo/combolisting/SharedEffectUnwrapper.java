/*
 * Reverse of ComboItemsEffectToSharedMapper: returns the inner combo-items effect of a
 * ComboListingEffect.Shared, and null for any other effect, including a null argument, because
 * instanceof is false for null.
 */
package com.torletor.platform.combo.combolisting;

import com.torletor.platform.combo.combolisting.mvi.ComboListingEffect;

import kotlin.jvm.functions.Function1;

public final class SharedEffectUnwrapper implements Function1 {
    @Override
    public final Object invoke(Object comboListingEffect) {
        ComboListingEffect.Shared shared;
        if (comboListingEffect instanceof ComboListingEffect.Shared) {
            shared = (ComboListingEffect.Shared) comboListingEffect;
        } else {
            shared = null;
        }
        if (shared != null) {
            return shared.getEffect();
        }
        return null;
    }
}
