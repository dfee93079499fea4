package com.torletor.platform.helpers.android

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.LayoutCoordinates

class FullVisibilityHostState {
    // хранит LayoutCoordinates компонента, к которому привязан эффект. 
    // Это указатель на компонент в дереве корня, через который позже можно 
    // получить размеры или позицию этого компонента в координатах корня.
    var rootCoordinates: LayoutCoordinates? by mutableStateOf(null)
}
