package com.torletor.platform.catalog.di.listing;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.listing.GoodsListingArguments;
import com.torletor.platform.catalog.listing.GoodsListingArgumentsKt;

import kotlin.jvm.functions.Function0;

/**
 * Проверка, включена ли перезагрузка CMS-мест в листинге
 *
 */
public final class CmsPlacesReloadEnabledCheck implements Function0<Boolean> {
    /**
     * Nothing is cached here. The toggle and the view mode are read again on every invoke.
     */
    private final CatalogDependencies dependencies;
    private final GoodsListingArguments arguments;

    /**
     * Конструктор
     *
     * @param dependencies Зависимости фичи каталога
     * @param arguments Аргументы листинга
     */
    public CmsPlacesReloadEnabledCheck(
            final CatalogDependencies dependencies,
            final GoodsListingArguments arguments
    ) {
        this.dependencies = dependencies;
        this.arguments = arguments;
    }

    /**
     * Проверка по тогглу и режиму только просмотра листинга
     *
     * @return {@code true} если тоггл включён и листинг не в режиме только просмотра, иначе {@code false}
     */
    @Override
    public final Boolean invoke() {
        // The toggle is checked first. When it is off, onlyViewMode is never evaluated and the
        // result is false.
        return dependencies.getTogglesRepository().expCatalogNewWidgetsCms() && !GoodsListingArgumentsKt.onlyViewMode(arguments);
    }
}
