package ru.talrolor.ui.goals.integration

import android.net.Uri
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.goals.api.GoalsAndroidNavigation
import com.torletor.platform.goals.goaltasks.GoalTasksFragment
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.navigation.deeplinks.DeeplinkNavigationContext
import javax.inject.Inject

/**
 * Goals navigation adapter backed by the app-shell [Navigator].
 *
 * - [navigateToGoalTasks] pushes the given [GoalTasksFragment].
 * - [navigateToDeeplink] routes a raw deeplink through the deeplink navigator.
 * - [back] pops one level; [exit] resets the current tab back to its root.
 */
internal class GoalsAndroidNavigationImpl @Inject constructor(
    private val navigator: Navigator,
) : GoalsAndroidNavigation {

    override fun navigateToGoalTasks(fragment: GoalTasksFragment) {
        // A fixed tag, so every goal-tasks screen pushed here shares the same tag.
        navigator.navigateTo(fragment, tag = "GoalTasksFragment")
    }

    /**
     * Uri.parse does not validate the string, so a malformed deeplink still reaches the navigator
     * as a Uri.
     */
    override fun navigateToDeeplink(deeplink: String) {
        navigator.navigateByDeeplink(
            DeeplinkNavigationContext(
                DeeplinkData(Uri.parse(deeplink), null),
                PageVisitSource.DEEPLINK,
            ),
        )
    }

    /**
     * Pops one level only. Use exit to leave the whole flow.
     */
    override fun back() {
        navigator.back()
    }

    /**
     * Resets the current tab to its root instead of popping, so every Goals screen on that tab is
     * dropped at once.
     */
    override fun exit() {
        navigator.resetCurrentTab()
    }
}
