package ru.talrolor.navigation.core.renderer.diff

import ru.talrolor.navigation.core.state.AppNavState

class TabsDiffCalculator {
    fun compute(
        oldState: AppNavState,
        newState: AppNavState,
    ): TabsDiff {
        val oldActiveTab = oldState.activeTab
        val newActiveTab = newState.activeTab

        val oldTabState = oldState.tabs[oldActiveTab]
        // A missing new tab state yields None before the tab-switch check, so that switch is never
        // reported.
        val newTabState = newState.tabs[newActiveTab] ?: return TabsDiff.None

        val newRootKey = newTabState.rootScreenKey

        if (oldActiveTab != newActiveTab) {
            return TabsDiff.ActiveTabChanged(oldState, newState)
        }

        // An empty new root key skips the root checks. A missing old tab state counts as a changed
        // root.
        if (newRootKey.isNotEmpty() && (oldTabState?.rootScreenKey != newRootKey || oldTabState?.rootInstanceId != newTabState.rootInstanceId)) {
            return TabsDiff.RootChanged(newActiveTab, newRootKey)
        }

        val oldStack = oldTabState?.screenStack ?: emptyList()
        val newStack = newTabState.screenStack

        if (newStack.size > oldStack.size) {
            // Only the size decides here. A stack that grew by two still reports just its new top.
            val pushed = newStack.lastOrNull() ?: return TabsDiff.None
            return TabsDiff.StackPushed(pushed)
        }

        if (newStack.size < oldStack.size) {
            val popCount = oldStack.size - newStack.size
            return TabsDiff.StackPopped(popCount)
        }

        // Размер тот же
        if (newStack == oldStack) {
            return TabsDiff.None
        }

        // Размер тот же, но изменился только верхний экран
        if (oldStack.isNotEmpty() &&
            oldStack.dropLast(1) == newStack.dropLast(1) &&
            oldStack.last() != newStack.last()
        ) {
            return TabsDiff.ReplaceTop(oldStack.last(), newStack.last())
        }

        // Ищем верхний экран старого стека по ключу в новом стеке;
        // если он найден ниже вершины, стек снят до него.
        val oldTopKey = oldStack.getOrNull(oldStack.size - 1)?.screenKey
        val indexOfOldTopInNew = newStack.indexOfFirst { it.screenKey == oldTopKey }

        // Sizes are equal at this point. popTo is reported only when the entries up to the found
        // index match in both stacks.
        if (indexOfOldTopInNew >= 0 && indexOfOldTopInNew < newStack.size - 1 &&
            oldStack.take(indexOfOldTopInNew + 1) == newStack.take(indexOfOldTopInNew + 1)
        ) {
            val targetEntry = newStack[indexOfOldTopInNew]
            return TabsDiff.StackPoppedTo(targetEntry.screenKey)
        }

        return TabsDiff.None
    }
}
