package com.torletor.platform.startpage.startpage.mappers

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

/**
 * Интерфейс кнопки для нижней навигационной панели
 * @see com.torletor.platform.startpage.startpage.NavigationButtonsViewState
 */
sealed class NavigationButton(
    open val onClickEffect: List<StartPageEffect>,
) {

    /**
     * Кнопка для основной навигационной панели
     *
     * @param icon - id ресурса с иконкой (drawable)
     * @param title - id ресурса со строкой (string)
     * @param onClickEffect - последовательность эффектов (действий), выполняющихся при нажатии на кнопку
     * В данном списке можно указывать:
     * - эффект навигации ([StartPageEffect.TryToNavigate]) например при переходе на страницу Профиля
     * - эффект аналитики ([StartPageEffect.Analytic]) например при переходе на страницу Профиля
     * - аналитическое событие [ProfileButtonTap] в эффекте [StartPageEffect.Analytic]
     * - эффект навигации ([StartPageEffect.Navigation]) например при переходе на страницу Авторизации
     * @param testTag - тестовый тэг
     */
    data class SimpleNavigationButton(
        @DrawableRes val icon: Int,
        @StringRes val title: Int,
        override val onClickEffect: List<StartPageEffect>,
        val testTag: String,
    ) : NavigationButton(onClickEffect)

    /**
     * Кнопка для перехода в корзину
     *
     * @param basketPositionsCount - количество товаров в корзине
     * @param onClickEffect - список эффектов, выполняющийся по клику на кнопку
     */
    data class BasketNavigationButton(
        @DrawableRes
        val icon: Int = R.drawable.start_page_ic_basket,
        @StringRes
        val title: Int = R.string.lp_start_page_navigation_button_basket,
        override val onClickEffect: List<StartPageEffect>,
        val testTag: String = "NavigationButtonBasket",
        val basketPositionsCount: Int,
    ) : NavigationButton(onClickEffect)

    /**
     * Кнопка для перехода в игру для авторизованных пользователей
     *
     * @param onClickEffect - список эффектов, выполняющийся по клику на кнопку
     */
    data class GameNavigationButton(
        @DrawableRes
        val icon: Int = R.drawable.lentomaniay,
        @StringRes
        val title: Int = R.string.lp_start_page_navigation_button_game,
        override val onClickEffect: List<StartPageEffect>,
        val testTag: String = "NavigationButtonGame",
    ) : NavigationButton(onClickEffect)
}
