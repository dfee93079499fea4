/*
 * Runs the application's startup setup of SDKs and settings in a fixed order, reading and writing
 * state held on CommonApplication such as netClientConfig and preferencesApi. Optional steps, the
 * advertising id and SPay, swallow or log their failures so later steps still run. The one-time
 * forced logout check can block on a session transition before InAppStory is initialized.
 */
package ru.talrolor

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.FirebaseApp
import com.inappstory.sdk.InAppStoryManager
import com.torletor.platform.application.type.brand.resolveAuthBrandConfig
import com.torletor.platform.settings.datasource.HapticFeedbackSettings
import kotlinx.coroutines.launch
import ru.talrolor.network.passport.AndroidSessionTransitionOrigin
import ru.talrolor.network.passport.AndroidSessionTransitionOutcome
import sbp.payments.sdk.SBP
import spay.sdk.SPaySdkApp
import spay.sdk.api.SPayHelperConfig
import spay.sdk.api.SPaySdkInitConfig
import spay.sdk.api.SPayStage

internal suspend fun CommonApplication.initInstances() {
    FirebaseApp.initializeApp(this)
    SBP.init(this)
    // The callback starts the analytics user data refresh on the IO dispatcher in coroutineScope,
    // so the refresh does not run inside the callback itself.
    adjustAdidRepository.init { coroutineScope.launch(ioDispatcher) { updateAnalyticsUserData() } }

    try {
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
        val adid = adInfo.id
        // A null advertising id is stored as an empty string.
        netClientConfig.advertisingId = adid.orEmpty()
    } catch (e: Exception) {
        // The advertising id is optional; failures are ignored.
    }

    HapticFeedbackSettings.enable = preferencesApi.isHapticFeedbackEnabled

    runCatching {
        // Any environment other than production uses the sandbox stage without a bank app.
        val spayConfig = if (!netClientConfig.isProductionEnvironment) {
            SPayStage.SandBoxWithoutBankApp
        } else {
            SPayStage.Prod
        }
        val initConfig = SPaySdkInitConfig(
            stage = spayConfig,
            helperConfig = SPayHelperConfig(true, arrayListOf()),
            isWalletSupport = true,
            isBankAppSupport = true,
            isRooted = false,
            reversedExceptionHandler = { },
        )
        SPaySdkApp.getInstance().initialize(this, initConfig)
    }.onFailure { throwable ->
        lentaLogger.logError(
            throwable = throwable,
            tag = "SPay",
        )
    }

    clearUserDataOnNewSession()
    val transitionRunner = sessionTransitionRunner
    val authBrandConfig = resolveAuthBrandConfig(applicationType)
    // The forced logout is done at most once. The done flag is set right away when nobody is
    // signed in, but for a signed-in user only when the transition returns Completed. A thrown or
    // other outcome leaves the flag unset, so the logout is attempted again on the next start.
    if (authBrandConfig.performsStartupForceLogoutOnce && !preferencesApi.isUtkonosForceLogoutDone) {
        if (preferencesApi.getIsAuthorized()) {
            runCatching {
                transitionRunner.runBlocking(
                    AndroidSessionTransitionOrigin.UtkonosForceLogout,
                )
            }.getOrNull()?.takeIf { it is AndroidSessionTransitionOutcome.Completed }?.let {
                preferencesApi.setUtkonosForceLogoutDone()
            }
        } else {
            preferencesApi.setUtkonosForceLogoutDone()
        }
    }
    InAppStoryManager.initSDK(this)
}
