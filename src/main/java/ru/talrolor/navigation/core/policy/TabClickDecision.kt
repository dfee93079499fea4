package ru.talrolor.navigation.core.policy

import ru.talrolor.navigation.core.state.TabId

/**
 * Решение о том что делать при клике на таб.
 *
 * ## Ключевое отличие от TabSwitchDecision:
 * - При [SwitchToTab(isColdStart=false)] возвращаются ТОЛЬКО `currentContextCommands` (без таб-команд)
 * - Таб-команды применяются только при [isColdStart=true] или [ResetTabAndSwitch]
 *
 * @see TabSwitchDecision
 */
internal sealed class TabClickDecision {
    /**
     * Переключиться на таб.
     *
     * - `isColdStart=true`: применяются таб-команды + currentContext
     * - `isColdStart=false`: только currentContext
     */
    data class SwitchToTab(val tab: TabId, val isColdStart: Boolean) : TabClickDecision()

    /**
     * Переоткрыть корневой экран таба (popTo или уведомление о повторном выборе таба).
     *
     * Применяется когда таб уже активен и нажимается повторно.
     */
    data class ReselectRoot(val tab: TabId, val rootScreenKey: String) : TabClickDecision()

    /**
     * Сбросить таб и переключиться на него.
     *
     * Применяются таб-команды + currentContext.
     */
    data class ResetTabAndSwitch(val tab: TabId) : TabClickDecision()

    /** Ничего не делать. */
    data object NoOp : TabClickDecision()
}
