/*
 * Declares a memberless internal class, visible only inside this module.
 */
package ru.talrolor.navigation.core.renderer.diff

internal class StartPageDiffCalculator
