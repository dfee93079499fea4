/*
 * Shows the phone-call confirmation screen in a Compose view and drives the dialer requests queued
 * by the view model through a consumer that shares the view model's request holder. The fragment
 * feeds lifecycle signals into that holder: the permission callback resumes a request waiting on
 * CALL_PHONE, onStop marks a launched dialer as departed, and onResume finishes a departed request
 * and asks the consumer for the next one. Holder phases are read and changed inside blocks
 * synchronized on the holder.
 */
package com.torletor.platform.auth.confirmcall

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lansatec.core.feature.getComponent
import com.torletor.platform.auth.AuthApi
import com.torletor.platform.auth.confirmcall.intent.ConfirmPhoneCallIntent
import com.torletor.platform.auth.confirmcall.ui.ConfirmPhoneCallDialerRequestConsumer
import com.torletor.platform.auth.confirmcall.ui.ConfirmPhoneCallDialerRequestHolder
import com.torletor.platform.auth.confirmcall.ui.ConfirmPhoneCallScreen
import kotlinx.coroutines.launch

class ConfirmPhoneCallFragment : Fragment() {

    /**
     * Built on first access by copying the parcelable stored under "ARGUMENTS"; if the key is
     * missing or holds null, error() throws IllegalStateException.
     */
    private val fragmentArguments: ConfirmPhoneCallArguments by lazy(LazyThreadSafetyMode.NONE) {
        BundleCompat.getParcelable(requireArguments(), "ARGUMENTS", ConfirmPhoneCallArgumentsParcelable::class.java)
            ?.let { parcelable ->
                ConfirmPhoneCallArguments(
                    parcelable.source,
                    parcelable.backNavigationScreenKey,
                    parcelable.enteredPhone,
                    parcelable.confirmationNumber,
                    parcelable.advertisingMailingSelected,
                    parcelable.permissionAdvCommunications,
                    parcelable.isNewbieOffer,
                )
            }
            ?: error("Arguments must be set")
    }

    private val viewModel: ConfirmPhoneCallViewModel by viewModels {
        // The factory lambda runs on the first viewModel access, which also forces
        // fragmentArguments, so arguments must already be set by then.
        val confirmPhoneCallComponentFactory = (requireContext().applicationContext as Application)
            .getComponent(AuthApi::class.java)
            .confirmPhoneCallComponentFactory
        ConfirmPhoneCallFactory(confirmPhoneCallComponentFactory, fragmentArguments)
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment reaches the created state.
     */
    private val callPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted ->
        val consumer = dialerConsumer
        // Only a request that is waiting for the permission answer is handled here
        val request = synchronized(consumer.holder) {
            consumer.holder.active
                ?.takeIf { it.phase == ConfirmPhoneCallDialerRequestHolder.Phase.PermissionRequested }
                ?.request
        } ?: return@registerForActivityResult
        // The result is sent to the view model before either branch, so a denial is recorded even
        // when the flow falls back to SMS.
        consumer.handlePermissionResult(granted)
        // On a denial with the redirect enabled, the request is released by its id, SMS is
        // requested and the queue moves on; otherwise the consumer launches the request with the
        // granted flag.
        if (!granted && consumer.redirectToSmsOnPermissionDenied) {
            consumer.holder.release(request.id)
            consumer.onPermissionDeniedFallback()
            consumer.processNext()
            return@registerForActivityResult
        }
        consumer.launch(request, granted)
    }

    private val dialerConsumer by lazy {
        // Created lazily on first use, from the permission callback, onResume or the change
        // collector, all of which share this one instance.
        ConfirmPhoneCallDialerRequestConsumer(
            holder = viewModel.dialerRequests,
            hasCallPermission = {
                context?.let {
                    ContextCompat.checkSelfPermission(it, Manifest.permission.CALL_PHONE) ==
                        PackageManager.PERMISSION_GRANTED
                } ?: false
            },
            requestCallPermission = {
                callPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
            },
            launchDialer = ::startDialer,
            redirectToSmsOnPermissionDenied = viewModel.redirectToSmsOnPermissionDenied,
            onCallPermissionShown = { viewModel.accept(ConfirmPhoneCallIntent.CallPermissionShown) },
            handlePermissionResult = { granted ->
                viewModel.accept(ConfirmPhoneCallIntent.CallPermissionResult(granted))
            },
            onPermissionDeniedFallback = {
                viewModel.accept(ConfirmPhoneCallIntent.RequestSms)
            },
            onReturnedFromDialer = {
                viewModel.accept(ConfirmPhoneCallIntent.ReturnedFromDialer)
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            ConfirmPhoneCallScreen(viewModel = viewModel)
        }
    }

    override fun onResume() {
        super.onResume()
        val consumer = dialerConsumer
        // A request whose dialer was left is finished once the user is back
        val departedId = synchronized(consumer.holder) {
            consumer.holder.active
                ?.takeIf { it.phase == ConfirmPhoneCallDialerRequestHolder.Phase.Departed }
                ?.request
                ?.id
        }
        if (departedId != null) {
            try {
                // The finally block releases the request even if the view model call throws, so a
                // departed request cannot stay active and block later ones.
                consumer.onReturnedFromDialer()
            } finally {
                consumer.holder.release(departedId)
            }
        }
        // Runs on every resume, whether or not a request was just released, so queued requests are
        // picked up when the screen returns.
        consumer.processNext()
    }

    override fun onStop() {
        val holder = dialerConsumer.holder
        // The fragment stopping after the dialer was launched means the user went to the dialer
        synchronized(holder) {
            // Set before super.onStop(), so onResume can later recognise the departed request and
            // finish it.
            holder.active
                ?.takeIf { it.phase == ConfirmPhoneCallDialerRequestHolder.Phase.DialerLaunched }
                ?.phase = ConfirmPhoneCallDialerRequestHolder.Phase.Departed
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves STARTED and restarts on return; each emitted
            // change makes the consumer try the next request.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.dialerRequests.changes.collect {
                    dialerConsumer.processNext()
                }
            }
        }
    }

    private fun startDialer(phone: String, call: Boolean) {
        // ACTION_CALL places the call directly and needs CALL_PHONE, while ACTION_DIAL only opens
        // the dialer; for phone "123" the data URI is "tel:123".
        val action = if (call) Intent.ACTION_CALL else Intent.ACTION_DIAL
        startActivity(Intent(action, Uri.parse("tel:$phone")))
    }
}
