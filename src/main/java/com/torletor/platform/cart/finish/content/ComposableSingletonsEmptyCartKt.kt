/*
 * Holds the spacer lambdas for the empty cart list as top-level values, so each lambda object is
 * created once and reused across recompositions. Each one reads LocalAppDimens.current when it is
 * composed, so its gap follows whatever dimensions are provided above it.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.uikit.LocalAppDimens

// Lazy list item contents used by the empty cart screen.
val emptyCartLambda0: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(LocalAppDimens.current.smallSpacing))
}

/**
 * A Spacer has no content size, so padding on every side makes it twice smallSpacing each way:
 * with smallSpacing of 8dp it takes 16dp of list height.
 */
val emptyCartLambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(LocalAppDimens.current.smallSpacing))
}

val emptyCartLambda2: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(LocalAppDimens.current.smallSpacing))
}

val emptyCartLambda3: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(LocalAppDimens.current.smallSpacing))
}

/**
 * Here height sets the size exactly, so this gap equals largeSpacing once and is not doubled like
 * the padded spacers.
 */
val emptyCartLambda4: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
}
