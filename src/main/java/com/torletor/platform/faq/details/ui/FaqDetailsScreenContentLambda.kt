/*
 * Keeps the screen arguments, the view model factory and the view model, and renders
 * FaqDetailsScreen with them whenever the composer invokes it.
 */
package com.torletor.platform.faq.details.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.faq.details.FaqDetailArguments
import com.torletor.platform.faq.details.FaqDetailsViewModel
import com.torletor.platform.faq.details.FaqDetailsViewModelFactory

class FaqDetailsScreenContentLambda(
    arguments: FaqDetailArguments,
    modelFactory: FaqDetailsViewModelFactory,
    model: FaqDetailsViewModel,
    changed: Int
) : Function2<Composer, Int, Unit> {
    val arguments: FaqDetailArguments = arguments
    val modelFactory: FaqDetailsViewModelFactory = modelFactory
    val model: FaqDetailsViewModel = model

    override fun invoke(composer: Composer, flags: Int) {
        // A changed value from updateChangedFlags(1) is passed instead of the incoming flags, so
        // FaqDetailsScreen gets the same three captured objects on every invocation.
        FaqDetailsScreen(arguments, modelFactory, model, composer, updateChangedFlags(1))
    }
}
