package com.torletor.uikit.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Модель данных для шторки
 * @param title заголовок
 * @param titleVerticalAlignment выравнивание заголовка по вертикали
 * @param titleMaxLines ограничение количества строк заголовка
 * @param content контент шторки
 * @param onBottomSheetHide действие при скрытии шторки
 * @param modifier модификатор
 * @param isShowBottomSheetBarIcon возможность отображения сверху иконки BottomSheetBar
 * @param isShowBottomSheetCloseIcon возможность отображения иконки закрытия шторки
 * @param closeIconPosition позиция иконки закрытия шторки
 * @param sheetGesturesEnabled возможность реагирования шторки на gestures для раскрытия и скрытия
 * @param dockAboveIme докнуть шторку над всей высотой IME
 * @param fillImeGap [dockAboveIme] false: заполнить gap от верха шторки до нижней границы IME прозрачностью для затемнения контента
 * @param isHeaderVisible видимость хедера шторки (заголовок + иконка закрытия)
 */
data class BottomSheetData(
    val title: String,
    val titleVerticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    val content: @Composable ColumnScope.() -> Unit,
    val onBottomSheetHide: () -> Unit = {},
    val modifier: Modifier = Modifier,
    val titleMaxLines: Int = 3,
    val isShowBottomSheetBarIcon: Boolean = true,
    val isShowBottomSheetCloseIcon: Boolean = true,
    val closeIconPosition: CloseIconPosition = CloseIconPosition.Start,
    val sheetGesturesEnabled: Boolean = true,
    val dockAboveIme: Boolean = false,
    val fillImeGap: Boolean = false,
    val isHeaderVisible: Boolean = true,
    val addStatusBarsPadding: Boolean = false,
    val applyContentNavigationBarPadding: Boolean = false
)
