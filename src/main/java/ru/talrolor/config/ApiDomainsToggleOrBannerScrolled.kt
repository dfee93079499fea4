/*
 * Builds one of two unrelated results, chosen by kind. Kind 0 wraps the api_domains feature value
 * from a ToggleProvider target in a Toggle. Any other kind sends BannerScrolled to an effect
 * consumer.
 */
package ru.talrolor.config

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import ru.talrolor.config.model.Toggle

class ApiDomainsToggleOrBannerScrolled(
    private val target: Any,
    private val kind: Int,
) : () -> Any {
    /**
     * The target is cast only inside invoke, so a target that does not match kind fails with
     * ClassCastException when this runs, not at construction.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            val value = (target as ToggleProvider).getFeatureValue("api_domains")
            Toggle(
                "api_domains",
                value,
                "Динамические домены (Production). JSON: monolit, api_gateway, growthbook, snowplow, apm, sentry_dsn, websocket, frontend_features_cdn. Применение со следующего cold start.",
                emptyList<String>(),
                true
            )
        }
        else -> (target as (GoodsCategoriesEffect) -> Unit)
            .invoke(GoodsCategoriesEffect.Banner.BannerScrolled).let { }
    }
}
