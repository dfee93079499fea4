/*
 * Callback that asks the held activity to fetch data for evaluation.
 */
package ru.talrolor.activity

internal class NavigationActivityLambda1(private val activity: NavigationActivity) : () -> Unit {
    override fun invoke() {
        activity.fetchDataForEvaluate()
    }
}
