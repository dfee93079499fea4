package com.torletor.kmp.inappupdate

import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateAction
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateConfig
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateIntent
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateLabel
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateModelImpl
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateState
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateAction
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateConfig
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateIntent
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateLabel
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateModelImpl
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateState
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationAction
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationConfig
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationIntent
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationLabel
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationModelImpl
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationState
import com.torletor.kmp.mvi.Middleware

/**
 * All store builders share one feature scope, and each returned model runs in its own child of it.
 */
interface InAppUpdateFeature {
    /**
     * Caller middlewares are appended after the built-in ones. Any create method called after
     * close() throws IllegalStateException.
     */
    fun createHardUpdate(
        config: HardUpdateConfig,
        middlewares: Set<Middleware<HardUpdateIntent, HardUpdateAction, HardUpdateState, HardUpdateLabel>>,
    ): HardUpdateModelImpl

    fun createSoftUpdate(
        config: SoftUpdateConfig,
        middlewares: Set<Middleware<SoftUpdateIntent, SoftUpdateAction, SoftUpdateState, SoftUpdateLabel>>,
    ): SoftUpdateModelImpl

    fun createUpdateApplication(
        config: UpdateApplicationConfig,
        middlewares: Set<Middleware<UpdateApplicationIntent, UpdateApplicationAction, UpdateApplicationState, UpdateApplicationLabel>>,
    ): UpdateApplicationModelImpl

    /** Закрывает общий scope фичи. */
    fun close()
}
