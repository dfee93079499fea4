/*
 * Groups the privileges list with a title produced during composition and a flag for whether the
 * section shows.
 */
package com.torletor.platform.cart.finish

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

import com.torletor.platform.cart.entity.Privileges

data class PrivilegesViewState(
    val privileges: List<Privileges>,
    val titleText: @Composable () -> AnnotatedString,
    val isShown: Boolean
)
