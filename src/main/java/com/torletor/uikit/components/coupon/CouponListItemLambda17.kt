/*
 * Holds every argument of one CouponListItem call and repeats that exact call whenever invoked
 * with a composer. This lets the item be composed again with unchanged inputs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.coupon

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.painter.Painter

internal class CouponListItemLambda17(
    private val backgroundColor: Long,
    private val accentColor: Long,
    private val title: String,
    private val imageResId: Int?,
    private val placeholder: Painter,
    private val imageUrl: String,
    private val subtitle: String,
    private val labels: List<CouponLabelViewState>,
    private val buttonText: String,
    private val enabled: Boolean,
    private val flag: Boolean,
    private val onClick: () -> Unit,
    private val onDetailsClick: () -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, _changed: Int) {
        // The first flags value gets its lowest bit set before updateChangedFlags. The second
        // passes through updateChangedFlags as captured. The last flags value is forwarded raw.
        CouponListItem(
            backgroundColor,
            accentColor,
            title,
            imageResId,
            placeholder,
            imageUrl,
            subtitle,
            labels,
            buttonText,
            enabled,
            flag,
            onClick,
            onDetailsClick,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            flags
        )
    }
}
