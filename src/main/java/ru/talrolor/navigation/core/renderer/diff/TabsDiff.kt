package ru.talrolor.navigation.core.renderer.diff

import ru.talrolor.navigation.core.state.AppNavState
import ru.talrolor.navigation.core.state.NavEntry
import ru.talrolor.navigation.core.state.TabId

/**
 * Result of comparing two AppNavState values. TabsDiffCalculator returns exactly one case,
 * checking in order: tab switch, root change, push, pop, top replacement, then popTo. Anything
 * unmatched becomes None.
 */
sealed interface TabsDiff {
    /** rootScreenKey или rootInstanceId текущей вкладки стал другим. */
    data class RootChanged(
        val tabId: TabId,
        val rootScreenKey: String,
    ) : TabsDiff

    /** В стек добавлен новый экран на вершине. */
    data class StackPushed(
        val entry: NavEntry.Screen,
    ) : TabsDiff

    /** Удаление N экранов сверху стека. */
    data class StackPopped(
        val popCount: Int,
    ) : TabsDiff

    /** Замена верхнего экрана стека на другой. */
    data class ReplaceTop(
        val oldTop: NavEntry.Screen,
        val newTop: NavEntry.Screen,
    ) : TabsDiff

    /** Переключение на другую вкладку. */
    data class ActiveTabChanged(
        val oldState: AppNavState,
        val newState: AppNavState,
    ) : TabsDiff

    /** Из стека убрано несколько экранов до целевого (popTo). */
    data class StackPoppedTo(
        val screenKey: String,
    ) : TabsDiff

    /** Ничего не изменилось или изменение не распознано. */
    data object None : TabsDiff
}
