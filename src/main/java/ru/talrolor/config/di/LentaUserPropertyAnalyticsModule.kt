/*
 * Declares an empty internal class; the annotation suppresses unused-declaration warnings for it.
 */
package ru.talrolor.config.di

@Suppress("unused")
internal class LentaUserPropertyAnalyticsModule
