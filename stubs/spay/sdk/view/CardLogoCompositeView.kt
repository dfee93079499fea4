// Stand-in for the SberPay SDK card logo view, which no registry serves: keeps the logo it is given.
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CardLogoCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var logo: Any? = null
        private set

    fun bind(logo: Any?) {
        this.logo = logo
    }

    fun bindLogo(logo: Any?) {
        this.logo = logo
    }

    fun load(logo: Any?) {
        this.logo = logo
    }

    fun setLogoUrl(url: String?) {
        logo = url
    }
}
