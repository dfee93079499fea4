// Stand-in for the VK push SDK, which no registry serves: no push host app is installed, crash reports are dropped.
package com.vk.push.core.data.repository

import android.content.Context
import com.vk.push.common.Logger
import com.vk.push.core.data.source.CallingAppDataSource
import com.vk.push.core.data.source.ContextDataSource
import com.vk.push.core.data.source.PackageManagerDataSource

class PackagesRepository(
    val packageManagerDataSource: PackageManagerDataSource,
    val contextDataSource: ContextDataSource
) : com.vk.push.core.domain.repository.PackagesRepository {
    override fun getInitializedHostPackages(): List<String> = emptyList()
}

class CallingAppRepository(val callingAppDataSource: CallingAppDataSource)

class IssueKeyBlackListRepository(val context: Context)

fun interface CrashReporterRepository {
    fun sendCrash(issueKey: String, throwable: Throwable)
}

class CrashSenderRepositoryFactory {
    fun createCrashSenderRepository(
        context: Context,
        packageName: String,
        issueKeyBlackListRepository: IssueKeyBlackListRepository,
        logger: Logger
    ): CrashReporterRepository = CrashReporterRepository { _, _ -> }
}
