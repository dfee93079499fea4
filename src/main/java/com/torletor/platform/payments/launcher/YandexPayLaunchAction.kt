/*
 * Launches the Yandex Pay contract on the launcher's internal contract launcher, directly when the
 * payment session already yields a redirection config and otherwise after a background attempt to
 * obtain one.
 */
package com.torletor.platform.payments.launcher

import com.yandex.pay.YPayContractParams
import com.yandex.pay.YPayLauncher
import com.yandex.pay.data.redirection.RedirectionConfigProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class YandexPayLaunchAction(private val launcher: YPayLauncher) : (YPayContractParams) -> Unit {

    override fun invoke(params: YPayContractParams) {
        // A session that is not a RedirectionConfigProvider leaves provider null, which also
        // routes the launch through the coroutine branch below.
        val provider = params.paymentSession as? RedirectionConfigProvider
        val redirectionConfig = provider?.tryGetRedirectionConfig()
        if (redirectionConfig != null) {
            launcher.internalContractLauncher.launch(params)
        } else {
            // Without a ready redirection config the launch continues on the IO dispatcher.
            launcher.hostOwnerScope.launch(Dispatchers.IO) {
                provider?.tryGetRedirectionConfig()
                withContext(Dispatchers.Main) {
                    launcher.internalContractLauncher.launch(params)
                }
            }
        }
    }
}
