/*
 * Keeps one top-level composable lambda instance that calls TitleDialog with no arguments.
 */
package com.torletor.platform.rate.app.ui

import androidx.compose.runtime.Composable

internal val TitleDialogLambda = @Composable { TitleDialog() }
