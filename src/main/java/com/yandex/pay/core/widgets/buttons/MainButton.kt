/*
 * Shows a rounded button whose whole look comes from assigning the state property. Its setter
 * applies text colors, background, enabled and clickable flags, a shimmer foreground while
 * loading, and which of two child views is visible for the size. The init block reads size,
 * inverse colors and title from layout attributes, merges them into the default state and assigns
 * the result, which runs the setter once. It then clips the view to the rounded outline from
 * MainButtonOutlineProvider.
 */
package com.yandex.pay.core.widgets.buttons

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.icemobile.lenta.prod.R
import com.yandex.pay.core.design.R.styleable
import com.yandex.pay.core.widgets.databinding.YpayViewMainButtonBinding

public class MainButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Inflated with this view as parent; it is declared before init because the state setter
     * writes to its children.
     */
    private val binding: YpayViewMainButtonBinding =
        YpayViewMainButtonBinding
            .inflate(LayoutInflater.from(context), this)

    @Volatile
    public var state: MainButtonStateView = MainButtonStateView.DEFAULT_STATE
        set(state) {
            field = state

            // Each branch sets only part of the look: DISABLED keeps the previous background, and
            // LOADING keeps the previous background, isEnabled and subtext color.
            when (state.buttonState) {
                MainButtonStateView.ButtonState.ENABLED -> {
                    // this.state is already the new value here, because field was assigned first.
                    binding.ypayTitleText.setTextColor(
                        context.getColor(
                            if (this.state.isInverseColors) R.color.ypay_text_primary
                            else R.color.ypay_text_primary_inverted
                        )
                    )
                    binding.ypayTitleSubtext.setTextColor(context.getColor(R.color.ypay_text_secondary_inverted))

                    background = resources.getDrawable(
                        if (this.state.isInverseColors) {
                            R.drawable.ypay_box_bg_main_button_inverted
                        } else {
                            R.drawable
                                .ypay_box_bg_main_button
                        }, context.theme
                    )
                    isEnabled = true
                    isClickable = true
                    // Clearing the foreground removes any shimmer left by an earlier LOADING
                    // state.
                    foreground = null
                }
                MainButtonStateView.ButtonState.DISABLED -> {
                    binding.ypayTitleText.setTextColor(context.getColor(R.color.ypay_text_quaternary))
                    binding.ypayTitleSubtext.setTextColor(context.getColor(R.color.ypay_text_quaternary))

                    isEnabled = false
                    isClickable = false
                    foreground = null
                }
                MainButtonStateView.ButtonState.LOADING -> {
                    binding.ypayTitleText.setTextColor(
                        context.getColor(
                            if (this.state.isInverseColors) R.color.ypay_text_tertiary
                            else R.color.ypay_text_tertiary_inverted
                        )
                    )

                    isClickable = false
                    // A new shimmer is created and started on every assignment of a LOADING state;
                    // if create returns null, the foreground is simply cleared.
                    val shimmer =
                        AnimatedVectorDrawableCompat.create(context, R.drawable.ypay_bg_button_shimmer)
                    foreground = shimmer
                    shimmer?.start()
                }
            }
            // DEFAULT shows the title container and hides the icon; SMALL does the reverse.
            when (state.size) {
                MainButtonStateView.Size.DEFAULT -> {
                    binding.ypayContainerMainbutton.visibility = VISIBLE
                    binding.icon.visibility = GONE
                }
                MainButtonStateView.Size.SMALL -> {
                    binding.ypayContainerMainbutton.visibility = GONE
                    binding.icon.visibility = VISIBLE
                }
            }
            binding.ypayTitleText.text = state.titleText
            // The subtext is hidden after every assignment, whatever the state.
            binding.ypayTitleSubtext.visibility = GONE
        }

    init {
        // Set before the first state assignment; the setter replaces it only if the resulting
        // state is ENABLED.
        background = resources.getDrawable(R.drawable.ypay_box_bg_main_button, context.theme)
        // Reads the same styled attributes three times, and each TypedArray is recycled in
        // finally, so it is released even when reading throws.
        state = state.copy(
            size = context.obtainStyledAttributes(attrs, styleable.MainButton, 0, 0)
                .run {
                    try {
                        // sizeType is an index into Size.values() in declaration order, with 0 as
                        // the default. Any index outside the enum makes construction fail with
                        // IllegalArgumentException.
                        val type = getInt(styleable.MainButton_sizeType, 0)
                        MainButtonStateView.Size.values()
                            .getOrNull(type)
                            ?: throw IllegalArgumentException("Unsupported size: $type")
                    } finally {
                        this.recycle()
                    }
                },
            isInverseColors =
            context.obtainStyledAttributes(attrs, styleable.MainButton, 0, 0)
                .run {
                    try {
                        getBoolean(styleable.MainButton_isInverseColors, false)
                    } finally {
                        this.recycle()
                    }
                },
            titleText = context.obtainStyledAttributes(attrs, styleable.MainButton, 0, 0)
                .run {
                    try {
                        // A missing title becomes an empty string.
                        getString(styleable.MainButton_titleText) ?: ""
                    } finally {
                        this.recycle()
                    }
                }
        )
        // Clips to the outline below, so the background, children and shimmer foreground all get
        // rounded corners.
        clipToOutline = true
        outlineProvider = MainButtonOutlineProvider()
    }

    private inner class MainButtonOutlineProvider : ViewOutlineProvider() {
        /**
         * Read once, in pixels, when the provider is created.
         */
        private val cornerRadius = context.resources.getDimensionPixelSize(
            R.dimen.ypay_button_corner_radius
        )

        override fun getOutline(view: View, outline: Outline) {
            // Built from the view's current size on each request, so the rounded rectangle follows
            // size changes.
            outline.setRoundRect(0, 0, view.width, view.height, cornerRadius.toFloat())
        }
    }

}
