/*
 * Binds SingleHelperBannerItem entries into OtpBinding rows for a card list adapter. Binding loads
 * the item's icon through the SDK's image loader, sets the header and text, and attaches a
 * ThrottledBannerClickListener that holds this delegate and the item.
 */
package spay.payment

import androidx.viewbinding.ViewBinding
import coil.request.ImageRequest
import kotlin.jvm.internal.Ref
import spay.sdk.SPaySdkApp

class PaymentItemDelegate(val listener: Dd) : CardItemAdapter(OtpBindingInflater) {

    /**
     * Item IDs come from hashCode, so two items that hash alike share an ID.
     */
    override fun itemId(item: Any) = (item as SingleHelperBannerItem).hashCode()

    override fun isItemOfType(item: Any) = item is SingleHelperBannerItem

    override fun bind(binding: ViewBinding, item: Any?) {
        val hu = binding as OtpBinding
        item as SingleHelperBannerItem

        // The icon request is skipped while the SDK component is null, but the header, text and
        // click listener are still bound.
        SPaySdkApp.getInstance().sdkComponent?.let { appComponent ->
            val imageLoaderHelper = (appComponent as SdkComponentImpl).provideImageLoaderHelper()
            val builder = ImageRequest.Builder(imageLoaderHelper.context)
            builder.data(item.iconUrl)
            builder.target(hu.iconView)
            // The shared default block runs after data and target are set, so it can still change
            // them before build.
            DefaultImageRequestBlock.invoke(builder)
            val imageRequest = builder.build()
            imageLoaderHelper.imageLoader.enqueue(imageRequest)
        }
        hu.headerView.text = item.header
        hu.textView.text = item.text

        // Each bind creates a new LongRef starting at 0, so the throttle window restarts whenever
        // the row is rebound.
        hu.clickableView.setOnClickListener(
            ThrottledBannerClickListener(
                lastClickTime = Ref.LongRef(),
                owner = this@PaymentItemDelegate,
                item = item
            )
        )
    }

}
