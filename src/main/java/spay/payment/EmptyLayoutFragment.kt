/*
 * A fragment whose view is the inflated empty layout.
 */
package spay.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import spay.sdk.R

class EmptyLayoutFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater rather than the parameter, with no parent; the
        // layout's root must be a FrameLayout for the cast to succeed.
        return (layoutInflater.inflate(
            R.layout.spay_layout_empty,
            null,
            false
        ) ?: throw NullPointerException("rootView")) as FrameLayout
    }
}
