/*
 * Keeps one top-level composable lambda instance that calls DescriptionDialog with no arguments.
 */
package com.torletor.platform.rate.app.ui

import androidx.compose.runtime.Composable

internal val DescriptionDialogLambda = @Composable { DescriptionDialog() }
