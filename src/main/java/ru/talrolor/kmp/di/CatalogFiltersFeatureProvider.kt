/*
 * Supplies a CatalogFiltersFeature by calling openCatalogFiltersFeature on the held AppFeatures
 * each time it is invoked.
 */
package ru.talrolor.kmp.di

import com.torletor.kmp.catalog.filters.CatalogFiltersFeature
import com.torletor.kmp.root.app.AppFeatures

/**
 * Создаёт [CatalogFiltersFeature] через [AppFeatures.openCatalogFiltersFeature] при каждом вызове.
 */
internal class CatalogFiltersFeatureProvider(
    private val features: AppFeatures,
) : () -> CatalogFiltersFeature {
    override fun invoke(): CatalogFiltersFeature = features.openCatalogFiltersFeature()
}
