package com.torletor.platform.main.home.mvi.effects

/**
 * Snackbar effects; as HomeEffect subtypes they travel through the home effect flow.
 */
sealed interface SnackbarEffect : HomeEffect {

    /**
     * Показ информационного снекбара
     *
     * @property description текст, который будет отображен в снекбаре
     */
    data class SnackbarInfoShow(val description: String) : SnackbarEffect
}
