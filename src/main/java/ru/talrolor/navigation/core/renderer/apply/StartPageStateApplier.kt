/*
 * Holds the fragment transaction ops for the start page and adds no behaviour.
 */
package ru.talrolor.navigation.core.renderer.apply

class StartPageStateApplier(
    val ops: FragmentTransactionOps,
)
