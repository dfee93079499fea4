/*
 * Shows a bank list in a bottom sheet dialog that opens fully expanded and hosts a
 * BankListFragment as a child, passing it the same URL argument. The child is added only when no
 * fragment with its class-name tag exists yet. The dialog closes when that child posts a result
 * with the opened flag set, or when the close button is tapped. The title is chosen from the URL,
 * and the sub check runs after the QR check, so a URL matching both gets the sub title.
 */
package sbp.payments.sdk.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import app.intent.BankDictionaryJson

internal class BankListDialogFragment: BottomSheetDialogFragment() {
    override fun getTheme(): Int{
        return R.style.ThemeOverlay_Sbp_BottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.dialog_bank_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // When the child manager already holds the list, for example after re-creation, the
        // existing one is kept rather than replaced by a new copy.
        if (childFragmentManager.findFragmentByTag(BankListFragment::class.java.name) == null) {
            val tr: FragmentTransaction = childFragmentManager.beginTransaction()
            // The caller must supply this argument, because a missing URL throws here.
            val url = requireArguments().getString("sbp.payments.sdk.presentation.url")!!
            val fragment = BankListFragment().apply {
                arguments = bundleOf("sbp.payments.sdk.presentation.url" to url)
            }
            tr.replace(R.id.fragment, fragment, BankListFragment::class.java.name)
            // Allowing state loss lets the commit run even after state has been saved, though the
            // transaction may then not survive a restore.
            tr.commitAllowingStateLoss()
        }

        // The child list reports back once a bank app has been opened
        childFragmentManager.setFragmentResultListener("sbp.payments.sdk.request.key", viewLifecycleOwner) { requestKey, result ->
            if (requestKey=="sbp.payments.sdk.request.key" && result.getBoolean("sbp.payments.sdk.opened")){
                dismiss()
            }
        }
        

        view.findViewById<ImageView>(R.id.buttonClose)?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        this.view?.findViewById<TextView>(R.id.title)?.let { title ->
            requireArguments().getString("sbp.payments.sdk.presentation.url")?.let { url ->
                if (BankDictionaryJson.isQrUrl(url)) {
                    title.text = getString(R.string.sbp_qr_dialog_title)
                }
                if (BankDictionaryJson.isSubUrl(url)) {
                    title.text = getString(R.string.sbp_sub_dialog_title)
                }
            }
        }
    }
}
