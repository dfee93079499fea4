package com.torletor.uikit.bottomsheet

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Показывает bottom sheet через глобальный overlay host.
 *
 * Контент создается через [buildContent], который получает [ModalBottomSheetState].
 * Sheet показывается автоматически при каждом показе контента.
 *
 * При [isShow] = true контент передается в host и показывается.
 * При [isShow] = false overlay этого вызова скрывается через [GlobalOverlayHostRegistry].
 */
@Composable
fun OverlayBottomSheetEffect(
    isShow: Boolean,
    buildContent: @Composable (ModalBottomSheetState) -> Unit,
) {
    // Стабильный "владелец" показа для этого вызова.
    val owner = remember { Any() }
    val launchOverlay = remember(owner) { bottomSheetHostLauncher(owner) }
    val scope = rememberCoroutineScope()

    // Сокрытие при выходе из композиции (переход по навигации и т.п.).
    DisposableEffect(isShow) {
        onDispose {
            // Only the effect keyed on true hides. It is disposed both when isShow turns false and
            // when this call leaves composition.
            if (isShow) {
                GlobalOverlayHostRegistry.hide(owner)
            }
        }
    }

    // При переходе в скрытое состояние — скрываем overlay этого владельца.
    LaunchedEffect(isShow) {
        if (!isShow) GlobalOverlayHostRegistry.hide(owner)
    }

    // При переходе в видимое состояние — строим контент с локальным state и показываем sheet.
    LaunchedEffect(isShow) {
        if (!isShow) return@LaunchedEffect

        // Каждый показ получает новый экземпляр контента.
        fun presentOverlay() {
            launchOverlay {
                // Remembered inside the overlay content, so every presentOverlay starts again from
                // Hidden.
                val state = rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Hidden,
                    // HalfExpanded всегда запрещён.
                    confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
                )

                buildContent(state)

                // Uses the caller's scope, so a pending show is cancelled once this call leaves
                // composition.
                LaunchedEffect(state) { scope.launch { state.show() } }
            }
        }

        // Первый показ, затем повторный показ на каждый запрос из openRequests.
        presentOverlay()

        // The collection never ends on its own. It is cancelled when isShow changes or this call
        // leaves composition. Nothing here filters requests by owner.
        GlobalOverlayHostRegistry.openRequests.asSharedFlow().collect {
            presentOverlay()
        }
    }
}

// ===================================================================================
// Вспомогательные Utils-функции, НЕ относящиеся к overlay-системе.
// ===================================================================================

/**
 * Executes [action] on every [key] change except the first composition launch.
 * Used to skip the initial LaunchedEffect run and react only to subsequent key changes.
 */
@Composable
fun SkipFirstLaunchEffect(key: Any?, action: suspend () -> Unit) {
    // Kept outside the effect so it survives key changes. Re-entering composition resets it, and
    // the first run is skipped again.
    var isFirstRun by remember { mutableStateOf(true) }

    LaunchedEffect(key) {
        if (isFirstRun) {
            isFirstRun = false
        } else {
            action()
        }
    }
}
