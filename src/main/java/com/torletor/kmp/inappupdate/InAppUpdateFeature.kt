/*
 * Public contract of the in-app update feature. It produces MVI models for three flows (hard
 * update, soft update and update-application), each from a flow config plus caller middlewares,
 * and owns a shared scope that close() ends. In InAppUpdateFeatureImpl, every model runs on a
 * child of that scope.
 */
package com.torletor.kmp.inappupdate

import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateEffect
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateConfig
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateModelImpl
import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateState
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateEffect
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateConfig
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateModelImpl
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateState
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationEffect
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationConfig
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationModelImpl
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationState
import com.torletor.kmp.mvi.Middleware

interface InAppUpdateFeature {
    /**
     * In InAppUpdateFeatureImpl, each call builds a new model, and the given middlewares are
     * placed after the built-in ones in the set handed to the store.
     */
    fun createHardUpdate(
        config: HardUpdateConfig,
        middlewares: Set<Middleware<HardUpdateEffect, HardUpdateState>>,
    ): HardUpdateModelImpl

    fun createSoftUpdate(
        config: SoftUpdateConfig,
        middlewares: Set<Middleware<SoftUpdateEffect, SoftUpdateState>>,
    ): SoftUpdateModelImpl

    fun createUpdateApplication(
        config: UpdateApplicationConfig,
        middlewares: Set<Middleware<UpdateApplicationEffect, UpdateApplicationState>>,
    ): UpdateApplicationModelImpl

    /** Закрывает общий scope фичи. */
    fun close()
}
