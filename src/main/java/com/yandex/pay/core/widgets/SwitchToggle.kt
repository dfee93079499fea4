/*
 * Styles a SwitchCompat with fixed thumb and track drawables, a minimum width from resources, no
 * padding or background, and tints that follow the checked and enabled states. All setup runs once
 * in the init block. Each tint list is built by createColorStateList from four SwitchColorState
 * entries, one for each pairing of checked and enabled.
 */
package com.yandex.pay.core.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import com.icemobile.lenta.prod.R

public class SwitchToggle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {

    init {
        setThumbResource(R.drawable.ypay_bg_switch_thumb)
        setTrackResource(R.drawable.ypay_bg_switch_track)
        setEnforceSwitchWidth(false)
        thumbTextPadding = 0
        switchPadding = 0
        background = null
        setSwitchMinWidth(resources.getDimensionPixelSize(R.dimen.ypay_switch_toggle_width))
        // The four entries cover every checked/enabled pair and never overlap, so their order
        // cannot change which color wins. A negated attribute means that state must be absent; for
        // example, a checked but disabled switch matches only the second entry.
        setTrackTintList(
            createColorStateList(
                SwitchColorState(
                    R.color.ypay_control_active_dark,
                    android.R.attr.state_checked,
                    android.R.attr.state_enabled
                ),
                SwitchColorState(
                    R.color.ypay_control_active_dark_disabled,
                    android.R.attr.state_checked,
                    -android.R.attr.state_enabled
                ),
                SwitchColorState(
                    R.color.ypay_control_default,
                    -android.R.attr.state_checked,
                    android.R.attr.state_enabled
                ),
                SwitchColorState(
                    R.color.ypay_control_default_disabled,
                    -android.R.attr.state_checked,
                    -android.R.attr.state_enabled
                )
            )
        )
        // The thumb color depends only on enabled: the default handle color when enabled, the
        // disabled one when not, whether checked or not.
        setThumbTintList(
            createColorStateList(
                SwitchColorState(
                    R.color.ypay_control_handle_default,
                    android.R.attr.state_checked,
                    android.R.attr.state_enabled
                ),
                SwitchColorState(
                    R.color.ypay_control_handle_disabled,
                    android.R.attr.state_checked,
                    -android.R.attr.state_enabled
                ),
                SwitchColorState(
                    R.color.ypay_control_handle_default,
                    -android.R.attr.state_checked,
                    android.R.attr.state_enabled
                ),
                SwitchColorState(
                    R.color.ypay_control_handle_disabled,
                    -android.R.attr.state_checked,
                    -android.R.attr.state_enabled
                )
            )
        )
    }

    /**
     * Fills the two parallel arrays ColorStateList expects. Entry i of the spec array holds the
     * checked and enabled attributes of colorStates[i], and entry i of the color array holds its
     * color. Colors are resolved against the theme once, when the switch is built.
     */
    private fun createColorStateList(
        vararg colorStates: SwitchColorState
    ): ColorStateList {
        return ColorStateList(
            Array(colorStates.size) { index ->
                intArrayOf(
                    colorStates[index].checkedAttributeState,
                    colorStates[index].enableAttributeState
                )
            },
            IntArray(colorStates.size) { index ->
                resources.getColor(colorStates[index].colorRes, context.theme)
            }
        )
    }

    /**
     * One tint entry: a color resource plus a checked and an enabled attribute, each given as
     * positive (required) or negated (must be absent).
     */
    private inner class SwitchColorState(
        val colorRes: Int,
        val checkedAttributeState: Int,
        val enableAttributeState: Int
    )

}
