/*
 * Renders a compact card view that is bound to the default state as soon as it is constructed and
 * always drawn as an error card. The logo request has no data, so the loader shows the error
 * drawable. The badge and balance shimmer are hidden, and a negative-colored error subtitle with a
 * matching refresh icon is shown. The render extension queues Coil image requests on a loader kept
 * in ImageLoaderProvider, which is built with SVG decoding on first use.
 */
package com.yandex.pay.core.widgets.plus.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.yandex.pay.core.design.coil.ImageLoaderProvider
import com.yandex.pay.core.design.extensions.getCompatDrawable
import com.yandex.pay.core.widgets.databinding.YpayViewPlusCardSmallBinding

class SmallPlusCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * and no addView call is needed.
     */
    private val binding =
        YpayViewPlusCardSmallBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Initializers and init blocks run in source order, so binding is already inflated when bind
     * reaches it here.
     */
    init {
        bind(PlusCardStateView.DEFAULT_STATE)
    }

    private fun bind(state: PlusCardStateView) {
        binding.ypayPlusCardSmallLogo.render {
            data(null)
            error(R.drawable.ypay_ic_plus_card)
        }

        // The card is always shown in the error state
        setCardBackgroundRes(R.drawable.ypay_box_main_container)
        binding.ypayPlusCardSmallBadge.visibility = View.GONE
        showErrorSubtitle()
        binding.ypayShimmerBalance.visibility = View.GONE
    }

    private fun setCardBackgroundRes(@DrawableRes id: Int) {
        binding.ypayPlusCardSmallBackground.background = context.getCompatDrawable(id)
    }

    private fun showErrorSubtitle() {
        val color = context.getColor(R.color.ypay_text_negative)
        binding.ypayPlusCardSmallContainerSubtitle.visibility = View.VISIBLE

        binding.ypayPlusCardSmallSubtitle.apply {
            text = context.getString(R.string.ypay_button_error_message_short)
            setTextColor(color)
            visibility = View.VISIBLE

            // The icon is tinted with the same color as the subtitle text. If the drawable cannot
            // be loaded, refreshIcon is null and the end compound drawable is cleared instead.
            val refreshIcon = context.getCompatDrawable(R.drawable.ypay_ic_refresh)?.apply {
                setTint(color)
            }

            setCompoundDrawablesWithIntrinsicBounds(null, null, refreshIcon, null)
        }
    }
}

private fun ImageView.render(config: ImageRequest.Builder.() -> Unit) {
    // Shared image loader with SVG support, created once
    val imageLoader = ImageLoaderProvider._imageLoader ?: synchronized(ImageLoaderProvider) {
        // Second check under the lock: a thread that waited while another built the loader reuses
        // that loader instead of building its own.
        ImageLoaderProvider._imageLoader ?: ImageLoader.Builder(context)
            .components { add(SvgDecoder.Factory()) }
            .build()
            .also { ImageLoaderProvider._imageLoader = it }
    }
    // The config lambda is applied before target(this), so the request is aimed at this ImageView;
    // enqueue returns at once, and the image or error drawable arrives later.
    imageLoader.enqueue(
        ImageRequest.Builder(context).apply(config).target(this).build()
    )
}
