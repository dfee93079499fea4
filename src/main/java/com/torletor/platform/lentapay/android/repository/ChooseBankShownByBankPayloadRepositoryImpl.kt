/*
 * Holds a one-way in-memory flag: isShown returns false until setShown runs, then true for this
 * instance's lifetime.
 */
package com.torletor.platform.lentapay.android.repository

import com.torletor.platform.lentapay.ChooseBankShownByBankPayloadRepository

class ChooseBankShownByBankPayloadRepositoryImpl : ChooseBankShownByBankPayloadRepository {

    private var shown = false

    override fun isShown(): Boolean {
        return shown
    }

    override fun setShown() {
        shown = true
    }
}
