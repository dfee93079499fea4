/*
 * Two unrelated producers selected by id. Id 0 reports whether notifications may be posted: always
 * true below Android 13, otherwise only when POST_NOTIFICATIONS is granted. Any other id rebuilds
 * UpdateApplicationArguments for an update fragment from the parcelable stored under "ARGUMENTS"
 * in its arguments bundle. Each parcelable field is copied across, the type string is turned into
 * an enum, and the three promo strings are folded into one optional promo text.
 */
package ru.talrolor.activity

import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcelable

import androidx.core.content.ContextCompat

import com.torletor.platform.entity.toggles.UpdateApplicationData
import com.torletor.platform.entity.toggles.UpdateApplicationPromoText
import com.torletor.platform.inappupdate.UpdateApplicationArguments
import com.torletor.platform.inappupdate.UpdateApplicationType
import com.torletor.platform.inappupdate.updateapplication.UpdateApplicationArgumentsParcelable
import com.torletor.platform.inappupdate.updateapplication.UpdateApplicationFragment

internal class NavigationActivityLambda17 : () -> Any? {
    private val receiver: Any

    private val id: Int

    constructor(receiver: Any, id: Int) : super() {
        this.receiver = receiver
        this.id = id
    }

    override fun invoke(): Any? {
        when (id) {
            0 -> {
                // The runtime notification permission only exists from TIRAMISU on; for example,
                // on API 31 this returns true without any check.
                return (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                        || (ContextCompat.checkSelfPermission(
                    (receiver as NavigationActivity),
                    "android.permission.POST_NOTIFICATIONS"
                ) == PackageManager.PERMISSION_GRANTED))
            }
            else -> {
                val args: UpdateApplicationArguments
                // requireArguments throws if the fragment has no arguments bundle; a bundle with
                // nothing under "ARGUMENTS" instead reaches the throw below.
                val parcelable1 = (receiver as UpdateApplicationFragment).requireArguments()
                    .getParcelable<Parcelable?>("ARGUMENTS")
                if (parcelable1 != null) {
                    val parcelable: UpdateApplicationArgumentsParcelable =
                        parcelable1 as UpdateApplicationArgumentsParcelable
                    // valueOf throws IllegalArgumentException when the stored string matches no
                    // UpdateApplicationType constant name exactly.
                    val type: UpdateApplicationType = UpdateApplicationType.valueOf(parcelable.type)
                    val version: String = parcelable.version
                    val updateUrl: String = parcelable.updateUrl
                    val store: String = parcelable.store
                    val title: String = parcelable.title
                    val text: String = parcelable.text
                    val promo: Boolean = parcelable.promo
                    val promoTitle: String? = parcelable.promoTitle
                    // Promo text exists only when title, description and explanation are all
                    // non-null; for example, title and description set with explanation null gives
                    // null promo text.
                    val promoText: UpdateApplicationPromoText? =
                        if (promoTitle == null || parcelable.promoDescription == null || parcelable.promoExplanation == null) {
                            null
                        } else {
                            UpdateApplicationPromoText(
                                promoTitle,
                                parcelable.promoDescription!!,
                                parcelable.promoExplanation!!
                            )
                        }
                    val promoCategoryId: String? = parcelable.promoCategoryId
                    val buttonName: String = parcelable.buttonName
                    val image: String = parcelable.image
                    // Arguments are positional, so their order must match the
                    // UpdateApplicationData constructor.
                    val data: UpdateApplicationData = UpdateApplicationData(
                        version,
                        updateUrl,
                        store,
                        title,
                        text,
                        promo,
                        promoText,
                        promoCategoryId,
                        buttonName,
                        image
                    )
                    val promocode: String? = parcelable.promocode
                    args = UpdateApplicationArguments(
                        type,
                        data,
                        promocode
                    )
                } else {
                    // Reached when the bundle holds nothing under "ARGUMENTS".
                    throw IllegalStateException("Arguments must be set".toString())
                }

                return args
            }
        }
    }
}
