/*
 * Carries every ChildrenDependencies member as a constructor property, plus AppDispatchers, which
 * the interface does not declare.
 */
package com.torletor.platform.children.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.children.ChildrenFactory
import com.torletor.kmp.children.repository.ChildrenRepository
import com.torletor.platform.children.repository.CachedChildrenRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator

/**
 * The suppression covers the eight-parameter constructor. Dispatchers is the only property without
 * override, so code holding a ChildrenDependencies reference cannot reach it.
 */
@Suppress("LongParameterList")
internal class ChildrenDependenciesImpl(
    override val context: Context,
    val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val router: Router,
    override val childrenFactory: ChildrenFactory,
    override val childrenRepository: ChildrenRepository,
    override val cachedChildrenRepository: CachedChildrenRepository,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator
) : ChildrenDependencies
