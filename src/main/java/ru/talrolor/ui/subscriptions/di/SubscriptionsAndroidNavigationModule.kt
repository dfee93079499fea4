/*
 * An internal class with no constructor parameters, members or behavior.
 */
package ru.talrolor.ui.subscriptions.di

internal class SubscriptionsAndroidNavigationModule
