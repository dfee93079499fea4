/*
 * Holds one composable lambda, built once when the object initializes and shared through a static
 * field.
 */
package com.torletor.platform.inappstories.view

import lansatec.addpet.content.`ComposableSingletons$SelectPetTileItemKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$StoriesLoadingStateKt` {

    /**
     * Untracked instance, keyed by its numeric id, whose body comes from another package's lambda
     * created with argument 1.
     */
    @JvmField
    val `lambda$1204959655`: ComposableLambda = composableLambdaInstance(
        1204959655,
        false,
        `ComposableSingletons$SelectPetTileItemKt$$ExternalSyntheticLambda0`(1)
    )
}
