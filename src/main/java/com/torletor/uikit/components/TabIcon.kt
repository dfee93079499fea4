/*
 * Describes a tab icon in one of three forms: two drawable resource ids, two ids plus one url, or
 * two ids plus separate urls for the active and inactive states. Each form is a plain class with
 * hand-written equals, hashCode and toString over every field. So two icons built from the same
 * values are equal and hash alike.
 */
package com.torletor.uikit.components

import androidx.annotation.DrawableRes

sealed class TabIcon {
    class DrawableIcon(
        @DrawableRes val iconResIdActive: Int,
        @DrawableRes val iconResIdNotActive: Int,
    ) : TabIcon() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass means icons of different forms are never equal, even when their
            // resource ids match.
            if (javaClass != other?.javaClass) return false

            other as DrawableIcon

            if (iconResIdActive != other.iconResIdActive) return false
            if (iconResIdNotActive != other.iconResIdNotActive) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the fields with the factor 31, so for ids 1 and 2 the result is 31 * 1 + 2
            // = 33.
            var result = iconResIdActive
            result = 31 * result + iconResIdNotActive
            return result
        }

        override fun toString(): String =
            "DrawableIcon(iconResIdActive=$iconResIdActive, iconResIdNotActive=$iconResIdNotActive)"
    }

    class UrlIcon(
        val iconResIdActive: Int,
        val iconResIdNotActive: Int,
        val url: String
    ) : TabIcon() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as UrlIcon

            if (iconResIdActive != other.iconResIdActive) return false
            if (iconResIdNotActive != other.iconResIdNotActive) return false
            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            var result = iconResIdActive
            result = 31 * result + iconResIdNotActive
            // The url hash is folded onto the id hash, so ids 1 and 2 give 33 * 31 +
            // url.hashCode().
            result = 31 * result + url.hashCode()
            return result
        }

        override fun toString(): String =
            "UrlIcon(iconResIdActive=$iconResIdActive, iconResIdNotActive=$iconResIdNotActive, url=$url)"
    }

    class FullUrlIcon(
        val iconResIdActive: Int,
        val iconResIdNotActive: Int,
        val urlActive: String,
        val urlNotActive: String
    ) : TabIcon() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as FullUrlIcon

            if (iconResIdActive != other.iconResIdActive) return false
            if (iconResIdNotActive != other.iconResIdNotActive) return false
            if (urlActive != other.urlActive) return false
            // Both urls must match, so swapping the active and inactive urls gives a different
            // icon.
            if (urlNotActive != other.urlNotActive) return false

            return true
        }

        override fun hashCode(): Int {
            var result = iconResIdActive
            result = 31 * result + iconResIdNotActive
            result = 31 * result + urlActive.hashCode()
            result = 31 * result + urlNotActive.hashCode()
            return result
        }

        override fun toString(): String =
            "FullUrlIcon(iconResIdActive=$iconResIdActive, iconResIdNotActive=$iconResIdNotActive, " +
                "urlActive=$urlActive, urlNotActive=$urlNotActive)"
    }
}
