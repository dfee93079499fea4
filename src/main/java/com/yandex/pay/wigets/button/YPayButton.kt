/*
 * A payment button view that reads its color scheme, corner radius and outline from XML
 * attributes, keeps its measured size within fixed bounds, and redraws itself whenever a setting,
 * attachment or size changes. Each of those paths ends in setState, which copies the four settings
 * into the configurator's shared lastState and then rebuilds the background, text colors, logo,
 * scale and width-dependent text from that state. The scale and width steps need the content
 * container to be laid out first, so onSizeChanged defers setState to the next pre-draw. On
 * detach, only the coroutine scope's children are cancelled.
 */
package com.yandex.pay.wigets.button

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnPreDraw
import com.icemobile.lenta.prod.R
import com.yandex.pay.widgets.button.R.styleable
import com.yandex.pay.widgets.button.databinding.YpayViewButtonPayBinding
import com.yandex.pay.wigets.button.design.drawable.YPayButtonBackgroundDrawable
import com.yandex.pay.wigets.button.design.extension.dpToPx
import com.yandex.pay.wigets.button.design.extension.getCompatDrawable
import com.yandex.pay.wigets.button.design.extension.isDarkMode
import com.yandex.pay.wigets.button.models.ContentWidthLevel
import com.yandex.pay.wigets.button.properties.YPayButtonColorScheme
import com.yandex.pay.wigets.button.properties.YPayButtonLocale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import java.util.Locale
import kotlin.math.roundToInt

