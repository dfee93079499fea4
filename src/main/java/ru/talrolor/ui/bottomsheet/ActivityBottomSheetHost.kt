/*
 * Shows and hides a full-size Compose overlay inside an activity's FrameLayout, and registers
 * itself as the global overlay host when constructed. State changes are made under lock, and an
 * apply is scheduled through runOnUiThread. applyContent then snapshots that state and updates the
 * views outside the lock. The applyScheduled flag lets repeated requests share one pending apply.
 */
package ru.talrolor.ui.bottomsheet

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat

import com.torletor.uikit.bottomsheet.GlobalOverlayHostRegistry

internal class ActivityBottomSheetHost(
    @JvmField internal val activity: Activity,
    private val container: FrameLayout
) {
    private var composeView: ComposeView? = null
    /**
     * The composable shown once the overlay is visible. It is guarded by lock together with
     * overlayVisible and applyScheduled.
     */
    @JvmField internal var pendingContent: (@Composable () -> Unit)? = null
    /**
     * The ComposeView's content lambda reads this state, so assigning it recomposes the existing
     * view instead of replacing it.
     */
    private val overlayContentState = mutableStateOf<(@Composable () -> Unit)?>(null)
    @JvmField internal val lock = Any()
    @JvmField internal var applyScheduled = false
    @JvmField internal var overlayVisible = false

    init {
        GlobalOverlayHostRegistry.host = this
    }

    fun hide() {
        synchronized(lock) {
            overlayVisible = false
            // Only one pending UI-thread apply is scheduled at a time
            if (!applyScheduled) {
                applyScheduled = true
                activity.runOnUiThread(ApplyContentRunnable(this))
            }
        }
    }

    /**
     * Clearing applyScheduled inside the snapshot lets a hide that arrives during this run
     * schedule another apply.
     */
    internal fun applyContent() {
        val shouldShow: Boolean
        val content: (@Composable () -> Unit)?
        synchronized(lock) {
            applyScheduled = false
            shouldShow = overlayVisible
            content = pendingContent
        }
        if (shouldShow) {
            // When the overlay is visible but no content is pending, the views stay unchanged.
            if (content != null) {
                // The ComposeView is created and added once, then reused for later content.
                if (composeView == null) {
                    composeView = ComposeView(activity).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        setContent { overlayContentState.value?.invoke() }
                    }
                    container.addView(composeView)
                }
                overlayContentState.value = content
                container.visibility = View.VISIBLE
                // Insets are requested again because the container may have just become visible.
                ViewCompat.requestApplyInsets(container)
            }
        } else {
            overlayContentState.value = null
            container.visibility = View.GONE
            // This is checked again under lock. If overlayVisible turned true after the snapshot,
            // the pending content is kept for the next apply.
            synchronized(lock) { if (!overlayVisible) pendingContent = null }
        }
    }
}
