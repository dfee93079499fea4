package com.torletor.platform.cms.constructor.core.android

import com.torletor.uikit.components.Snackbars

/**
 * Данные снекбара CMS: текст и иконка.
 */
internal class CmsSnackbarData(
    val text: String,
    val icon: Snackbars.BodyStart.Icon,
) {
    /**
     * Equality uses only text and icon, the fields the hash mixes, so equal objects hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CmsSnackbarData) return false
        return text == other.text && icon == other.icon
    }

    // titleResId и testTag всегда null и входят в хэш как 0
    override fun hashCode(): Int = (icon.hashCode() + text.hashCode() * 961) * 31

    override fun toString(): String =
        "CmsSnackbarData(text=$text, titleResId=null, icon=$icon, testTag=null)"
}
