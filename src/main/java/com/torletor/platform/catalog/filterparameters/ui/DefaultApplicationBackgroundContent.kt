/*
 * Wraps the filter parameters screen content in DefaultApplicationBackground and passes it a
 * FilterParametersScreenContentLambda built from the view model.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.runtime.Composable

import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.catalog.filterparameters.FilterParametersViewModel

internal class DefaultApplicationBackgroundContent(
    private val model: FilterParametersViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit = DefaultApplicationBackground(
        content = FilterParametersScreenContentLambda(model),
    )
}
