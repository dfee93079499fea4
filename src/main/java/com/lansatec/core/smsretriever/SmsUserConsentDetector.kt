/*
 * Contract for a detector that, once started with a result launcher and an activity, emits strings
 * as a Flow until it is stopped.
 */
package com.lansatec.core.smsretriever

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow

interface SmsUserConsentDetector {

	fun start(
		activityLauncher: ActivityResultLauncher<Intent>,
		activity: FragmentActivity
	): Flow<String>

	fun stop()
}
