/*
 * Declares a class with no body that holds only a reference to the activity.
 */
package ru.talrolor.activity

private class NavigationControllerCallback(private val activity: NavigationActivity)
