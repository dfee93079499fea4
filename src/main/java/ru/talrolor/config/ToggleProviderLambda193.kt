package ru.talrolor.config

import android.app.Application
import com.lansatec.core.feature.getComponent
import com.torletor.platform.catalog.CatalogApi
import com.torletor.platform.catalog.categories.GoodsCategoriesFragment
import ru.talrolor.config.model.Toggle

/**
 * Toggle for the "aqa_is_custom_qty_onboarding_enabled" flag used by autotests.
 */
internal fun ToggleProvider.aqa_is_custom_qty_onboarding_enabled(): Toggle<Boolean> = let { provider ->
    Toggle(
        key = "aqa_is_custom_qty_onboarding_enabled",
        value = provider.getFeatureValue("aqa_is_custom_qty_onboarding_enabled", true),
        description = "Тогл для автотестеров, для отключения показа онбординга ручного ввода",
        enabled = true,
    )
}

/** Resolves the goods categories component factory from the catalog feature component. */
internal fun provideGoodsCategoriesComponentFactory(fragment: GoodsCategoriesFragment) =
    (fragment.requireContext().applicationContext as Application)
        .getComponent(CatalogApi::class.java)
        .goodsCategoryComponentFactory
