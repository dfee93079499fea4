/*
 * Top-level lambdas for the bank list's title and logo items, so the same instances are reused on
 * every recomposition.
 */
package com.torletor.platform.lentapay.choosebank.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val chooseBankTitleLambda: @Composable () -> Unit = {
    ChooseBankTitleContent()
}

// Header item of the bank list
internal val chooseBankLogoLambda: @Composable LazyItemScope.() -> Unit = {
    ChooseBankLogoContent()
}
