/*
 * Opens the app's store listing by starting ACTION_VIEW intents built from the configured package
 * name. navigateToStore picks the store. When the removed-from-store toggle is on, RuStore is used
 * whatever the configured store type is. Otherwise the store type decides. Each branch first tries
 * a store-specific URI scheme and, if no activity handles it, falls back to an https page.
 * navigateToStoreUseUrl opens a URL the caller supplies. Every intent sets FLAG_ACTIVITY_NEW_TASK
 * so it can be started from a non-Activity Context.
 */
package com.torletor.platform.store.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.entity.StoreType
import com.torletor.platform.toggle.TogglesRepository

internal class StoriesNavigationImpl(
    private val context: Context,
    private val togglesRepository: TogglesRepository,
    private val appStoreData: AppStoreData,
    private val logger: LentaLogger
) : ToStoreNavigation {

    override fun navigateToStore() {
        // The early returns stop the when below from opening a second store after the toggle path
        // has already run.
        if (togglesRepository.isRemovedFromStoreEnabled()) {
            try {
                navigateToRuStore()
                return
            } catch (e: ActivityNotFoundException) {
                // The fallback is not wrapped, so if no browser handles the https link either,
                // ActivityNotFoundException reaches the caller of navigateToStore.
                navigateToRuStoreUseUrl()
                return
            }
        }
        when (appStoreData.appStoreType) {
            // APK builds take the same RuStore path as RuStore builds.
            StoreType.RUSTORE,
            StoreType.APK -> {
                try {
                    navigateToRuStore()
                } catch (e: ActivityNotFoundException) {
                    navigateToRuStoreUseUrl()
                }
            }
            StoreType.GOOGLE_PLAY -> {
                try {
                    navigateToPlayMarket()
                } catch (e: ActivityNotFoundException) {
                    navigateToPlayMarketUseUrl()
                }
            }
            StoreType.MISTORE -> {
                try {
                    navigateToMiStore()
                } catch (e: ActivityNotFoundException) {
                    // When the MiStore app is missing, the fallback opens the Google Play web
                    // page, since there is no MiStore web fallback.
                    navigateToPlayMarketUseUrl()
                }
            }
            StoreType.APPGALLERY -> {
                try {
                    navigateToAppGallery()
                } catch (e: ActivityNotFoundException) {
                    navigateToAppGalleryUseUrl()
                }
            }
        }
    }

    /**
     * Unlike navigateToStore, a missing handler here is logged and swallowed, so the caller never
     * sees the exception.
     */
    override fun navigateToStoreUseUrl(url: String) {
        try {
            Intent(Intent.ACTION_VIEW, url.toUri())
                .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                .run(context::startActivity)
        } catch (e: ActivityNotFoundException) {
            logger.logError(e)
        }
    }

    /**
     * The annotation marks the scheme-based openers whose failure callers catch to switch to the
     * web fallback.
     */
    @Throws(ActivityNotFoundException::class)
    private fun navigateToMiStore() {
        Intent(Intent.ACTION_VIEW, "mimarket://details?id=${appStoreData.packageName}".toUri())
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run(context::startActivity)
    }

    private fun navigateToAppGalleryUseUrl() {
        Intent(
            Intent.ACTION_VIEW,
            "https://appgallery.cloud.huawei.com/appDetail?pkgName=${appStoreData.packageName}".toUri()
        )
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run(context::startActivity)
    }

    @Throws(ActivityNotFoundException::class)
    private fun navigateToAppGallery() {
        Intent(Intent.ACTION_VIEW, "appmarket://details?id=${appStoreData.packageName}".toUri())
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run(context::startActivity)
    }

    private fun navigateToPlayMarketUseUrl() {
        Intent(
            Intent.ACTION_VIEW,
            "https://play.google.com/store/apps/details?id=${appStoreData.packageName}".toUri()
        )
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run(context::startActivity)
    }

    @Throws(ActivityNotFoundException::class)
    private fun navigateToPlayMarket() {
        Intent(Intent.ACTION_VIEW, "market://details?id=${appStoreData.packageName}".toUri())
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run(context::startActivity)
    }

    private fun navigateToRuStoreUseUrl() {
        Intent(
            Intent.ACTION_VIEW,
            "https://apps.rustore.ru/app/${appStoreData.packageName}".toUri()
        )
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run(context::startActivity)
    }

    @Throws(ActivityNotFoundException::class)
    private fun navigateToRuStore() {
        Intent(Intent.ACTION_VIEW, "rustore://apps.rustore.ru/app/${appStoreData.packageName}".toUri())
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
            .run(context::startActivity)
    }
}
