/*
 * Entry point of the tips SDK. Constructing a TipsManager fills shared companion fields with a
 * network client, an analytics manager and preferences, and runs SbpHelper.init. launch then opens
 * PaymentTipsActivity for a Config. The top-level properties in TipsManagerKt read these fields,
 * so an instance must exist before they are first used.
 */
package ru.velrovio.sdk

import android.content.Context
import android.content.Intent

import ru.velrovio.sdk.helpers.AmplitudeManager
import ru.velrovio.sdk.helpers.SbpHelper
import ru.velrovio.sdk.helpers.SharedPrefs
import ru.velrovio.sdk.network.NetworkClient
import ru.velrovio.sdk.ui.activities.tips.PaymentTipsActivity

class TipsManager(private val context: Context) {
    fun launch(config: Config) {
        val intent = PaymentTipsActivity.newIntent(context, config).apply {
            // NEW_TASK is needed because context may not be an Activity. EXCLUDE_FROM_RECENTS
            // keeps the started task out of the recents list.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        }
        context.startActivity(intent)
    }

    companion object {
        internal var mNetworkClient: NetworkClient? = null
        internal var mAmplitude: AmplitudeManager? = null
        internal var mSharedPrefs: SharedPrefs? = null

        fun getInstance(context: Context): TipsManager {
            return TipsManager(context)
        }
    }

    /**
     * Every construction replaces the shared fields, including getInstance, which returns a new
     * object each time.
     */
    init {
        mNetworkClient = NetworkClient()
        mAmplitude = AmplitudeManager(context)
        SbpHelper.init()
        mSharedPrefs = SharedPrefs(context)
    }
}
