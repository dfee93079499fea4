package ru.talrolor.navigation.core.renderer.diff

import ru.talrolor.navigation.core.state.NavEntry

/**
 * Различие между двумя состояниями стека стартовой страницы.
 */
internal sealed interface StartPageDiff {
    /** Стек не изменился или изменение не распознано. */
    data object None : StartPageDiff

    /** В стек добавлен новый экран на вершине. */
    data class StackPushed(
        val entry: NavEntry.Screen,
    ) : StartPageDiff

    /** С вершины стека убрано popCount экранов. */
    data class StackPopped(
        val popCount: Int,
    ) : StartPageDiff

    /**
     * Изменён единственный экран на вершине стека.
     */
    data class ReplaceTop(
        val oldTop: NavEntry.Screen,
        val newTop: NavEntry.Screen,
    ) : StartPageDiff

    /** Стек заменён: снято popCount экранов, новые экраны — entries. */
    data class StackReplaced(
        val popCount: Int,
        val entries: List<NavEntry.Screen>,
    ) : StartPageDiff

    /**
     * Из стека убрано несколько экранов до целевого (popTo).
     */
    class StackPoppedTo : StartPageDiff
}
