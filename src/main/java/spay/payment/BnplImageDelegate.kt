/*
 * Binds a BnplHelperItem into its views: the image is queued into the icon through the SDK image
 * loader, the text fields are copied in, and the click area gets a listener carrying the item.
 */
package spay.payment

import coil.request.ImageRequest
import kotlin.jvm.internal.Ref
import spay.sdk.SPaySdkApp

internal class BnplImageDelegate(
    private val clickListener: OrderClickHandler,
) : AmountItem<BnplHelperItem, BnplHelperViews>(BnplHelperInflater) {

    override fun bind(
        view: BnplHelperViews,
        item: BnplHelperItem,
    ) {
        with(view) {
            val sdkComponent = SPaySdkApp.getInstance().sdkComponent
            // With no SDK component the image is skipped, but text and click binding still run.
            if (sdkComponent != null) {
                val imageLoaderHelper = (sdkComponent as SdkComponentImpl).imageLoaderHelper()
                val request = ImageRequest.Builder(imageLoaderHelper.context)
                    .data(item.imageUrl)
                    .target(icon)
                    .build()
                imageLoaderHelper.imageLoader.enqueue(request)
            }

            title.text = item.title

            description.text = item.description

            // A new LongRef is made on each bind and given only to this listener, so nothing it
            // records carries over to a rebound view.
            val lastClickTime = Ref.LongRef()
            clickArea.setOnClickListener(
                DebouncedItemClickListener(
                    lastClickTime,
                    this@BnplImageDelegate,
                    item,
                ),
            )
        }
    }

    override fun isForItem(
        item: Any,
    ) = item is BnplHelperItem

    override fun getItemId(
        item: BnplHelperItem,
    ) = item.hashCode()
}
