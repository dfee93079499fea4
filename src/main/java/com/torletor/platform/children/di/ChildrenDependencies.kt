/*
 * Declares what the children feature needs from its host: Android context, logging, navigation,
 * the KMP children factory and repository, the platform cached repository and global snackbars.
 */
package com.torletor.platform.children.di

import android.content.Context
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.kmp.children.ChildrenFactory
import com.torletor.kmp.children.repository.ChildrenRepository
import com.torletor.platform.children.repository.CachedChildrenRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator

interface ChildrenDependencies : Dependencies {
    val context: Context
    val logger: LentaLogger
    val router: Router
    val childrenFactory: ChildrenFactory
    val childrenRepository: ChildrenRepository
    /**
     * This is the platform-side repository type, which is distinct from the KMP
     * CachedChildrenRepository that the bridge implements on top of it.
     */
    val cachedChildrenRepository: CachedChildrenRepository
    val globalSnackbarNotificator: GlobalSnackbarNotificator
}
