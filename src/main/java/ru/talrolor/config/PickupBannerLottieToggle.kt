/*
 * Builds the exp_main_pickup_banner_lottie experiment Toggle from the raw value mapped through
 * ExpValues.map, with options from ExpValues.list() and the last argument from isEnabled. Its
 * description points to main_page_banner_lottie_ids and main_page_banner_lottie for the media.
 */
package ru.talrolor.config

import ru.talrolor.config.model.Toggle

class PickupBannerLottieToggle(
    private val provider: ToggleProvider
) : () -> Toggle<ExpValues> {
    override fun invoke(): Toggle<ExpValues> {
        val expValue = ExpValues.map(provider.getFeatureValue("exp_main_pickup_banner_lottie"))
        return Toggle(
            "exp_main_pickup_banner_lottie",
            expValue,
            "AB анимированные баннеры на главной: default/control - статичный, test — медиа: id в main_page_banner_lottie_ids и/или объекты в main_page_banner_lottie",
            ExpValues.list(),
            expValue.isEnabled
        )
    }
}
