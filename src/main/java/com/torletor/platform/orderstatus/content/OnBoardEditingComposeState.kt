package com.torletor.platform.orderstatus.content

import android.util.SparseArray
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import com.torletor.platform.orderstatus.mvi.middleware.editorderonboarding.OnBoardingEditingStep

/**
 * Класс состояния подсказки о редактировании заказа
 */
data class OnBoardEditingComposeState(
    val rectangles: SparseArray<Rect>,
    val cornerRadius: CornerRadius,
    val onBoardState: OnBoardingEditingStep
)
