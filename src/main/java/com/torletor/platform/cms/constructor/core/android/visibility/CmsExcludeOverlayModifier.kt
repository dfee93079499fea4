/*
 * Marks a composable for the registry taken from the composition local. A remembered handle is
 * registered while the effect is active. On disposal, or when the registry changes, its
 * coordinates are cleared and it is unregistered. Each global positioning stores the new
 * coordinates in the handle before notifying the registry.
 */
package com.torletor.platform.cms.constructor.core.android.visibility

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned

import com.torletor.platform.cms.constructor.core.android.CmsExcludeOverlayHandle
import com.torletor.platform.cms.constructor.core.android.LocalCmsExcludeOverlayRegistry

fun Modifier.cmsExcludeFromConstructorOverlays(): Modifier = composed {
    val registry = LocalCmsExcludeOverlayRegistry.current
    // remember keeps one handle per call site across recompositions, so the effect's keys stay
    // stable.
    remember { CmsExcludeOverlayHandle() }
        .also { handle ->
            DisposableEffect(registry, handle) {
                registry.register(handle)
                onDispose {
                    handle.coords = null
                    registry.unregister(handle)
                }
            }
        }
        .let { handle ->
            this.onGloballyPositioned { coords ->
                handle.coords = coords
                registry.notifyCoordsChanged()
            }
        }
}
