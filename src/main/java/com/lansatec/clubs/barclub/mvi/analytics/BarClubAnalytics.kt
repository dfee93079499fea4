package com.lansatec.clubs.barclub.mvi.analytics

/**
 * Both error arguments are nullable, so a failure without code or text is still reported.
 */
interface BarClubAnalytics {
    fun viewClubBar() // отображение экрана "Погулять в баре"
    fun clubBarExit() // нажатие на "Уйти" после перехода на экран "Погулять в бере"
    fun clubBarExitSuccess() // успешный выход из бара клуба
    fun clubBarExitError(code: String?, text: String?) // ошибка при попытке покинуть бар клуба
}
