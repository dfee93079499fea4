/*
 * Defines the popup effects of the home screen as a sealed set: two singletons with no data, and
 * five final classes that carry a delivery mode, a popup, or both. Each carrying class writes out
 * equals, hashCode and toString over exactly its constructor fields. Two instances with the same
 * field values therefore compare equal and hash alike, the same behaviour a data class has.
 * Because the interface is sealed, every subtype is declared here, so a when over PopupEffect can
 * be exhaustive without an else branch.
 */
package com.torletor.platform.main.home.mvi.effects

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.entity.popup.Popup

internal sealed interface PopupEffect : HomeEffect {
    data object Dismiss : PopupEffect

    data object ClearShownModes : PopupEffect

    class Load(
        val mode: DeliveryType,
    ) : PopupEffect {
        /**
         * Identity is checked first as a shortcut. The is test then rejects any other effect type,
         * and since Load is final it matches only Load itself.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Load) return false

            if (mode != other.mode) return false

            return true
        }

        override fun hashCode(): Int {
            return mode.hashCode()
        }

        override fun toString(): String {
            return "Load(mode=$mode)"
        }
    }

    class Loaded(
        val popup: Popup,
        val mode: DeliveryType,
    ) : PopupEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Loaded) return false

            if (popup != other.popup) return false
            if (mode != other.mode) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the fields in declaration order with multiplier 31: a popup hash of 2 and a
            // mode hash of 5 give 31 * 2 + 5 = 67. The arithmetic wraps silently on Int overflow.
            var result = popup.hashCode()
            result = 31 * result + mode.hashCode()
            return result
        }

        override fun toString(): String {
            return "Loaded(popup=$popup, mode=$mode)"
        }
    }

    class PreloadImageAndTryShow(
        val popup: Popup,
    ) : PopupEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PreloadImageAndTryShow) return false

            if (popup != other.popup) return false

            return true
        }

        override fun hashCode(): Int {
            return popup.hashCode()
        }

        override fun toString(): String {
            return "PreloadImageAndTryShow(popup=$popup)"
        }
    }

    class ResetForMode(
        val mode: DeliveryType,
    ) : PopupEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ResetForMode) return false

            return mode == other.mode
        }

        override fun hashCode(): Int {
            return mode.hashCode()
        }

        override fun toString(): String {
            return "ResetForMode(mode=$mode)"
        }
    }

    class Show(
        val popup: Popup,
    ) : PopupEffect {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Show) return false

            if (popup != other.popup) return false

            return true
        }

        override fun hashCode(): Int {
            return popup.hashCode()
        }

        override fun toString(): String {
            return "Show(popup=$popup)"
        }
    }
}
