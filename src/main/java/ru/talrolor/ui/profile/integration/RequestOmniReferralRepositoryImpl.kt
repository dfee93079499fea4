/*
 * One in-memory flag makes sendRequestIsNeeded return true until requestWasSent is called; reset
 * makes it true again.
 */
package ru.talrolor.ui.profile.integration

import com.torletor.platform.profile.repository.RequestOmniReferralRepository

class RequestOmniReferralRepositoryImpl : RequestOmniReferralRepository {
    private var wasSent: Boolean = false

    override fun requestWasSent() {
        wasSent = true
    }

    override fun reset() {
        wasSent = false
    }

    override fun sendRequestIsNeeded(): Boolean {
        return !wasSent
    }
}
