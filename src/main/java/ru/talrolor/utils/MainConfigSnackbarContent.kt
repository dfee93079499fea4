/*
 * Wraps MainPersistentSnackbar in UIKitTheme in two variants. One is hosted inside an Android view
 * and removes that view from its FrameLayout when clicked. The other only chains the action and
 * dismiss callbacks.
 */
package ru.talrolor.utils

import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.torletor.uikit.UIKitTheme
import kotlin.jvm.internal.Ref

/**
 * Контент главного снэкбара: по нажатию вызывает onDismiss и один раз
 * убирает view снэкбара из layout.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MainConfigSnackbarContent(
    text: String,
    modifier: Modifier,
    onDismiss: () -> Unit,
    dismissed: Ref.BooleanRef,
    layout: FrameLayout,
    view: View
) {
    UIKitTheme(false) {
        MainPersistentSnackbar(
            text = text,
            modifier = modifier
                .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
                .testTag("MainSnackbarConfig")
                .fillMaxWidth(),
            onClick = {
                onDismiss.invoke()
                if (!dismissed.element) {
                    // onDismiss runs on every click, but the shared flag lets removeView run at
                    // most once. The caller must pass the same BooleanRef to every place that may
                    // remove this view.
                    layout.removeView(view)
                    dismissed.element = true
                }
            }
        )
    }
}

/**
 * Главный снэкбар: по нажатию выполняет действие и закрывается.
 */
@Composable
fun MainConfigSnackbar(
    text: String,
    modifier: Modifier,
    onActionClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Has no test tag and removes no view. onActionClick always runs before onDismiss.
    UIKitTheme(false) {
        MainPersistentSnackbar(
            text = text,
            modifier = modifier,
            onClick = {
                onActionClick()
                onDismiss()
            },
        )
    }
}
