/*
 * Builds the toggle for exp_main_page_goods_waterfall from the ExpValues mapping of its feature
 * value, and resolves a Router from an injected Provider.
 */
package ru.talrolor.config

import com.torletor.platform.navigation.Router
import javax.inject.Provider
import ru.talrolor.config.model.Toggle

/** Toggle for the "exp_main_page_goods_waterfall" experiment. */
internal fun ToggleProvider.exp_main_page_goods_waterfall(): Toggle<ExpValues> = let { provider ->
    val expValues = ExpValues.map(provider.getFeatureValue("exp_main_page_goods_waterfall"))
    // Enabled follows isEnabled of the mapped value, and every ExpValues entry is offered as a
    // selectable value.
    Toggle(
        key = "exp_main_page_goods_waterfall",
        value = expValues,
        description = "Лента рекомендаций в структуре Главного экрана",
        availableValues = ExpValues.list(),
        enabled = expValues.isEnabled,
    )
}

/** Resolves the router from its provider. */
internal fun provideRouter(routerProvider: Provider<Router>): Router = routerProvider.get()
