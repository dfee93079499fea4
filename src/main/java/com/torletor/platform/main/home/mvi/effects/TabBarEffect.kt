package com.torletor.platform.main.home.mvi.effects

/**
 * Tab bar commands; ActionBarNavigationMiddleware maps show and hide to router action bar
 * commands.
 */
sealed interface TabBarEffect : HomeEffect {

    /**
     * Команда на изменение отсечки [TabBar]
     *
     * @property visible видимость отсечки
     */
    data class ChangeTabBarElevationVisibility(val visible: Boolean) : TabBarEffect

    /**
     * Команда на показ [TabBar]
     */
    data object ShowTabBar : TabBarEffect

    /**
     * Команда на скрытие [TabBar]
     */
    data object HideTabBar : TabBarEffect
}
