/*
 * Declares an empty internal class that holds no members or logic.
 */
package ru.talrolor.config.di

@Suppress("unused")
internal class TogglesModule
