package com.torletor.platform.catalog.scan.ui

import android.graphics.RectF
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.lansatec.core.coroutine.extensions.map
import com.torletor.platform.catalog.scan.ScanViewModel
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler

/**
 * Основное содержимое экрана сканирования.
 */
internal class ScanScreenBody(
    private val model: ScanViewModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val context = LocalContext.current
        // скоуп, в котором стейт view-модели преобразуется во view-стейт
        val coroutineScope = rememberCoroutineScope()

        // конвертируем state из объекта view-модели в стейт для compose
        val state by remember {
            // Remembered so that the mapped flow is built once per composition rather than on
            // every recomposition, and it runs in the composition's scope.
            model.stateFlow.map(coroutineScope, model.stateToViewStateMapper)
        }.collectAsState()

        // фокус-реквестер для текстового поля при его отображении
        val focusRequester = remember { mutableStateOf(FocusRequester()) }
        // контроллер виртуальной клавиатуры
        val softKeyboardController = LocalSoftwareKeyboardController.current
        // границы области сканирования, получаемые при её замере
        val boundsMeasureState = remember { mutableStateOf(RectF()) }

        // The back action is remembered per model, so the same instance is reused across
        // recompositions.
        LifecycleFixedBackHandler(
            onBackPressed = remember(model) { NavigateBackAction(model) },
        )

        // While the permission layout is shown, Content is not composed at all.
        if (state.isPermissionLayoutVisible) {
            PermissionLayout(model, context)
        } else {
            Content(
                model = model,
                boundsMeasureState = boundsMeasureState,
                textFieldFocusRequester = focusRequester.value,
                softKeyboardController = softKeyboardController,
                state = state
            )
        }

        // отреагируем на изменение флага включения сканера
        val enableScanning = state.isScannerEnabled
        // Keyed on the flag, so the camera is bound on the first composition and bound again each
        // time the flag changes.
        LaunchedEffect(enableScanning) { model.bindCameraAsync() }
    }

}
