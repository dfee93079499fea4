/*
 * Builds a persistent main snackbar in Compose, and shows a timed snackbar overlay inside an
 * Android view hierarchy. MainPersistentSnackbar lays out a card as info icon, up to two lines of
 * text and a chevron, and MainSnackbarInfoIcon and MainSnackbarChevron draw the two ends.
 * showSnackbarPopUpWindowView inflates a view and hosts IconSnackbar in its ComposeView. It
 * attaches that view to a container, suspends for the given time, then always removes the view and
 * cancels the snackbar's own coroutine scope. getCurrentMainProcessName looks up the current
 * process's name through ActivityManager.
 */
package ru.talrolor.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.lansatec.core.ui.components.snackbar.IconSnackbar
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Snackbars
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlin.coroutines.coroutineContext

/**
 * Параметры главного снэкбара (MainPersistentSnackbar):
 * высота 74dp, иконка 24×24, фон иконки 42×42,
 * паддинги 16 слева/справа и 16 сверху/снизу, расстояние между иконкой и
 * текстом 16, типографика Body/Medium, line height 20.8sp, правый шеврон 24.
 */
val MAIN_SNACKBAR_ICON_BACKGROUND_COLOR = Color(0xFFFFEDE4)
/**
 * Line height for the two text lines: 2 × 20.8sp = 41.6sp, close to the 42dp inner height of the
 * row.
 */
val MAIN_SNACKBAR_TEXT_LINE_HEIGHT = 20.8.sp

@Composable
fun MainPersistentSnackbar(
    text: String,
    modifier: Modifier,
    onClick: () -> Unit
) {
    val appShapes = LocalAppShapes.current
    val appColors = LocalAppColors.current

    // The card is 74dp tall and the row pads by 16dp on each side, leaving 74 − 32 = 42dp of inner
    // height, exactly the size of the info icon. The click handler has no ripple, and the caller's
    // modifier comes first, so its size and position rules apply before the card's own padding.
    Card(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .height(74.dp)
            .clickableWithoutIndication(onClick),
        shape = appShapes.buttonShape,
        backgroundColor = appColors.backgroundPrimary,
        elevation = 12.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            MainSnackbarInfoIcon()
            // weight(1f) gives the text all width left after the 42dp icon, the 24dp chevron and
            // two 16dp gaps; longer text is cut to two lines with an ellipsis.
            Texts.BodyMedium(
                text = text,
                modifier = Modifier.weight(1f),
                maxLines = 2,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                lineHeight = MAIN_SNACKBAR_TEXT_LINE_HEIGHT
            )
            MainSnackbarChevron()
        }
    }
}

@Composable
fun MainSnackbarChevron(modifier: Modifier = Modifier) {
    val appColors = LocalAppColors.current
    // SrcIn keeps the drawable's shape but paints it entirely in mainPrimary, so the chevron
    // follows the theme colour.
    Image(
        painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
        contentDescription = null,
        modifier = modifier.size(24.dp),
        colorFilter = BlendModeColorFilter(appColors.mainPrimary, BlendMode.SrcIn)
    )
}

@Composable
fun MainSnackbarInfoIcon(
    modifier: Modifier = Modifier
) {
    val appShapes = LocalAppShapes.current

    // requiredSize fixes the box at 42dp even if the parent's constraints are smaller or larger.
    Box(modifier = modifier.requiredSize(42.dp), contentAlignment = Alignment.TopStart) {
        // matchParentSize makes this background fill the 42dp box without adding to its measured
        // size.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(MAIN_SNACKBAR_ICON_BACKGROUND_COLOR, appShapes.iconsShape)
        )
        Image(
            painter = painterResource(R.drawable.ic_main_snackbar_fire_24),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(24.dp)
        )
    }
}

/**
 * Returns the name of the running process whose pid matches this one, or null when none matches.
 * Any exception during the lookup returns defaultProcessName instead.
 */
fun getCurrentMainProcessName(application: Application, defaultProcessName: String): String? {
    return try {
        val processId = android.os.Process.myPid()
        val activityManager =
            application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningProcesses = activityManager.runningAppProcesses
        val process = runningProcesses.firstOrNull { it.pid == processId }
        process?.processName
    } catch (e: Exception) {
        defaultProcessName
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@SuppressLint("InflateParams")
suspend fun showSnackbarPopUpWindowView(
    layout: FrameLayout,
    message: String,
    icon: Snackbars.BodyStart.Icon,
    end: Snackbars.BodyEnd?,
    lifecycleOwner: LifecycleOwner,
    savedStateOwner: SavedStateRegistryOwner,
    duration: Long,
    modifier: Modifier,
    testTag: String,
    onDismiss: () -> Unit
) {
    // SupervisorJob() has no parent, and adding it replaces the caller's Job in the context, so
    // snackbarScope is not cancelled with the caller and must be cancelled explicitly in the
    // finally block.
    val supervisorJob = SupervisorJob()
    val snackbarScope = CoroutineScope(coroutineContext + supervisorJob)
    val inflater = layout.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // The layout is inflated without a parent, and that is why InflateParams is suppressed. The
    // owner tags let the ComposeView inside find a lifecycle and saved-state registry when it is
    // attached.
    val view: View = inflater.inflate(R.layout.snackbar_layout, null).apply {
        id = android.R.id.content
        setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner)
        setTag(R.id.view_tree_saved_state_registry_owner, savedStateOwner)
    }
    // IconSnackbar is told to stay indefinitely, so only the delay below decides how long it is
    // visible. Action clicks and swipes call onDismiss but do not themselves remove the view.
    view.findViewById<ComposeView>(R.id.container)?.setContent {
        IconSnackbar(
            snackbarText = message,
            icon = icon,
            bodyEnd = end ?: Snackbars.BodyEnd.Empty,
            coroutineScope = snackbarScope,
            modifier = modifier
                .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
                .testTag(testTag)
                .fillMaxWidth(),
            duration = SnackbarDuration.Indefinite,
            onSnackbarShown = { },
            onSnackbarClick = { },
            onActionClick = { onDismiss.invoke() },
            onSwipe = { onDismiss.invoke() },
        )
    }
    // The layout must contain a FrameLayout with this id; otherwise !! throws a
    // NullPointerException before anything is shown.
    val container: FrameLayout = layout.findViewById<FrameLayout>(R.id.snackbarContainer)!!
    container.addView(
        view,
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Full width, height of its content, pinned to the top of the container.
            gravity = Gravity.TOP
        }
    )
    // Suspends the caller for duration milliseconds. finally runs both on normal completion and on
    // cancellation, so the view is always removed and the scope cancelled.
    try {
        delay(duration)
    } finally {
        snackbarScope.cancel()
        container.removeView(view)
    }
}
