package com.torletor.uikit.components

import androidx.annotation.DrawableRes
import com.icemobile.lenta.prod.R
import java.util.UUID

class ProductIconState(
    val size: Size,
    val items: List<String>
){
    
    /**
     * Built once when this state is created, so keys stay stable for this instance. A new instance
     * gets new keys even for the same URLs.
     */
    val imageUrlsKeyed = items.map { ProductImage(it) }

    class ProductImage(
        imageUrl: String
    ){
        /**
         * Random per image, so duplicate URLs still get distinct keys.
         */
        val key: String = UUID.randomUUID().toString()
    }



    /**
     * In every entry placeholderDp is smaller than dp, for example 32 against 48 for Dp48.
     */
    enum class Size(
        val dp: Float,
        val placeholderDp: Float,
        val borderWidth: Float,
        @DrawableRes
        val placeholder: Int
    ) {
        Dp30(
            dp = 30f,
            placeholderDp = 20f,
            borderWidth = 2.0f,
            placeholder = R.drawable.lp_core_uikit_ic_category_placeholder,
        ),
        Dp35(
            dp = 35f,
            placeholderDp = 19f,
            borderWidth = 2.0f,
            placeholder = R.drawable.lp_core_uikit_ic_category_placeholder,
        ),
        Dp40(
            dp = 40f,
            placeholderDp = 24f,
            borderWidth = 2.0f,
            placeholder = R.drawable.lp_core_uikit_product_image_placeholder_small,
        ),
        Dp48(
            dp = 48f,
            placeholderDp = 32f,
            borderWidth = 2.0f,
            placeholder = R.drawable.lp_core_uikit_ic_category_placeholder,
        ),
        Dp52(
            dp = 52f,
            placeholderDp = 32f,
            borderWidth = 3.0f,
            placeholder = R.drawable.lp_core_uikit_product_image_placeholder_standard,
        ),
        Dp92(
            dp = 92f,
            placeholderDp = 60f,
            borderWidth = 4.0f,
            placeholder = R.drawable.lp_core_uikit_product_image_placeholder_standard,
        ),
    }

}
