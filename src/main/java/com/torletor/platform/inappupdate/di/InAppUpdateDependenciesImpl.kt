/*
 * Implements the dependency interface as a plain holder, exposing its constructor arguments as the
 * overridden properties. The logger and dispatchers are kept as private fields outside the
 * interface, so the component cannot read them through InAppUpdateDependencies.
 */
package com.torletor.platform.inappupdate.di

import android.content.ClipboardManager
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.inappupdate.InAppUpdateFactory
import com.torletor.platform.entity.StoreType
import com.torletor.platform.entity.app.AppVersion
import com.torletor.platform.inappupdate.soft.UpdaterLenta
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.toggle.TogglesRepository

/**
 * Internal, so only this module can construct it. Code outside the module sees it only through the
 * InAppUpdateDependencies type.
 */
internal class InAppUpdateDependenciesImpl(
    override val inAppUpdateFactory: InAppUpdateFactory,
    private val logger: LentaLogger,
    private val dispatchers: AppDispatchers,
    override val updaterLenta: UpdaterLenta,
    override val storeType: StoreType,
    override val appVersion: AppVersion,
    override val togglesRepository: TogglesRepository,
    override val router: Router,
    override val clipboardManager: ClipboardManager,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator,
) : InAppUpdateDependencies
