/*
 * Pairs the string resource ids for a shortcut's short and long labels.
 */
package ru.talrolor.shortcuts

import androidx.annotation.StringRes

internal data class LoyaltyCardShortcutLabels(
    @StringRes val shortLabelRes: Int,
    @StringRes val longLabelRes: Int,
)
