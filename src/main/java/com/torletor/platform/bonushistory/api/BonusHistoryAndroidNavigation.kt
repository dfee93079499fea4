package com.torletor.platform.bonushistory.api

import com.torletor.platform.bonushistory.BonusHistoryFragment

/**
 * Android-навигация экрана истории бонусов.
 */
interface BonusHistoryAndroidNavigation {
    /**
     * Открывает фрагмент истории бонусов.
     *
     * @param fragment открываемый фрагмент.
     */
    fun openBonusHistory(fragment: BonusHistoryFragment)

    /**
     * Выполняет навигацию назад.
     */
    fun navigateBack()
}
