package com.torletor.platform.catalog.di.listing;

import com.torletor.platform.catalog.listing.GoodsListingArguments;
import com.torletor.platform.catalog.listing.mvi.GoodsListingState;
import com.torletor.platform.cms.constructor.core.models.places.CmsKnownPlacesScreen;
import com.torletor.platform.cms.constructor.places.CmsPlacesLoadParams;

import kotlin.jvm.functions.Function1;

/**
 * Подготовка параметров загрузки CMS-мест по состоянию листинга
 *
 */
public final class CmsPlacesLoadParamsFactory implements Function1<GoodsListingState, CmsPlacesLoadParams> {

    /**
     * Fixed at construction, so the parent id is the same on every call while only the page key
     * follows the state. The screen key is always CATALOG_LEVEL_3.
     */
    private final GoodsListingArguments arguments;

    /**
     * Конструктор
     *
     * @param arguments Параметры листинга
     */
    public CmsPlacesLoadParamsFactory(final GoodsListingArguments arguments) {
        this.arguments = arguments;
    }

    /**
     * Подготовка параметров загрузки CMS-мест по состоянию листинга
     *
     * @param state Состояние листинга
     *
     * @return Параметры загрузки CMS-мест
     */
    @Override
    public final CmsPlacesLoadParams invoke(final GoodsListingState state) {
        return new CmsPlacesLoadParams(
                CmsKnownPlacesScreen.CATALOG_LEVEL_3.getScreenKey(),
                state.getCmsPlacesPageKey(),
                arguments.getParentId(),
                null
        );
    }
}
