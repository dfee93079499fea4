package com.torletor.platform.catalog.di.listing;

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect;
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadAction;

import kotlin.jvm.functions.Function1;

/**
 * Преобразование эффекта листинга в действие перезагрузки CMS-мест
 *
 */
public final class CmsPlacesReloadEffectToAction implements Function1<GoodsListingEffect, CmsPlacesReloadAction> {

    /**
     * Преобразование эффекта в действие
     *
     * @param effect Эффект листинга
     *
     * @return Действие загрузки CMS-мест для запроса первой страницы, иначе null
     */
    @Override
    public final CmsPlacesReloadAction invoke(GoodsListingEffect effect) {
        // Only a first-page request asks for a CMS places load. Every other effect, including
        // null, yields null.
        if (effect instanceof GoodsListingEffect.Items.FirstPage.Request) {
            return CmsPlacesReloadAction.LoadIfNeeded;
        } else {
            return null;
        }
    }
}
