/*
 * Keeps the button's shared state, along with the lookup tables and animator that the button view
 * uses when it redraws. YPayButton replaces the hostConfiguration inside lastState on each redraw
 * and then reads it back. It picks logos from the pay logo map by language code and dark flag, and
 * it cancels the loading animator when content is shown.
 */
package com.yandex.pay.wigets.button

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.LinearInterpolator
import com.icemobile.lenta.prod.R
import com.yandex.pay.widgets.button.databinding.YpayViewButtonPayBinding
import com.yandex.pay.wigets.button.design.extension.dpToPx
import com.yandex.pay.wigets.button.design.extension.isDarkMode
import com.yandex.pay.wigets.button.properties.YPayButtonColorScheme
import com.yandex.pay.wigets.button.properties.YPayButtonLocale
import com.yandex.pay.wigets.button.properties.YPayButtonPersonalization

/**
 * Holds the current state of a button and the resources used to render it
 */
public class YPayAdaptiveViewConfigurator(
    public val binding: YpayViewButtonPayBinding
) {
    /**
     * Volatile makes a newly assigned state reference visible across threads; the setter is
     * private, so outside code changes the state only through its properties.
     */
    @Volatile
    var lastState: YPayButtonState = YPayButtonState().apply {
        // These defaults stand until the button's first setState replaces hostConfiguration.
        personalizationConfig = YPayButtonPersonalization()
        hostConfiguration = YPayButtonState.HostConfiguration(
            colorScheme = YPayButtonColorScheme.SYSTEM,
            cornerRadius = 0f,
            hasOutline = true,
            locale = YPayButtonLocale.SYSTEM
        )
    }
        private set

    val context: Context get() = binding.rootView.context

    /**
     * The infix to is left-associative, so each entry is (language to isDark) to drawable; for
     * example, the key "en" to true gives the dark-theme English logo.
     */
    val logoPayImageResMap: Map<Pair<String, Boolean>, Int> = mapOf(
        "ru" to false to R.drawable.ypay_ic_logo_light_theme_ru,
        "en" to false to R.drawable.ypay_ic_logo_light_theme_en,
        "ru" to true to R.drawable.ypay_ic_logo_dark_theme_ru,
        "en" to true to R.drawable.ypay_ic_logo_dark_theme_en
    )

    private val logoSplitImageResMap = mapOf(
        "ru" to false to R.drawable.ypay_ic_split_logo_light_theme_ru,
        "en" to false to R.drawable.ypay_ic_split_logo_light_theme_en,
        "ru" to true to R.drawable.ypay_ic_split_logo_dark_theme_ru,
        "en" to true to R.drawable.ypay_ic_split_logo_dark_theme_en
    )

    /**
     * Spins the progress view one full turn per second, linearly and without end; it is not
     * started here, and YPayButton cancels it whenever content is shown.
     */
    val loadingAnimator: ObjectAnimator =
        ObjectAnimator.ofFloat(binding.progressLoading, "rotation", 0f, 360f)
            .apply {
                repeatCount = ValueAnimator.INFINITE
                duration = 1000L
                interpolator = LinearInterpolator()
            }

    /**
     * SYSTEM follows the night mode of the current resources; LIGHT and DARK are fixed regardless
     * of the system.
     */
    fun isDarkScheme(colorScheme: YPayButtonColorScheme): Boolean =
        when (colorScheme) {
            YPayButtonColorScheme.SYSTEM -> context.resources.isDarkMode()
            YPayButtonColorScheme.LIGHT -> false
            YPayButtonColorScheme.DARK -> true
        }

    companion object {
        /**
         * This is 52dp in pixels; YPayButton divides the view height by it to get its content
         * scale factor.
         */
        val AVERAGE_SCALING_HEIGHT = 52.dpToPx
    }
}
