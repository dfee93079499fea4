/*
 * Describes a product icon: a size preset plus a list of image URLs. Each URL is paired with a
 * random key when the state is built.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.annotation.DrawableRes
import com.icemobile.lenta.prod.R
import java.util.UUID

class ProductIconState(
    val size: Size,
    val items: List<String>
){
    
    /**
     * Keys are created once per ProductIconState instance. Duplicate URLs therefore still get
     * distinct keys, but rebuilding the state yields new keys.
     */
    val imageUrlsKeyed = items.map { ProductImage(it) }

    class ProductImage(
        imageUrl: String
    ){
        /**
         * A fresh random UUID is generated for each ProductImage.
         */
        val key: String = UUID.randomUUID().toString()
    }



    /**
     * Each preset gives the outer size, a smaller placeholder size, a border width and a
     * placeholder drawable. For example, Dp92 shows a 60dp placeholder inside 92dp with a 4dp
     * border.
     */
    enum class Size(
        val dp: Dp,
        val placeholderDp: Dp,
        val borderWidth: Dp,
        @DrawableRes
        val placeholder: Int
    ) {
        Dp30(
            dp = 30.dp,
            placeholderDp = 20.dp,
            borderWidth = 2.dp,
            placeholder = R.drawable.lp_core_uikit_ic_category_placeholder,
        ),
        Dp35(
            dp = 35.dp,
            placeholderDp = 19.dp,
            borderWidth = 2.dp,
            placeholder = R.drawable.lp_core_uikit_ic_category_placeholder,
        ),
        /**
         * This is the only preset that uses the small product placeholder drawable.
         */
        Dp40(
            dp = 40.dp,
            placeholderDp = 24.dp,
            borderWidth = 2.dp,
            placeholder = R.drawable.lp_core_uikit_product_image_placeholder_small,
        ),
        Dp48(
            dp = 48.dp,
            placeholderDp = 32.dp,
            borderWidth = 2.dp,
            placeholder = R.drawable.lp_core_uikit_ic_category_placeholder,
        ),
        /**
         * From this preset upward the border is thicker and the standard product placeholder is
         * used.
         */
        Dp52(
            dp = 52.dp,
            placeholderDp = 32.dp,
            borderWidth = 3.dp,
            placeholder = R.drawable.lp_core_uikit_product_image_placeholder_standard,
        ),
        Dp92(
            dp = 92.dp,
            placeholderDp = 60.dp,
            borderWidth = 4.dp,
            placeholder = R.drawable.lp_core_uikit_product_image_placeholder_standard,
        ),
    }

}
