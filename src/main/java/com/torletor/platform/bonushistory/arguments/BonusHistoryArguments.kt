package com.torletor.platform.bonushistory.arguments

/**
 * Аргументы экрана истории бонусов.
 */
data class BonusHistoryArguments(
    /** Вкладка history, которая показывается первой. [BonusHistorySelectedTab.BONUS] по умолчанию. */
    val selectedTab: BonusHistorySelectedTab = BonusHistorySelectedTab.BONUS,
)