public open class YPayButton @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the layout's views become children of this
     * FrameLayout; the configurator below wraps the same binding.
     */
    public val binding: YpayViewButtonPayBinding =
        YpayViewButtonPayBinding.inflate(LayoutInflater.from(ctx), this)
    /**
     * setState reads and writes only through this object, so a replacement's binding decides which
     * views get updated.
     */
    public var configurator: YPayAdaptiveViewConfigurator =
        YPayAdaptiveViewConfigurator(binding)

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings; the children of the scope
     * are cancelled on detach.
     */
    public val buttonScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Value that decide a color scheme of a button:light, dark or corresponding to a system theme:
     * (default value is [YPayButtonColorScheme.SYSTEM]).
     *
     * @see YPayButtonColorScheme
     */
    public open var buttonColorScheme: YPayButtonColorScheme = run {
        // Each attribute is read from its own TypedArray, which is recycled in the finally block
        // even if the read throws.
        val attributes = context.obtainStyledAttributes(attrs, styleable.YPayButton, 0, 0)
        // index of the color scheme attribute
        val schemeIndex = try {
            // A missing attribute falls back to 0, the first declared color scheme entry.
            attributes.getInt(1, 0)
        } finally {
            attributes.recycle()
        }
        // The raw int is used as an ordinal; an index past the last entry throws
        // IllegalArgumentException during construction.
        YPayButtonColorScheme.entries.getOrNull(schemeIndex)
            ?: throw IllegalArgumentException("Unsupported color scheme: $schemeIndex")
    }
        set(value) {
            // setState runs only on a real change, so assigning the current value does not rebuild
            // the drawables.
            if (field != value) {
                field = value
                setState()
            }
        }

    /**
     * Button corner radius value
     * (default value is [R.dimen.ypay_default_corner_radius]).
     */
    public var cornerRadius: Float = run {
        val attributes = context.obtainStyledAttributes(attrs, styleable.YPayButton, 0, 0)
        // The dimension resource is the fallback when attribute 2 is not set; both values are in
        // pixels.
        val defaultRadius = resources.getDimension(R.dimen.ypay_default_corner_radius)
        // index of the corner radius attribute
        try {
            attributes.getDimension(2, defaultRadius)
        } finally {
            attributes.recycle()
        }
    }
        set(value) {
            // Same change check as the other setters, written as an early return.
            if (field == value) return
            field = value
            setState()
        }

    /**
     * Value that decide if a button will have a border or not
     * (default value is `true`).
     */
    public var hasOutlineBorder: Boolean = run {
        val attributes = context.obtainStyledAttributes(attrs, styleable.YPayButton, 0, 0)
        // index of the outline attribute
        try {
            // The outline defaults to true when the attribute is absent; it only affects light
            // schemes, because setState picks the dark layers regardless of it.
            attributes.getBoolean(3, true)
        } finally {
            attributes.recycle()
        }
    }
        set(value) {
            if (field != value) {
                field = value
                setState()
            }
        }

    /**
     * Button locale:
     * en or ru (default value is the system locale).
     */
    public var locale: YPayButtonLocale = YPayButtonLocale.SYSTEM
        set(value) {
            // The locale is not read from XML; it starts as SYSTEM and changes only through this
            // setter.
            if (field != value) {
                field = value
                setState()
            }
        }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Builds the full state on attach, so a button attached without a later size change still
        // gets its background, colors and logo.
        setState()
    }

    final override fun onDetachedFromWindow() {
        // Cancels only the scope's children; the SupervisorJob itself stays active, so coroutines
        // launched after a later reattach still run.
        buttonScope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is clamped to MIN_HEIGHT..MAX_HEIGHT and width is raised to at least MIN_WIDTH,
        // keeping the parent's mode; for example, a 120dp height becomes 100dp and a 30dp height
        // becomes 45dp.
        var bitsMeasureSpec = heightMeasureSpec

        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (height > MAX_HEIGHT) {
            bitsMeasureSpec = MeasureSpec.makeMeasureSpec(
                MAX_HEIGHT,
                MeasureSpec.getMode(heightMeasureSpec)
            )
        } else if (height < MIN_HEIGHT) {
            // The log is posted to the view's message queue instead of being written during the
            // measure pass; it repeats on every measure that arrives with a short size.
            post { Log.e("YandexPayButton", INCORRECT_MIN_HEIGHT) }
            bitsMeasureSpec = MeasureSpec.makeMeasureSpec(
                MIN_HEIGHT,
                MeasureSpec.getMode(heightMeasureSpec)
            )
        }

        val width = MeasureSpec.getSize(widthMeasureSpec)
        // There is no upper width clamp; wide buttons are handled by the width levels in setState.
        val bitsWidthMeasureSpec = if (width < MIN_WIDTH) {
            post { Log.e("YandexPayButton", INCORRECT_MIN_WIDTH) }
            MeasureSpec.makeMeasureSpec(
                MIN_WIDTH,
                MeasureSpec.getMode(widthMeasureSpec)
            )
        } else {
            widthMeasureSpec
        }

        super.onMeasure(bitsWidthMeasureSpec, bitsMeasureSpec)
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Deferred to the next pre-draw so the content container has its new width and height,
        // which the scale and width-level branches of setState check against 0.
        doOnPreDraw { _ ->
            setState()
        }
    }

    private fun setState() {
        val hostConfiguration: YPayButtonState.HostConfiguration =
            YPayButtonState.HostConfiguration(
                colorScheme = buttonColorScheme,
                cornerRadius = cornerRadius,
                hasOutline = hasOutlineBorder,
                locale = locale
            )

        // Only hostConfiguration of the configurator's shared lastState is replaced here, and the
        // code below reads it back from there.
        configurator.lastState.hostConfiguration = hostConfiguration

        // Background: gradient layers rounded to the configured radius, wrapped in a ripple
        val currentConfiguration = configurator.lastState.hostConfiguration
        val darkScheme = configurator.isDarkScheme(currentConfiguration.colorScheme)
        val hasOutline = currentConfiguration.hasOutline
        val configuratorContext = configurator.context
        val backgroundDrawable = YPayButtonBackgroundDrawable(emptyArray<Drawable>())
        // Dark schemes always use three layered gradients whatever hasOutline is; light schemes
        // use a single layer, either the outline variant or the plain one.
        val gradientLayers = when {
            darkScheme -> listOf(
                R.drawable.ypay_gradient_pay_button_dark_purple,
                R.drawable.ypay_gradient_pay_button_dark_pink,
                R.drawable.ypay_gradient_pay_button_dark_orange
            )
            hasOutline -> listOf(R.drawable.ypay_gradient_pay_button_light_orange_outline)
            else -> listOf(R.drawable.ypay_gradient_pay_button_light_orange)
        }
        gradientLayers.forEach { layerRes ->
            backgroundDrawable.addLayer(configuratorContext.getCompatDrawable(layerRes))
        }
        val layerCornerRadius = currentConfiguration.cornerRadius
        backgroundDrawable.mutate()
        // Each layer that is a GradientDrawable gets the configured radius; other layer types keep
        // their own shape.
        for (index in 0 until backgroundDrawable.numberOfLayers) {
            (backgroundDrawable.getDrawable(index) as? GradientDrawable)?.setCornerRadius(layerCornerRadius)
        }
        val edgeEffectColor = ColorStateList.valueOf(
            ResourcesCompat.getColor(
                configurator.context.resources,
                R.color.ypay_payment_button_edge_effect,
                configurator.context.theme
            )
        )
        // The layered background becomes the ripple's content with no mask, and the ripple uses
        // the edge-effect color.
        configurator.binding.rootView.background = RippleDrawable(edgeEffectColor, backgroundDrawable, null)

        // Content: text colors, logo, scaling and width level
        val state = configurator.lastState
        val loadingAnimator = configurator.loadingAnimator
        val viewBinding = configurator.binding
        val textTitle = viewBinding.textTitle
        val containerContent = viewBinding.containerContent

        // The title gets ypay_default_0 when the button scheme and the system dark mode differ,
        // and ypay_default_900 when they match; for example, a DARK button on a light system uses
        // ypay_default_0.
        val titleColorRes = if (configurator.isDarkScheme(state.hostConfiguration.colorScheme)) {
            if (!configurator.context.resources.isDarkMode()) R.color.ypay_default_0 else R.color.ypay_default_900
        } else {
            if (configurator.context.resources.isDarkMode()) R.color.ypay_default_0 else R.color.ypay_default_900
        }
        textTitle.setTextColor(configurator.context.getColor(titleColorRes))

        val textSubtitle = viewBinding.textSubtitle
        // The subtitle uses the opposite pairing: ypay_default_600 when the button scheme and
        // system mode match, ypay_default_200 when they differ.
        val subtitleColorRes = if (configurator.isDarkScheme(state.hostConfiguration.colorScheme)) {
            if (configurator.context.resources.isDarkMode()) R.color.ypay_default_600 else R.color.ypay_default_200
        } else {
            if (!configurator.context.resources.isDarkMode()) R.color.ypay_default_600 else R.color.ypay_default_200
        }
        textSubtitle.setTextColor(configurator.context.getColor(subtitleColorRes))

        val logoConfiguration = state.hostConfiguration
        val languageCode = when (logoConfiguration.locale) {
            YPayButtonLocale.RU -> "ru"
            YPayButtonLocale.EN -> "en"
            // SYSTEM uses the device language code, so any language other than ru or en misses the
            // map.
            YPayButtonLocale.SYSTEM -> Locale.getDefault().language
        }
        // Keys are (language, dark scheme) pairs. On a miss, the English logo is chosen by the
        // system dark mode rather than the button scheme; for example, a DARK button with language
        // de on a light system shows the light-theme English logo.
        val logoRes = configurator.logoPayImageResMap[
            languageCode to configurator.isDarkScheme(logoConfiguration.colorScheme)
        ] ?: if (configurator.context.resources.isDarkMode()) {
            R.drawable.ypay_ic_logo_dark_theme_en
        } else {
            R.drawable.ypay_ic_logo_light_theme_en
        }
        viewBinding.imageLogo.setImageDrawable(configurator.context.getCompatDrawable(logoRes))

        // Before layout the container height is 0 and the scale stays 1. Otherwise the factor is
        // root height divided by 52dp: at 39dp it is 0.75, so the subtitle is hidden and the
        // container is scaled to 0.85.
        val scale = if (containerContent.height != 0) {
            var factor = viewBinding.rootView.height.toFloat() / YPayAdaptiveViewConfigurator.AVERAGE_SCALING_HEIGHT
            if (factor <= 0.75f) {
                viewBinding.textSubtitle.visibility = View.GONE
                factor += 0.1f
            }
            // Above 1.3 the container's scale is left as it was, but the factor is still returned
            // and widens the width thresholds below; for example, a 78dp height gives 1.5.
            if (factor <= 1.3f) {
                containerContent.scaleX = factor
                containerContent.scaleY = factor
            }
            factor
        } else {
            1f
        }

        // Width levels are chosen only once the container has been laid out with a non-zero width.
        if (containerContent.width != 0) {
            val maxWidth = (MAX_WIDTH * scale).toInt()
            val mediumWidth = (MEDIUM_WIDTH * scale).toInt()
            val width = viewBinding.rootView.width
            // The ranges share their end points, so the first match wins: at scale 1, a width of
            // exactly 220dp is MAX and exactly 160dp is MEDIUM; negative widths fall to MIN.
            val level = when (width) {
                in maxWidth..Int.MAX_VALUE -> {
                    // The float overload of setTextSize takes scaled pixels (sp); the MIN level
                    // leaves the text sizes unchanged.
                    textTitle.setTextSize(18f)
                    textSubtitle.setTextSize(14f)
                    ContentWidthLevel.MAX
                }
                in mediumWidth..maxWidth -> {
                    textTitle.setTextSize(16f)
                    textSubtitle.setTextSize(12f)
                    ContentWidthLevel.MEDIUM
                }
                in 0..mediumWidth -> ContentWidthLevel.MIN
                else -> ContentWidthLevel.MIN
            }

            // The level's optional string resource decides whether a title is shown at all.
            val cashbackAndSplitTitle = level.cashbackAndSplitTitle
            viewBinding.containerData.visibility = View.VISIBLE
            viewBinding.progressLoading.visibility = View.INVISIBLE
            viewBinding.textErrorMessage.visibility = View.INVISIBLE
            // Every call that reaches this point shows the content, hides the loading and error
            // views, and stops the rotation animator.
            loadingAnimator.cancel()
            // The subtitle is hidden here regardless of the scale step above; only the title can
            // be made visible again.
            viewBinding.textSubtitle.visibility = View.GONE
            if (cashbackAndSplitTitle != null) {
                viewBinding.textTitle.text = configurator.context.getString(cashbackAndSplitTitle)
                viewBinding.textTitle.visibility = View.VISIBLE
                return
            }
            viewBinding.textTitle.visibility = View.GONE
        }
    }

    private companion object {
        /**
         * These pixel values are computed once, when the companion is initialised.
         */
        val MAX_HEIGHT = 100.dpToPx
        val MIN_HEIGHT = 45.dpToPx

        val MAX_WIDTH = 220.dpToPx
        val MEDIUM_WIDTH = 160.dpToPx
        val MIN_WIDTH = 100.dpToPx

        /**
         * The pixel minimum is divided by the system display density and rounded back to whole dp
         * for the message.
         */
        val INCORRECT_MIN_HEIGHT =
            "YPayButton has incorrect height. Min height must be " +
                "${(MIN_HEIGHT.toFloat() / Resources.getSystem().displayMetrics.density).roundToInt()} dp"

        val INCORRECT_MIN_WIDTH =
            "YPayButton has incorrect width. Min width must be " +
                "${(MIN_WIDTH.toFloat() / Resources.getSystem().displayMetrics.density).roundToInt()} dp"
    }
}
