package com.torletor.platform.helpers.android

/**
 * Блокировщик, предназначенный для всего корня composition.
 * @property boundsInRoot для полного корня - всегда null.
 * @property visible указывает, является ли блокировщик видимым. 
 * блокировщик считается видимым, когда [visible] равен true.
 */
data class FullVisibilityBlocker(
    val visible: Boolean,
    val blocksEntireRoot: Boolean = true,
    val boundsInRoot: androidx.compose.ui.geometry.Rect? = null,
)
