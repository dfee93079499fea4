/*
 * Shows a Compose bottom sheet that asks the user to turn on push notifications, with a close
 * action and an accept action. The view model is built lazily from the application's component
 * factory and gives the fragment analytics and a router. Closing logs a close event and dismisses
 * the sheet. Accepting logs a press, routes to the system notification settings for this app's
 * package, then dismisses. Cancelling the dialog by back press or outside tap logs the same close
 * event through onCancel.
 */
package com.torletor.platform.enable.notifications.askpermission

import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import com.torletor.platform.enable.notifications.EnableNotificationsApi
import com.torletor.platform.enable.notifications.EnableNotificationsCommand

class AskPushPermissionSheetFragment : BottomSheetDialogFragment() {

    /**
     * Resolved on first access, which must happen while the fragment is attached, because
     * requireContext throws otherwise.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(EnableNotificationsApi::class.java)
            .askPushPermissionComponentFactory
    }

    /**
     * viewModels keeps one instance across configuration changes, so the factory is only used when
     * no instance exists yet.
     */
    private val viewModel by viewModels<AskPushPermissionViewModel> {
        AskPushPermissionViewModelFactory(viewModelFactory)
    }

    override fun getTheme(): Int =
        R.style.LpEnableNotificationsBottomSheetDialogTheme

    override fun onCancel(di: DialogInterface) {
        super.onCancel(di)
        viewModel.analytics.askNextPushPermissionClosed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext())
            .apply {
                setContent {
                    AskPushPermissionContent(
                        onClose = remember(this@AskPushPermissionSheetFragment) {
                            {
                                this@AskPushPermissionSheetFragment.viewModel
                                    .analytics.askNextPushPermissionClosed()
                                dismiss()
                            }
                        },
                        onAccept = remember(this@AskPushPermissionSheetFragment) {
                            {
                                // Reads the view model and context before dismiss, while the
                                // fragment is still attached.
                                val (viewModel, context) = this@AskPushPermissionSheetFragment
                                    .run { viewModel to requireContext() }
                                val packageName = context.packageName

                                viewModel.analytics.askNextPushPermissionPressed()
                                viewModel.router.navigate(
                                    EnableNotificationsCommand.OpenSystemNotificationSettings(packageName)
                                )

                                dismiss()
                            }
                        },
                    )
                }
            }
}
