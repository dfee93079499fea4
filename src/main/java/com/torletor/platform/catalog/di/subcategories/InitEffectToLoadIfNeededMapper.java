package com.torletor.platform.catalog.di.subcategories;

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect;
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadAction;

import kotlin.jvm.functions.Function1;

/**
 * Maps the init effect to a request to load CMS places if needed; other effects map to null.
 */
public final class InitEffectToLoadIfNeededMapper implements Function1 {
  @Override
  public final Object invoke(Object o) {
    GoodsSubCategoriesEffect effect = (GoodsSubCategoriesEffect) o;
    // Only Init produces LoadIfNeeded. Every other effect yields null, so callers must accept a
    // null result. A non-effect input fails the cast above.
    if (effect instanceof GoodsSubCategoriesEffect.Init) {
      return CmsPlacesReloadAction.LoadIfNeeded.INSTANCE;
    }
    return null;
  }
}
