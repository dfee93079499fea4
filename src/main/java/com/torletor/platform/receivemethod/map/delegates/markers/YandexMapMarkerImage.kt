/*
 * Builds and caches Yandex MapKit marker images for each store type, in a selected and an
 * unselected variant. Callers pass the filter list to updateTypesIfNeeded, which refills two
 * concurrent maps keyed by type only when the set of filter signatures changes.
 * getImageProviderByType then reads those maps and falls back to cart-icon pins in the brand color
 * for a type with no entry, which also covers every call made before the first update. A filter's
 * pins come from its own icon bytes and color when it has bytes, otherwise from a built-in icon
 * and color for known codes or a generic pin, while STORE_TYPE_UR always gets two fixed drawables.
 */
package com.torletor.platform.receivemethod.map.delegates.markers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.receivemethod.map.StoresViewState
import com.yandex.runtime.image.ImageProvider
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap

/**
 * The unselected pin draws a 90% copy of the pin shape centered inside the full one, so a 40x50
 * pin gets a 36x45 inner shape at offset (2, 2.5).
 */
private const val FRONT_BITMAP_SCALE = 0.9f
/**
 * In the selected pin the icon's top edge sits at 20% of the pin height, so a 60 px pin puts it at
 * y = 12.
 */
private const val ICON_TOP_PADDING = 0.2f

/**
 * Compared with StoresFilter.type: STORE_TYPE_UR is routed to fixed drawables in setImageProvides,
 * and the other codes map to an icon and a color in createBytesColorPairByType.
 */
private const val STORE_TYPE_AL = "AL"
private const val STORE_TYPE_UR = "MM"
private const val STORE_TYPE_EC = "EC"
private const val STORE_TYPE_365 = "365"
private const val STORE_TYPE_HM = "HM"
private const val STORE_TYPE_FA = "FA"
private const val STORE_TYPE_SM = "SM"
private const val STORE_TYPE_ZO = "ZO"

