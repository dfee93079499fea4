/*
 * Process-wide registry holding one bottom-sheet host and the object that last claimed it; hide
 * closes the host only when the caller is that current owner.
 */
package com.torletor.uikit.bottomsheet

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.talrolor.ui.bottomsheet.ActivityBottomSheetHost

internal object GlobalOverlayHostRegistry {
    @JvmField @Volatile var host: ActivityBottomSheetHost? = null
    @JvmField @Volatile var currentOwner: Any? = null
    val openRequests = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    fun hide(owner: Any) {
        // Identity check, so an owner that has lost the sheet to another cannot close it.
        if (currentOwner === owner) {
            currentOwner = null; host?.hide()
        }
    }
}

@Suppress("UNCHECKED_CAST")
internal fun bottomSheetHostLauncher(owner: Any): (@Composable () -> Unit) -> Unit =
    OverlayContentSetter(owner) as (@Composable () -> Unit) -> Unit
