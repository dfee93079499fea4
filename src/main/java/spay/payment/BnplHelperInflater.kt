/*
 * Inflates the BNPL helper list item layout and gathers its child views into a BnplHelperViews
 * holder, exposed as a three-argument function through the shared companion instance. The views
 * are looked up by id in a fixed order, and the first missing one stops inflation with a
 * NullPointerException that names its resource. The layout is inflated detached and is added to
 * the parent afterwards only when asked.
 */
package spay.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import spay.sdk.R
import spay.sdk.view.CardLogoCompositeView
import spay.sdk.view.SPayTextView

class BnplHelperInflater(
        arity: Int,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<LayoutInflater, ViewGroup, Boolean, BnplHelperViews?> {

    /**
     * The result is never null: every path either builds the holder or throws.
     */
    override fun invoke(inflater: LayoutInflater, group: ViewGroup, attachToParent: Boolean): BnplHelperViews? {
        // Passing false here lets the attachToParent check below add the root itself, so it is
        // added to the group only once.
        val root = inflater.inflate(R.layout.spay_rv_item_bnpl_helper, group, false)

        if (attachToParent) group.addView(root)

        val targetId: Int = R.id.spay_srih_aciv_helper_icon
        val target: AppCompatImageView? = ViewBindings.findChildViewById(root, targetId) as AppCompatImageView?
        return target?.let { iconrowheader ->
            val targetId0: Int = R.id.spay_srih_actv_helper_content
            val target0: SPayTextView? = ViewBindings.findChildViewById(root, targetId0) as SPayTextView?
            return target0?.let { headerdescription1 ->
                val targetId1: Int = R.id.spay_srih_actv_helper_header
                val target1: SPayTextView? = ViewBindings.findChildViewById(root, targetId1) as SPayTextView?
                return target1?.let { header2 ->
                    val root3: ConstraintLayout = root as ConstraintLayout
                    val targetId3: Int = R.id.spay_srih_clcv_helper_icon
                    // The card logo view is required but not kept in the binding
                    val target3: CardLogoCompositeView? = ViewBindings.findChildViewById(root, targetId3) as CardLogoCompositeView?
                    return target3?.let { root3.let { BnplHelperViews(root3, iconrowheader, headerdescription1, header2, root3) } }
                            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(targetId3)}")
                } ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(targetId1)}")
            } ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(targetId0)}")
        } ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(targetId)}")
    }

    companion object {
        @JvmField
        val inflater = BnplHelperInflater(3, BnplHelperViews::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lspay/sdk/databinding/SpayRvItemBnplHelperBinding;", 0)
    }
}
