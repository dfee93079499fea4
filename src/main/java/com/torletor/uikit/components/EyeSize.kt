/*
 * Eye icon sizes as a width and a height in dp.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

enum class EyeSize(val dpSize: DpSize) {

    DEFAULT(DpSize(25.5f.dp, 22.5f.dp)),
    SMALL(DpSize(34f.dp, 30f.dp))
}
