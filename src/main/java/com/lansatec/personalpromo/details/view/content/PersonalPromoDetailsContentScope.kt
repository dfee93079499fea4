/*
 * Keeps a view model so that PersonalPromoDetailsContent can be composed with it later through a
 * no-argument composable invoke.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.runtime.Composable
import com.lansatec.personalpromo.details.PersonalPromoDetailsViewModel

internal class PersonalPromoDetailsContentScope(
    private val model: PersonalPromoDetailsViewModel,
) {
    @Composable
    operator fun invoke() {
        PersonalPromoDetailsContent(viewModel = model)
    }
}
