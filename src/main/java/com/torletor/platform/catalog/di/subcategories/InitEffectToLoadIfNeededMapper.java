package com.torletor.platform.catalog.di.subcategories;

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect;
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadAction;

import kotlin.jvm.functions.Function1;

/**
 * Maps the init effect to a request to load CMS places if needed; other effects map to null.
 */
public final class InitEffectToLoadIfNeededMapper implements Function1<GoodsSubCategoriesEffect, CmsPlacesReloadAction> {
  @Override
  public final CmsPlacesReloadAction invoke(GoodsSubCategoriesEffect effect) {
    // Only Init produces LoadIfNeeded. Every other effect yields null, so callers must accept a
    // null result.
    if (effect instanceof GoodsSubCategoriesEffect.Init) {
      return CmsPlacesReloadAction.LoadIfNeeded;
    }
    return null;
  }
}
