// Stand-in for the SberPay SDK card logo view, which no registry serves: a view that draws none of the logos it is given.
package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CardLogoCompositeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun bind(logo: Any?) {
    }

    fun bindLogo(logo: Any?) {
    }

    fun load(logo: Any?) {
    }

    fun setLogoUrl(url: String?) {
    }
}
