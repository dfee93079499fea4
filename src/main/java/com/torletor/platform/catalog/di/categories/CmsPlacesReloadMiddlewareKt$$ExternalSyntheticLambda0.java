/*
 * Maps a categories-screen effect to a CMS places reload action: Init and LoadCategories yield the
 * LoadIfNeeded singleton, and any other effect yields null.
 */
package com.torletor.platform.catalog.di.categories;

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect;
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadAction;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class CmsPlacesReloadMiddlewareKt$$ExternalSyntheticLambda0 implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        GoodsCategoriesEffect effect = (GoodsCategoriesEffect) obj;
        // Only initialisation and category loading trigger a CMS places reload
        if (!(effect instanceof GoodsCategoriesEffect.Init) && !(effect instanceof GoodsCategoriesEffect.LoadCategories)) {
            // null is the result for every effect other than the two above, so callers must accept
            // a null action.
            return null;
        }
        return CmsPlacesReloadAction.LoadIfNeeded.INSTANCE;
    }
}
