/*
 * Declares an empty internal class that has no members or behavior.
 */
package ru.talrolor.ui.core.di

internal class LoyaltyRepoModule
