/*
 * Holds a show or hide request as the counter's sign: 1 means show, -1 means hide and 0 means no
 * request yet.
 */
package com.torletor.uikit.components

/**
 * Состояние видимости для шторки
 * [counter] счетчик изменений состояния
 */
data class BottomSheetVisibilityState(
    val counter: Int = 0
) {
     fun update(show: Boolean): BottomSheetVisibilityState {
        return if (show) {
            updateToShow()
        } else {
            updateToHide()
        }
    }

    fun updateToShow(): BottomSheetVisibilityState {
        // Returning this when the direction already matches keeps the state equal, so effects
        // keyed on it do not restart; for example, 1 stays 1, while 0 or -1 becomes 1.
        return if (counter >= 1) {
            this
        } else {
            BottomSheetVisibilityState(1)
        }
    }

    fun updateToHide(): BottomSheetVisibilityState {
        return if (counter <= -1) {
            this
        } else {
            BottomSheetVisibilityState(-1)
        }
    }

    fun isVisible(): Boolean {
        return counter > 0
    }

    fun shouldShow(): Boolean {
        return counter > 0
    }
}
