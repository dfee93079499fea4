package ru.talrolor.navigation.core.action

import ru.talrolor.navigation.core.state.PushMode
import ru.talrolor.navigation.core.state.TabId

/**
 * Closed sealed hierarchy of navigation actions.
 *
 * Actions describe WHAT the caller wants to do, without prescribing how the navigation
 * state should respond.
 *
 * The action space is partitioned into four conceptual domains:
 * [Stack], [Tab], [App], and [Meta].
 */
sealed class NavigationAction {

    // -- domain: stack ----------------------------------------------------

    /** Stack-domain navigation actions, operating on the active tab's back-stack. */
    sealed class Stack : NavigationAction() {

        /**
         * Push a new screen onto the active tab's back-stack.
         *
         * @param screenKey         identifier of the screen
         * @param isFullScreen      `true` when the screen is shown full screen
         * @param pushMode          how the screen is pushed — see [PushMode]
         */
        data class Push(
            val screenKey: String,
            val isFullScreen: Boolean,
            val pushMode: PushMode,
        ) : Stack()

        /**
         * Replace the top fragment of the active tab's back-stack without adding a new
         * entry.
         */
        data class ReplaceTop(
            val screenKey: String,
            val isFullScreen: Boolean,
            val pushMode: PushMode = PushMode.REPLACE,
        ) : Stack()

        /** Pop one screen from the active tab's back-stack. */
        object Pop : Stack()

        /**
         * Pop the active tab's back-stack back to the screen identified by [screenKey].
         */
        data class PopTo(
            val screenKey: String,
        ) : Stack()

        /**
         * Go back by one entry, as when the user presses the device Back button.
         */
        object Back : Stack()
    }

    // -- domain: tab ------------------------------------------------------

    /** Tab-domain navigation actions. */
    sealed class Tab : NavigationAction() {

        /**
         * Switch the active tab.
         *
         * @param tab            identifier of the target tab
         * @param rootScreenKey  optional screen-key of the new tab's root
         */
        data class Switch(
            val tab: TabId,
            val rootScreenKey: String? = null,
        ) : Tab()

        /** Clear the tab's back-stack. */
        data class ClearBackStack(
            val tab: TabId,
        ) : Tab()

        /**
         * Reset the target tab's back-stack in-place (no tab switch).
         */
        data class Reset(
            val tab: TabId,
        ) : Tab()
    }

    // -- domain: app lifecycle -------------------------------------------

    /**
     * Global application-lifecycle navigation actions.
     */
    sealed class App : NavigationAction() {
        /** Wipe every tab's back-stack. */
        object ClearAll : App()

        /**
         * Ask the host to pop back to the start page.
         */
        object RequestPopToStartPage : App()

        /**
         * Close the entire application.
         */
        object CloseApp : App()

        /**
         * Caller declares it is starting a fresh task and wants any leftover
         * navigation state wiped.
         */
        object ResetForNewTask : App()
    }

    // -- domain: meta ----------------------------------------------------

    /**
     * Navigation actions for cross-cutting concerns.
     */
    sealed class Meta : NavigationAction() {
        /**
         * Unlike the other actions here, it is neither an object nor a data class. Equality is by
         * identity, so two SetConfig instances never compare equal and it gets no generated
         * toString.
         */
        class SetConfig : Meta()

        /**
         * Group of actions executed as a single unit.
         */
        data class Transaction(
            val actions: List<NavigationAction>,
        ) : Meta()

        /**
         * Notify that the current tab has been re-selected; [screenKey] identifies the screen.
         */
        data class NotifyTabReselected(
            val screenKey: String,
        ) : Meta()
    }
}
