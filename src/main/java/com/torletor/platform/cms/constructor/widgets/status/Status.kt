package com.torletor.platform.cms.constructor.widgets.status

import androidx.annotation.DrawableRes
import com.icemobile.lenta.prod.R

data class Status(
    val image: StatusImage,
    val text: String,
    val variant: Variant,
) {
    sealed class StatusImage(@DrawableRes val icon: Int) {
        class IconWithTint(@DrawableRes icon: Int = R.drawable.lp_core_uikit_ic_info_24) : StatusImage(icon)

        class Default(@DrawableRes icon: Int) : StatusImage(icon)
    }

    enum class Variant {
        DEFAULT,
        PINK,
    }
}
