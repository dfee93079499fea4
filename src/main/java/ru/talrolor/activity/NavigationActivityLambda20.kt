/*
 * Hands a no-argument block to the activity's processNavigation; a value of any other type fails
 * the cast.
 */
package ru.talrolor.activity

internal class NavigationActivityLambda20(private val activity: NavigationActivity) : Function1<Any?, Unit> {
    override operator fun invoke(block: Any?) {
        activity.processNavigation(block as () -> Unit)
    }
}
