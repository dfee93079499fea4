/*
 * Lists each input the scan store can receive as a ScanEffect subtype: lifecycle, barcode results,
 * search edits, errors, navigation and camera events. Nested sealed groups let code match a whole
 * category, such as Camera, or a single member, and a when over them can be exhaustive.
 */
package com.torletor.platform.catalog.scan.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.catalog.analytics.additional.ScanSource

sealed class ScanEffect {

    data object Init : ScanEffect()

    data object ScanAllow : ScanEffect()

    /**
     * FoundBarcode, ScratchCardBarcode and SkuBarcode all carry the raw barcode string, and only
     * the subtype tells them apart.
     */
    data class FoundBarcode(val barcode: String) : ScanEffect()

    sealed class Search : ScanEffect() {
        data class SearchInput(val newText: String) : Search()
        data object Clear : Search()
        data object EnterDone : Search()
    }

    data class ScratchCardBarcode(val barcode: String) : ScanEffect()

    data class SkuBarcode(val barcode: String) : ScanEffect()

    sealed class ErrorHandle : ScanEffect() {
        data class Error(val error: BaseNetworkError) : ErrorHandle()
        data object ErrorShown : ErrorHandle()
        data object GoodNotFound : ErrorHandle()
    }

    sealed class Navigation : ScanEffect() {
        data object AppSettingsOpened : Navigation()
        data object Back : Navigation()
        data object ProductDetailsOpened : Navigation()
        data class ScreenResumed(val granted: Boolean) : Navigation()
        data object SettingsCheckFinished : Navigation()
    }

    sealed class Camera : ScanEffect() {
        data object FlashlightDisabled : Camera()
        data object FlashlightEnabled : Camera()
        data object FlashlightToggle : Camera()
        /**
         * Carries the ScanSource alongside granted, so one event holds both values.
         */
        data class CameraPermissionGranted(
            val granted: Boolean,
            val source: ScanSource
        ) : Camera()
    }

    data class SetScanSource(val scanSource: ScanSource) : ScanEffect()

    data object Idle : ScanEffect()
}
