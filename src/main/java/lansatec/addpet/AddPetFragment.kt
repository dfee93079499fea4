/*
 * Hosts the add-pet Compose screen and connects the view model's system requests to Android:
 * camera permission, photo capture, gallery pick and the birthday date picker. The view model
 * keeps a shared host reference, which this fragment sets in onResume and clears in onPause only
 * while it still points at this fragment's host. Each activity-result callback completes whatever
 * request the view model currently has pending. Birthday requests open a MaterialDatePicker whose
 * listeners report, by request id, either an ISO date string or null. After recreation, onResume
 * re-binds a surviving picker to the still-open request or dismisses it.
 */
package lansatec.addpet

import lansatec.addpet.middleware.AddPetSystemRequests
import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lansatec.addpet.AddPetApi
import com.lansatec.core.feature.getComponent
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.icemobile.lenta.prod.R
import com.torletor.kmp.addpet.mvi.AddPetEffect
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import kotlin.LazyThreadSafetyMode

class AddPetFragment : Fragment() {
    /**
     * The lazy is not synchronized, so it must be first touched on the main thread.
     * ViewModelProvider scoped to this fragment returns the same instance across configuration
     * changes.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(AddPetApi::class.java)
            .let { AddPetFactory(it.addPetFactory) }
            .let { ViewModelProvider(this, it)[AddPetViewModel::class] }
    }

    /**
     * Launchers must be registered before the fragment is created, which is why they are field
     * initializers. The granted flag completes the pending permission request; if none is pending,
     * the result is dropped.
     */
    private val permission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        viewModel.requests.permission.pending?.complete(it)
    }

    /**
     * The boolean says whether the camera wrote a picture to the Uri passed to takePicture.
     */
    private val camera = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        viewModel.requests.camera.pending?.complete(it)
    }

    /**
     * The result is the picked media Uri, or null when the user leaves without picking.
     */
    private val gallery = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
        viewModel.requests.gallery.pending?.complete(it)
    }

    private val host: AddPetSystemRequests.Host = object : AddPetSystemRequests.Host {
        override fun openGallery() {
            gallery.launch(PickVisualMediaRequest())
        }

        override fun requestCameraPermission() {
            permission.launch(Manifest.permission.CAMERA)
        }

        override fun showBirthday(output: AddPetEffect.Output.PickBirthday) {
            // Showing a dialog fragment after state is saved throws, so the request is answered
            // with null at once instead.
            if (childFragmentManager.isStateSaved) {
                viewModel.requests.onBirthday(output.requestId, null)
                return
            }

            // lastDate and selectedDate are parsed as ISO yyyy-MM-dd and turned into UTC-midnight
            // millis, the form MaterialDatePicker uses for selections.
            val maxDate = LocalDate.parse(output.lastDate).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            val selectedDate = output.selectedDate?.let { LocalDate.parse(it).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() }

            val picker = MaterialDatePicker.Builder.datePicker()
                .apply {
                    setTheme(R.style.AddPetDatePicker)
                    setInputMode(MaterialDatePicker.INPUT_MODE_TEXT)
                    setTitleText(R.string.add_pet_details_birthday)
                    setSelection(selectedDate)
                    // setEnd limits the months shown. The validator also disables every day after
                    // maxDate, while maxDate itself stays selectable.
                    setCalendarConstraints(
                        CalendarConstraints.Builder()
                            .setEnd(maxDate)
                            .setValidator(DateValidatorPointBackward.before(maxDate))
                            .build(),
                    )
                    setPositiveButtonText(R.string.add_pet_ready_button_text)
                }.build()

            // Listeners are attached before show, so any button press reports to this request's
            // id.
            bindPicker(picker, output)
            picker.show(childFragmentManager, ADD_PET_DATE_PICKER_FRAGMENT)
        }

        override fun takePicture(data: Uri) {
            camera.launch(data)
        }
    }

    /**
     * Window mode captured in onResume; null until the first resume.
     */
    private var originalSoftInputMode: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the fragment's view lifecycle rather than the
        // fragment's, so it is rebuilt when the view is recreated.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AddPetScreenContent(viewModel)
        }
    }

    override fun onPause() {
        // compareAndSet clears the host only if it is still this fragment's host, leaving a host
        // set by another instance untouched.
        viewModel.requests.host.compareAndSet(host, null)

        originalSoftInputMode?.let { activity?.window?.setSoftInputMode(it) }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // A picker restored by the fragment manager has lost its listeners. It is re-bound to the
        // view model's open birthday request, or dismissed if none remains.
        childFragmentManager.findFragmentByTag(ADD_PET_DATE_PICKER_FRAGMENT)
            ?.let { it as? MaterialDatePicker<Long> }
            ?.also { picker ->
                viewModel.requests.birthdayRequest
                    ?.let { bindPicker(picker, it) }
                    ?: picker.dismiss()
            }

        // From here on the view model can route system requests through this fragment.
        viewModel.requests.host.value = host

        // The previous mode is restored in onPause.
        activity?.window?.let { window ->
            originalSoftInputMode = window.attributes.softInputMode

            // ADJUST_NOTHING stops the window from resizing or panning when the keyboard opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    private fun bindPicker(
        picker: MaterialDatePicker<Long>,
        output: AddPetEffect.Output.PickBirthday,
    ) {
        // Clearing first prevents duplicate callbacks when a restored picker is bound again in
        // onResume.
        picker.clearOnPositiveButtonClickListeners()
        picker.clearOnNegativeButtonClickListeners()
        picker.clearOnCancelListeners()

        picker.addOnPositiveButtonClickListener {
            // The selection is UTC-midnight millis, so converting in UTC yields the same calendar
            // day. toString gives yyyy-MM-dd.
            val date = Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()

            viewModel.requests.onBirthday(output.requestId, date.toString())
        }
        // Cancel (back press or outside tap) and the negative button both answer the request with
        // null.
        picker.addOnCancelListener(
            DialogInterface.OnCancelListener {
                viewModel.requests.onBirthday(output.requestId, null)
            },
        )
        picker.addOnNegativeButtonClickListener(
            View.OnClickListener {
                viewModel.requests.onBirthday(output.requestId, null)
            },
        )
    }

    private companion object {
        private const val ADD_PET_DATE_PICKER_FRAGMENT = "add_pet_date_picker_fragment"
    }
}
