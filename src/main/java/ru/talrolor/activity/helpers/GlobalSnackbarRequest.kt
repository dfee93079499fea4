package ru.talrolor.activity.helpers

import com.torletor.uikit.components.Snackbars

/**
 * запрос на показ снэкбара
 * */
class GlobalSnackbarRequest(
    val snackbarText: String,
    val bodyStartIcon: Snackbars.BodyStart.Icon,
    val bodyEndIcon: Snackbars.BodyEnd?,
    /**
     * длительность показа
     * */
    val durationMillis: Long,
    /**
     * если true, показ не сокращается при появлении следующих запросов
     * */
    val isDurationOverriddenByToggle: Boolean,
    /**
     * для ui-теста
     * */
    val testTag: String,
    val isShownOnCardNumberOneScreen: Boolean,
    val onClick: () -> Unit,
)
