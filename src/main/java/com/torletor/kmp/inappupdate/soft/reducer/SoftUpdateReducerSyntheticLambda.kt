/*
 * Builds a soft-update reducer that closes over one config and turns each effect and the previous
 * state into a new copied state; most effects recompute the presentation from the stored install
 * status.
 */
package com.torletor.kmp.inappupdate.soft.reducer

import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateConfig
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateEffect
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdatePresentation
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateState

/**
 * The config is captured once, so a new config needs a new reducer. InstallStatusChanged stores
 * the new status before recomputing, so ApkExist on an active config gives DownloadSuccess in the
 * same step.
 */
fun createSoftUpdateReducer(config: SoftUpdateConfig): (SoftUpdateEffect, SoftUpdateState) -> SoftUpdateState =
    { effect, state ->
        when (effect) {
            // Остальные эффекты пересчитывают отображение по текущему статусу установки.
            SoftUpdateEffect.Shown,
            SoftUpdateEffect.StartDownload,
            SoftUpdateEffect.Cancel,
            SoftUpdateEffect.Recheck -> state.copy(
                presentation = resolvePresentation(config, status = state.installStatus)
            )

            is SoftUpdateEffect.InstallStatusChanged -> state.copy(installStatus = effect.status)
                .let { latest -> latest.copy(presentation = resolvePresentation(config, status = latest.installStatus)) }

            // Эффекты, напрямую задающие отображение.
            SoftUpdateEffect.Hide -> state.copy(presentation = SoftUpdatePresentation.Hide)
            SoftUpdateEffect.Loading -> state.copy(presentation = SoftUpdatePresentation.Loading)
            // Hide, Loading and InstallApk set the presentation directly and skip the config
            // check, so InstallApk gives DownloadSuccess even where resolving would give Hide.
            SoftUpdateEffect.InstallApk -> state.copy(presentation = SoftUpdatePresentation.DownloadSuccess)
        }
    }
