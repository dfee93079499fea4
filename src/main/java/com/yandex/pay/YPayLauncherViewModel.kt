/*
 * Keeps the pending contract parameters in a view model, so they survive configuration changes.
 * clearInfo drops them.
 */
package com.yandex.pay

import androidx.lifecycle.ViewModel

/**
 * VM для хранения [YPayContractParams]
 */
internal class YPayLauncherViewModel : ViewModel(), YPayContractInfoHolder {
    @Volatile
    override var params: YPayContractParams? = null

    override fun clearInfo() {
        params = null
    }
}
