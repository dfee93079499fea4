/*
 * Handler for the registration prompt whose effects are chosen by one captured flag.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

class LoyaltySectionLambda11(
    private val state: (StartPageEffect) -> Unit,
    private val categorySelectionNeeded: Boolean,
) : () -> Unit {
    override fun invoke() {
        // When this is true it reports SelectCategoriesPressed before opening category selection.
        // When it is false it sends only CompleteRegistration, with no analytics effect.
        if (categorySelectionNeeded) {
            state(StartPageEffect.Analytic.SelectCategoriesPressed)
            state(StartPageEffect.Navigation.ToCategoriesSelection)
        } else {
            state(StartPageEffect.Navigation.CompleteRegistration)
        }
    }
}
