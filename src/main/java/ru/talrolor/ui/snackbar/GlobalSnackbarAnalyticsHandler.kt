/*
 * Gives callers one injectable object that exposes four dependencies as public properties: core
 * analytics, the error-shown factory, the error analytics context and the navigator.
 */
package ru.talrolor.ui.snackbar

import com.lansatec.core.error.android.analytics.AppErrorAnalyticsContext
import com.lansatec.core.error.android.analytics.AppErrorShownFactory
import com.lorsatro.core.CoreAnalytics
import ru.talrolor.navigation.Navigator
import javax.inject.Inject

class GlobalSnackbarAnalyticsHandler @Inject constructor(
    val coreAnalytics: CoreAnalytics,
    val appErrorShownFactory: AppErrorShownFactory,
    val appErrorAnalyticsContext: AppErrorAnalyticsContext,
    val navigator: Navigator,
) {

}
