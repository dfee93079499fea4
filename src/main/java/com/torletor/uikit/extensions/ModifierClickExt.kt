/*
 * Click modifiers that drop the ripple indication but keep click handling. Each one remembers its
 * own MutableInteractionSource inside composed, so the source stays the same across recompositions
 * of that call site.
 */
package com.torletor.uikit.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

/**
 * Add [onClick] to this [Modifier] without indication or ripple animation.
 */
fun Modifier.clickableWithoutIndication(
    onClick: () -> Unit,
): Modifier = composed {
    // The source is remembered so interaction state is not lost by creating a new source on every
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    return@composed Modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick,
    )
}

@OptIn(ExperimentalFoundationApi::class)
fun Modifier.combinedClickableWithoutIndication(
    enabled: Boolean = true,
    role: Role?,
    onLongClick: (() -> Unit)? = null,
    onClick: (() -> Unit),
): Modifier = composed {
    // role has no default, so callers must pass it, even as null. When enabled is false, both the
    // click and the long click are ignored.
    val interactionSource = remember { MutableInteractionSource() }
    return@composed Modifier.combinedClickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        role = role,
        onLongClick = onLongClick,
        onClick = onClick,
    )
}
