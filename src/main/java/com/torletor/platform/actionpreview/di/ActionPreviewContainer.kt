/*
 * Holds the action preview API, which the lambda below builds as a Dagger component from the
 * supplied ActionPreviewDependencies.
 */
package com.torletor.platform.actionpreview.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.actionpreview.ActionPreviewApi

object ActionPreviewContainer : DoubleCheckContainer<ActionPreviewApi, ActionPreviewDependencies>(
    {
        DaggerActionPreviewComponent
            .builder()
            .withDependencies(it)
            .build()
    },
)
