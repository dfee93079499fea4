/*
 * Function object whose result depends on classId: branch 0 sends HideDeleteAvatar and returns
 * Unit, and the other branch returns the FAQ details arguments read from a fragment.
 */
package com.torletor.platform.profile.mydata.ui

import android.os.Parcelable
import com.torletor.platform.faq.details.FaqDetailArguments
import com.torletor.platform.faq.details.FaqDetailsFragment
import com.torletor.platform.profile.mydata.intent.MyDataIntent

// classId 0 hides the delete-avatar dialog, any other value reads the FAQ details arguments
internal class HideDeleteAvatarOrArgumentsAction(
    private val captured: Any,
    private val classId: Int,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (classId) {
        0 -> (captured as (MyDataIntent) -> Unit).invoke(MyDataIntent.HideDeleteAvatar)
        else -> {
            // requireArguments throws IllegalStateException when the fragment has no arguments
            // bundle, and the value is looked up under ARGUMENTS_KEY.
            val parcelable = (captured as FaqDetailsFragment).requireArguments()
                .getParcelable<Parcelable>("ARGUMENTS_KEY")
            // A missing entry ends in error, which throws IllegalStateException, and a parcelable
            // of another type fails the cast with ClassCastException.
            if (parcelable != null) {
                parcelable as FaqDetailArguments
            } else {
                error("Arguments must be set")
            }
        }
    }
}
