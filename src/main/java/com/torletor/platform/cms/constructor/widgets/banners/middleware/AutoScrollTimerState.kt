package com.torletor.platform.cms.constructor.widgets.banners.middleware

/**
 * Состояние автопрокрутки.
 *
 * @property isResumed Приложение активно
 * @property isUserScrolling Пользователь прикоснулся
 */
internal data class AutoScrollTimerState(
    val isEligible: Boolean = false,
    val isResumed: Boolean = false,
    val isUserScrolling: Boolean = false,
)
