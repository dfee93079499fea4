/*
 * Builds the banner-scrolling toggle from the raw feature string and marks it enabled whatever
 * that string holds.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class ToggleProviderLambda1(private val target: ToggleProvider) : Function0<Any?> {
    override fun invoke(): Toggle<String> {
        val exp = target.getFeatureValue("banner_scrolling_main")
        return Toggle("banner_scrolling_main", exp, "Настройка скролла баннеров на главной", enabled = true)
    }
}
