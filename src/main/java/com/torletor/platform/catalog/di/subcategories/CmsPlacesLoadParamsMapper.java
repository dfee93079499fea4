/*
 * Turns subcategory state into CMS places load parameters for the level-2 catalog screen, keyed by
 * the parent id from the arguments given at construction. The incoming state is never read, so
 * every call with the same arguments yields the same screen key, page key and parent id.
 */
package com.torletor.platform.catalog.di.subcategories;

import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesArguments;
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesState;
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey;
import com.torletor.platform.cms.constructor.core.models.places.CmsKnownPlacesScreen;
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacesScreenKey;
import com.torletor.platform.cms.constructor.places.CmsPlacesLoadParams;

import kotlin.jvm.functions.Function1;

/**
 * Builds the CMS places load parameters for the second catalog level of the given parent category.
 */
public final class CmsPlacesLoadParamsMapper implements Function1<GoodsSubCategoriesState, CmsPlacesLoadParams> {
  public final GoodsSubCategoriesArguments arguments;

  public CmsPlacesLoadParamsMapper(GoodsSubCategoriesArguments arguments) {
    this.arguments = arguments;
  }

  @Override
  public final CmsPlacesLoadParams invoke(GoodsSubCategoriesState state) {
    CmsKnownPlacesScreen screen = CmsKnownPlacesScreen.CATALOG_LEVEL_2;
    CmsPlacesScreenKey screenKey = screen.getScreenKey();
    String parentId = arguments.getParentId();
    // For a parent id of "42" and a screen key value V, the page key becomes "cms_places:V:42". A
    // null parent id would be concatenated as the text "null".
    CmsPageKey pageKey = new CmsPageKey("cms_places:" + screenKey.getValue() + ":" + parentId);
    return new CmsPlacesLoadParams(screenKey, pageKey, parentId, null);
  }
}
