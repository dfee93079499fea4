/*
 * Starts the payment flow from the main activity. The constructor registers an activity-result
 * launcher: its contract reads an activity-scoped view model, and its callback receives this
 * launcher. registerForActivityResult must run before the activity reaches STARTED, so this object
 * has to be built early.
 */
package com.yandex.pay

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.torletor.platform.payments.launcher.YandexPayLauncherBinderCallback
import com.yandex.pay.data.redirection.RedirectionConfigProvider
import kotlinx.coroutines.launch
import ru.talrolor.main.MainActivity

/**
 * Лаунчер для Яндекс.Пэй
 */
class YPayLauncher(
    activity: MainActivity,
    val paymentProcessCallback: YandexPayLauncherBinderCallback,
) {

    /// Скоуп хоста для запуска корутин
    val hostOwnerScope: LifecycleCoroutineScope = activity.lifecycleScope

    /// Лаунчер Яндекс.Пэя
    val internalContractLauncher: ActivityResultLauncher<YPayContractParams> = activity.registerForActivityResult(
        contract = InternalYPayContract(activity.viewModels<YPayLauncherViewModel>()),
        callback = YPayLauncherResultCallback(this),
    )

    /**
     * Запустить сценарий Яндекс.Пэя
     */
    fun launch(
        configProvider: RedirectionConfigProvider?,
        yPayContractParams: YPayContractParams,
    ) {
        hostOwnerScope.launch {
            // The launch coroutine runs in the activity's lifecycle scope. It first suspends until
            // the redirection config is ready, and with a null provider it starts the contract at
            // once.
            configProvider?.waitRedirectionConfig()
            internalContractLauncher.launch(yPayContractParams)
        }
    }
}
