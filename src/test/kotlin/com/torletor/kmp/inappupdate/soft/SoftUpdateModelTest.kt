package com.torletor.kmp.inappupdate.soft

import com.torletor.kmp.coroutine.StandardAppDispatchers
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateConfig
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateEffect
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateInstallStatus
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateModelImpl
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdatePresentation
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateState
import com.torletor.kmp.inappupdate.soft.reducer.createSoftUpdateReducer
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mvi.StoreData
import com.torletor.testing.stub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SoftUpdateModelTest {

    private fun presentationAfterStart(
        config: SoftUpdateConfig,
        vararg effects: SoftUpdateEffect,
    ): SoftUpdatePresentation {
        val scope = CoroutineScope(UnconfinedTestDispatcher())
        val model = SoftUpdateModelImpl(
            scope,
            StoreData(
                middlewares = emptySet(),
                initialState = SoftUpdateState(),
                logger = stub<LentaLogger>(),
                reducer = createSoftUpdateReducer(config),
                dispatchers = StandardAppDispatchers,
            ),
        )
        model.start()
        effects.forEach(model::effect)
        return model.publicStateFlow.value.presentation.also { scope.cancel() }
    }

    @Test
    fun updateIsOfferedOnlyWhenTheStoreIsTwoReleasesAheadAndNothingBlocksIt() {
        val twoAhead = SoftUpdateConfig("6.106.1", softUpdateEnabled = true, softUpdateBlockedByExperiment = false, isApkStore = false)

        assertEquals(SoftUpdatePresentation.Show, presentationAfterStart(twoAhead))
        assertEquals(SoftUpdatePresentation.Hide, presentationAfterStart(twoAhead.copy(storeAppVersion = "6.105.9")))
        assertEquals(SoftUpdatePresentation.Hide, presentationAfterStart(twoAhead.copy(softUpdateEnabled = false)))
        assertEquals(SoftUpdatePresentation.Hide, presentationAfterStart(twoAhead.copy(softUpdateBlockedByExperiment = true)))
    }

    @Test
    fun downloadProgressShowsOnlyInTheApkStoreAndADownloadedApkAsksToInstall() {
        val apkStore = SoftUpdateConfig("7.0", softUpdateEnabled = true, softUpdateBlockedByExperiment = false, isApkStore = true)
        val loading = SoftUpdateEffect.InstallStatusChanged(SoftUpdateInstallStatus.Loading)
        val downloaded = SoftUpdateEffect.InstallStatusChanged(SoftUpdateInstallStatus.ApkExist)

        assertEquals(SoftUpdatePresentation.Loading, presentationAfterStart(apkStore, loading))
        assertEquals(SoftUpdatePresentation.Show, presentationAfterStart(apkStore.copy(isApkStore = false), loading))
        assertEquals(SoftUpdatePresentation.DownloadSuccess, presentationAfterStart(apkStore, loading, downloaded))
    }
}
