/*
 * Provides six identical spacer lambdas for the loaded cart list. Each composes a Spacer padded by
 * smallSpacing on all sides, so every gap measures twice smallSpacing in both directions.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.uikit.LocalAppDimens

// Spacer items separating the blocks of the loaded cart list.
val expLoadedCartBlockLambda0: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(LocalAppDimens.current.smallSpacing))
}

/**
 * This matches its siblings, so a change here alters only the gap where this value is used.
 */
val expLoadedCartBlockLambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(LocalAppDimens.current.smallSpacing))
}

val expLoadedCartBlockLambda2: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(LocalAppDimens.current.smallSpacing))
}

val expLoadedCartBlockLambda3: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(LocalAppDimens.current.smallSpacing))
}

val expLoadedCartBlockLambda4: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(LocalAppDimens.current.smallSpacing))
}

/**
 * This is the same size as the others: a smallSpacing of 6dp yields a 12dp by 12dp spacer from
 * padding alone.
 */
val expLoadedCartBlockLambda5: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(LocalAppDimens.current.smallSpacing))
}
