/*
 * Declares an empty internal class, visible only within its Kotlin module, holding no state.
 */
package ru.talrolor.ui.goals.di

internal class GoalsAnalyticsModule
