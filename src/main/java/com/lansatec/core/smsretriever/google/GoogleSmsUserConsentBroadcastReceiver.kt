/*
 * Handles the Google SMS retrieval broadcast. On success it launches the consent intent through
 * the supplied launcher; otherwise it reports a timeout or any other status to the listener as an
 * exception. Nothing is sent to the flow here, and every failure path ends at the listener's
 * logger.
 */
package com.lansatec.core.smsretriever.google

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.lansatec.core.smsretriever.SmsUserConsentListener
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.concurrent.TimeoutException

class GoogleSmsUserConsentBroadcastReceiver(
	private val activityResultLauncher: ActivityResultLauncher<Intent>,
	private val listener: SmsUserConsentListener
) : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent) {
		if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
			val extras = intent.extras
			val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
			when (smsRetrieverStatus.statusCode) {
				CommonStatusCodes.SUCCESS -> {
					val consentIntent =
						extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
					// A success status that carries no consent intent is treated as a failure, and
					// handling stops here.
					if (consentIntent == null) {
						val error = IllegalStateException("SMS consent intent is null")
						listener.onFailure(error)
						return
					}
					// Launching can throw if no activity handles the intent or the launcher cannot
					// launch; both cases go to the listener instead of escaping from onReceive.
					try {
						activityResultLauncher.launch(consentIntent)
					} catch (e: ActivityNotFoundException) {
						listener.onFailure(e)
					} catch (e: IllegalStateException) {
						listener.onFailure(e)
					}
				}
				CommonStatusCodes.TIMEOUT -> {
					val error = TimeoutException("Timed out waiting for receiving SMS")
					listener.onFailure(error)
				}
				else -> {
					val error = RuntimeException(
						"Error on get message. Status code: ${smsRetrieverStatus.statusCode}"
					)
					listener.onFailure(error)
				}
			}
		}
	}
}
