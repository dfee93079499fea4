/*
 * Binding a row loads its image URL into the image view through the SDK's Coil ImageLoader, fills
 * the title and subtitle, and installs a new click listener on the container.
 */
package spay.payment

import coil.request.ImageRequest
import kotlin.jvm.internal.Ref
import spay.sdk.SPaySdkApp

/**
 * Adapter delegate that binds [ImageTextItem] to [ImageTextItemBinding], loading the image with Coil.
 *
 * Clicks are debounced and forwarded through [ImageTextItemClickListener].
 */
class ImageTextItemDelegate(
    val callbacks: Clickable
) : CardItemAdapter<ImageTextItemBinding>(ImageTextDiffCallback) {

    override fun isItemType(item: Any) = item is ImageTextItem

    /**
     * Ids come from hashCode, so items whose hashCodes are equal share an id.
     */
    override fun getItemId(item: Any): Int = (item as ImageTextItem).hashCode()

    override fun bind(binding: ImageTextItemBinding, item: Any) = with(binding) {
        val imageItem = item as ImageTextItem

        val sdkComponent = SPaySdkApp.getInstance().sdkComponent
        // If the SDK component is not set, the image request is skipped, but the text and the
        // click listener are still bound.
        if (sdkComponent != null) {
            val imageLoaderHelper = (sdkComponent as SdkComponentImpl).imageLoaderHelper()
            val builder = ImageRequest.Builder(imageLoaderHelper.context)
            builder.data(imageItem.imageUrl)
            builder.target(image)
            NoOpImageRequestAction.invoke(builder)
            val request = builder.build()
            imageLoaderHelper.imageLoader.enqueue(request)
        }

        title.text = imageItem.title
        subtitle.text = imageItem.subtitle

        // A new LongRef on each bind restarts the click timestamp whenever a row is rebound.
        container.setOnClickListener(ImageTextItemClickListener(Ref.LongRef(), this@ImageTextItemDelegate, imageItem))
    }
}