internal class YandexMapMarkerImage(
    private val context: Context
) {

    /**
     * Pixel size at which the selected-pin shadow is rasterized in createActiveImageProvider;
     * getDimensionPixelSize rounds the dimension to whole pixels.
     */
    private val shadowWidth = context.resources.getDimensionPixelSize(R.dimen.lp_receive_method_store_shadow_width)
    private val shadowHeight = context.resources.getDimensionPixelSize(R.dimen.lp_receive_method_store_shadow_height)

    /**
     * The cart icon is encoded once as PNG, so it has the same form as filter icon bytes and goes
     * through the same decode path in the create functions.
     */
    private val defaultIconBytes by lazy {
        val stream = ByteArrayOutputStream()
        AppCompatResources.getDrawable(
            context,
            R.drawable.lp_core_uikit_ic_shopping_cart_24
        )!!
            .toBitmap()
            .compress(Bitmap.CompressFormat.PNG, 100, stream)
        stream.toByteArray()
    }
    /**
     * These two providers are built on first use and only for STORE_TYPE_UR, at the drawable's
     * intrinsic size; the !! throws if the resource cannot be loaded.
     */
    private val ulybkaInactiveImageProvider by lazy {
        val drawable = AppCompatResources.getDrawable(context, R.drawable.lp_receive_unactive_pin_shop)!!
        ImageProvider.fromBitmap(
            drawable.toBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        )
    }
    private val ulybkaActiveImageProvider by lazy {
        val drawable = AppCompatResources.getDrawable(context, R.drawable.lp_receive_active_pin_shop)!!
        ImageProvider.fromBitmap(
            drawable.toBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        )
    }

    /**
     * The last accepted filter list, kept only so the next list's signatures can be compared
     * against it.
     */
    private var types = emptyList<StoresViewState.StoresFilter>()
    /**
     * Both maps are keyed by filter type. Entries are added or overwritten on updates but never
     * removed, so types from earlier lists keep their pins.
     */
    private val activeImageProvides = ConcurrentHashMap<String, ImageProvider>()
    private val inActiveImageProvides = ConcurrentHashMap<String, ImageProvider>()

    /**
     * The brand color is read once, on first access, so later palette changes do not reach these
     * lazily built defaults.
     */
    private val defaultInactiveImageProvider by lazy {
        createInactiveImageProvider(
            iconBytes = defaultIconBytes,
            backgroundColor = brandMainPrimaryArgb()
        )
    }

    private val defaultActiveImageProvider by lazy {
        createActiveImageProvider(
            iconBytes = defaultIconBytes,
            backgroundColor = brandMainPrimaryArgb()
        )
    }

    /**
     * The selected flag picks the map. A type with no entry gets the default, so ("ZZ", true)
     * before any update returns defaultActiveImageProvider.
     */
    fun getImageProviderByType(type: String, isSelected: Boolean): ImageProvider =
        when {
            isSelected -> activeImageProvides[type] ?: defaultActiveImageProvider
            else -> inActiveImageProvides[type] ?: defaultInactiveImageProvider
        }

    fun updateTypesIfNeeded(types: List<StoresViewState.StoresFilter>) {
        // Comparing sets makes order and duplicates irrelevant: [A, B] and [B, A] give equal sets,
        // and nothing is rebuilt.
        if (types.map { markerIconSignature(it) }.toSet() != this.types.map { markerIconSignature(it) }.toSet()) {
            this.types = types
            updateMarkerTypes(types)
        }
    }

    /** Стабильный ключ маркера, включая iconBytes */
    private fun markerIconSignature(filter: StoresViewState.StoresFilter): String =
        "${filter.type}|${filter.iconBytes?.size ?: 0}|${filter.color}|${filter.iconUrl.orEmpty()}|${filter.iconBytes.hashCode()}"

    /**
     * Filters are handled in list order, so with duplicate types the later filter's pins overwrite
     * the earlier ones in both maps.
     */
    private fun updateMarkerTypes(types: List<StoresViewState.StoresFilter>) {
        types.forEach { legend ->
            if (legend.iconBytes != null) {
                // A null filter color falls back to the brand primary color. The tint is white for
                // a blank icon URL and null otherwise, so URL icons keep their own colors.
                val backgroundColor = legend.color ?: brandMainPrimaryArgb()
                val tintColor = markerIconTintColor(legend.iconUrl)
                // Even a filter with its own icon bytes gets the fixed drawables when its type is
                // STORE_TYPE_UR.
                setImageProvides(legend.type) {
                    inActiveImageProvides[legend.type] =
                        createInactiveImageProvider(
                            iconBytes = legend.iconBytes.toByteArray(),
                            backgroundColor = backgroundColor,
                            iconColor = tintColor
                        )
                    activeImageProvides[legend.type] =
                        createActiveImageProvider(
                            iconBytes = legend.iconBytes.toByteArray(),
                            backgroundColor = backgroundColor,
                            iconColor = tintColor
                        )
                }
            } else {
                // A filter without icon bytes is drawn from built-in assets chosen by its type
                // code.
                getStorePin(legend)
            }
        }
    }

    //region shops pin images

    private fun getStorePin(legend: StoresViewState.StoresFilter) {
        // A color of 0 counts as absent, so the generic pin is left untinted instead of being
        // painted with fully transparent ARGB 0.
        val pinTintColor = legend.color?.takeIf { it != 0 }
        setImageProvides(legend.type) {
            // Known codes get their built-in icon over a colored pin with a null icon paint, so
            // the icon keeps its drawn colors. Unknown codes get the generic pin, tinted only when
            // pinTintColor is set.
            val assetPair = createBytesColorPairByType(legend.type)
            inActiveImageProvides[legend.type] =
                assetPair?.let { createInactiveImageProvider(it.first, it.second, null) }
                    ?: createGenericPinProvider(R.drawable.lp_receive_method_ic_store_pin, pinTintColor)
            activeImageProvides[legend.type] =
                assetPair?.let { createActiveImageProvider(it.first, it.second, null) }
                    ?: createGenericPinProvider(R.drawable.lp_receive_method_ic_store_selected_pin, pinTintColor)
        }
    }

    /**
     * The lambda runs synchronously and only for types other than STORE_TYPE_UR.
     */
    private fun setImageProvides(type: String, other: () -> Unit) {
        if (type == STORE_TYPE_UR) {
            inActiveImageProvides[type] = ulybkaInactiveImageProvider
            activeImageProvides[type] = ulybkaActiveImageProvider
        } else {
            other.invoke()
        }
    }

    /**
     * Always reads the light palette, and reads it anew on each call.
     */
    private fun brandMainPrimaryArgb(): Int =
        PlatformPaletteContainer.get().lightColors.mainPrimary.toArgb()

    /**
     * Returns PNG icon bytes paired with a resolved ARGB color, or null for a code with no entry,
     * which sends the caller to the generic pin.
     */
    private fun createBytesColorPairByType(type: String): Pair<ByteArray, Int>? {
        val storeTypeBytesPair = when (type) {
            STORE_TYPE_AL -> Pair(
                createIconBytes(R.drawable.lp_receive_method_ic_alcohol),
                R.color.lp_core_uikit_shop_alcohol
            )

            STORE_TYPE_EC -> Pair(
                createIconBytes(R.drawable.lp_receive_method_ic_econom),
                R.color.lp_core_uikit_shop_discount
            )

            STORE_TYPE_365 -> Pair(
                createIconBytes(R.drawable.lp_receive_method_ic_365),
                R.color.lp_core_uikit_shop_365
            )

            STORE_TYPE_HM -> Pair(
                createIconBytes(R.drawable.lp_receive_method_ic_hyper),
                R.color.lp_core_uikit_shop_mini
            )

            STORE_TYPE_FA -> Pair(
                createIconBytes(R.drawable.lp_receive_method_ic_family),
                R.color.lp_core_uikit_shop_family_pin
            )

            STORE_TYPE_SM -> Pair(
                createIconBytes(R.drawable.lp_receive_method_ic_super),
                R.color.lp_core_receive_method_android_stores_title_bg_supermarket
            )

            STORE_TYPE_ZO -> Pair(
                createIconBytes(R.drawable.lp_receive_method_ic_zoo),
                R.color.lp_core_uikit_shop_zoo
            )

            else -> null
        }

        // The destructured color resource id is resolved to an ARGB int through the context.
        return storeTypeBytesPair?.let {
            (iconBytes, backgroundResId) ->
            Pair(iconBytes, ContextCompat.getColor(context, backgroundResId))
        }
    }

    /**
     * Base pin, tinted with [tintColor] when it is given.
     */
    private fun createGenericPinProvider(
        @DrawableRes pinRes: Int,
        tintColor: Int?
    ): ImageProvider {
        // Without a tint, or if the drawable fails to load, the pin comes straight from the
        // resource with its own colors.
        val drawable = AppCompatResources.getDrawable(context, pinRes)
        if (tintColor == null || drawable == null) {
            return convertDrawableToImageProvider(pinRes)
        }
        val bitmap = drawable.toBitmap()
        // SRC_IN keeps the source alpha and replaces the color, so each visible pixel of the pin
        // becomes tintColor and transparent pixels stay transparent.
        val tinted = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val tintPaint = Paint().apply {
            colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
            isAntiAlias = true
        }
        Canvas(tinted).drawBitmap(bitmap, 0f, 0f, tintPaint)
        // The intermediate bitmap is released once it is copied into the tinted one; only tinted
        // goes to the provider.
        bitmap.recycle()
        return ImageProvider.fromBitmap(tinted)
    }

    private fun convertDrawableToImageProvider(iconLocal: Int): ImageProvider {
        return ImageProvider.fromResource(context, iconLocal)
    }

    /**
     * Renders the drawable to a bitmap and encodes it as PNG, giving the byte form that the create
     * functions decode.
     */
    private fun createIconBytes(@DrawableRes iconRes: Int): ByteArray {
        val stream = ByteArrayOutputStream()
        AppCompatResources.getDrawable(context, iconRes)
            ?.toBitmap()
            ?.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }

    /**
     * Layers the plain pin, a 90% copy of the pin shape filled with backgroundColor, and the
     * decoded icon, each centered. For a 40x50 pin and a 24x24 icon, the inner shape lands at (2,
     * 2.5) and the icon at (8, 13).
     */
    private fun createInactiveImageProvider(
        iconBytes: ByteArray,
        backgroundColor: Int,
        iconColor: Int? = Color.WHITE
    ): ImageProvider {

        val backgroundCirclePaint = Paint().apply {
            colorFilter = PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
            isAntiAlias = true
        }

        // A null iconColor gives a null paint, so the icon is drawn unfiltered in its own colors.
        val backIconPaintTransformation = iconColor
            ?.let {
                Paint().apply {
                    colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
                }
            }

        val frontBitmapPinD =
            AppCompatResources.getDrawable(context, R.drawable.lp_receive_method_ic_store_pin)!!
        val backgroundPin = frontBitmapPinD.toBitmap()
        // toBitmap with an explicit size renders the drawable at that size, which gives the 90%
        // inner shape.
        val frontBitmapPin = frontBitmapPinD.toBitmap((backgroundPin.width * FRONT_BITMAP_SCALE).toInt(), (backgroundPin.height * FRONT_BITMAP_SCALE).toInt())
        val backIconBitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.size)

        val backgroundBitmap =
            Bitmap.createBitmap(
                backgroundPin.width,
                backgroundPin.height,
                Bitmap.Config.ARGB_8888
            )

        val backgroundCanvas = Canvas(backgroundBitmap)

        backgroundCanvas.drawBitmap(backgroundPin, 0f, 0f, null)
        backgroundCanvas.drawBitmap(
            frontBitmapPin,
            backgroundBitmap.width * 0.5f - frontBitmapPin.width * 0.5f ,
            backgroundBitmap.height * 0.5f - frontBitmapPin.height * 0.5f ,
            backgroundCirclePaint
        )
        backgroundCanvas.drawBitmap(
            backIconBitmap,
            backgroundBitmap.width * 0.5f - backIconBitmap.width * 0.5f,
            backgroundBitmap.height * 0.5f - backIconBitmap.height * 0.5f,
            backIconPaintTransformation
        )
        val provider = ImageProvider.fromBitmap(backgroundBitmap)

        // The three source bitmaps are recycled after composing, while backgroundBitmap is left to
        // the provider.
        backgroundPin.recycle()
        frontBitmapPin.recycle()
        backIconBitmap.recycle()

        return provider
    }

    /**
     * The canvas is the selected pin's height plus half the shadow's height. The shadow is drawn
     * centered at the bottom, then the whole pin is filled with backgroundColor, then the icon is
     * placed at the top. For a 48x60 pin and a 20x10 shadow, the canvas is 48x65 and the shadow
     * sits at (14, 55).
     */
    private fun createActiveImageProvider(
        iconBytes: ByteArray,
        backgroundColor: Int,
        iconColor: Int? = Color.WHITE
    ): ImageProvider {

        val backgroundCirclePaint = Paint().apply {
            colorFilter = PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
            isAntiAlias = true
        }

        val backIconPaintTransformation = iconColor
            ?.let {
                Paint().apply {
                    colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
                }
            }


        val backgroundPin = AppCompatResources
            .getDrawable(context, R.drawable.lp_receive_method_ic_store_selected_pin)!!.toBitmap()

        val frontBitmapPin = AppCompatResources.getDrawable(context, R.drawable.ic_selected_pin_shadow)!!
            .toBitmap(shadowWidth, shadowHeight)

        val backIconBitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.size)

        // Only half the shadow's height extends the canvas, so the other half overlaps the pin's
        // bottom: the shadow spans y 55 to 65 while the pin ends at 60.
        val offsetY = (frontBitmapPin.height * 0.5).toInt()

        val backgroundBitmap =
            Bitmap.createBitmap(
                backgroundPin.width,
                backgroundPin.height + offsetY,
                Bitmap.Config.ARGB_8888
            )

        val backgroundCanvas = Canvas(backgroundBitmap)

        backgroundCanvas.drawBitmap(
            frontBitmapPin,
            backgroundBitmap.width * 0.5f - frontBitmapPin.width * 0.5f,
            backgroundBitmap.height.toFloat() - frontBitmapPin.height,
            null
        )
        // The pin is drawn after the shadow so it covers the overlapping band, and SRC_IN makes
        // the whole pin shape the background color.
        backgroundCanvas.drawBitmap(backgroundPin, 0f, 0f, backgroundCirclePaint)
        // The icon is centered horizontally on the pin rather than the canvas, so a 24 px icon on
        // a 48 px pin sits at x = 12, y = 12.
        backgroundCanvas.drawBitmap(
            backIconBitmap,
            backgroundPin.width * 0.5f - backIconBitmap.width * 0.5f,
            (backgroundPin.height * ICON_TOP_PADDING),
            backIconPaintTransformation
        )

        val provider = ImageProvider.fromBitmap(backgroundBitmap)

        backgroundPin.recycle()
        backIconBitmap.recycle()

        return provider
    }

//endregion
}

/** Icons without a URL are tinted white; icons with a URL keep their own colors. */
fun markerIconTintColor(iconUrl: String?): Int? =
    if (iconUrl.isNullOrBlank()) Color.WHITE else null
