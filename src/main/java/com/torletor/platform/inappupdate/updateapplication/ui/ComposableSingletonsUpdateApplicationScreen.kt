/*
 * Stores the screen's two small composables as lambda values that can be passed around and reused.
 */
package com.torletor.platform.inappupdate.updateapplication.ui

import androidx.compose.runtime.Composable
import coil.compose.SubcomposeAsyncImageScope

val closeIconLambda: @Composable () -> Unit = { CloseIconLambda() }

val asyncImageContentLambda: @Composable SubcomposeAsyncImageScope.() -> Unit = { AsyncImageContentLambda() }
