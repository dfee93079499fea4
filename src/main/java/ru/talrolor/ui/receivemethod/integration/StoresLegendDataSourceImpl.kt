/*
 * Supplies the legend for the store-selection map and turns remote SVG icons into PNG bytes.
 * getLegend returns eight fixed entries in a fixed order. Two brand-config flags, read on every
 * call, shape only the first two entries and the badge colour. getLegendIcon renders one icon
 * reference, such as an entry's icon field, through Coil at the mini-icon size and returns the
 * compressed PNG. The two methods share no state, and either can be called in any order.
 */
package ru.talrolor.ui.receivemethod.integration

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color

import androidx.core.graphics.drawable.toBitmap

import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.request.SuccessResult

import com.lansatec.core.log.LentaLogger
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.brand.MissionIconStyle
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource
import com.torletor.platform.useraddress.data.StoreLegend

import java.io.ByteArrayOutputStream
import java.io.Serializable

/**
 * Badge colour for the first two entries when the mission icon style is BRANDED; it overrides the
 * start-page rule for colorBadge.
 */
private val BRANDED_STORE_BADGE_COLOR = Color.parseColor("#333333")

/**
 * Источник иконок для карты выбора магазина
 *
 */
class StoresLegendDataSourceImpl(
    private val context: Context,
    private val logger: LentaLogger,
    private val brandConfigProvider: BrandConfigProvider
) : StoresLegendDataSource {

    // The flags are read once per call, so a config change shows up on the next call. Example:
    // with supportsStartPage true and a non-BRANDED style, HM gets its local drawable, color 0 and
    // badge #003C96. With supportsStartPage false, iconLocal is null and color and badge are both
    // 0xFFFECE00.
    override fun getLegend(): List<StoreLegend> {
        val supportsStartPage = brandConfigProvider.startPage().supportsStartPage
        val isBrandedStyle = brandConfigProvider.receiveMethod().missionIconStyle == MissionIconStyle.BRANDED

        // The last six entries ignore both flags except BRANDED badges (none). They always use
        // iconLocal, color 0 and an empty icon, so getLegendIcon returns null for them.
        return listOf(
            StoreLegend(
                type = "HM",
                filterTitle = "Гипер",
                name = "Гипер",
                iconLocal = if (supportsStartPage) R.drawable.lp_core_uikit_ic_lenta_hyper_32 else null,
                icon = "https://assets.example/globalassets/-8/hyper.svg",
                color = if (supportsStartPage) 0 else 0xFFFECE00.toInt(),
                colorBadge = if (isBrandedStyle) BRANDED_STORE_BADGE_COLOR else {
                    // Without start-page support the background is the same ARGB value as
                    // color. With it, color is 0.
                    if (supportsStartPage) Color.parseColor("#003C96") else 0xFFFECE00.toInt()
                }
            ),
            StoreLegend(
                type = "SM",
                filterTitle = "Супер",
                name = "Супер",
                iconLocal = if (supportsStartPage) R.drawable.lp_core_uikit_ic_lenta_super_32 else null,
                icon = "https://assets.example/globalassets/-8/super.svg",
                color = if (supportsStartPage) 0 else 0xFF00BE64.toInt(),
                colorBadge = if (isBrandedStyle) BRANDED_STORE_BADGE_COLOR else {
                    // Same rule as Гипер: without start-page support the background repeats
                    // color.
                    if (supportsStartPage) Color.parseColor("#4DB657") else 0xFF00BE64.toInt()
                }
            ),
            StoreLegend(
                type = "AL",
                filterTitle = "Вингараж",
                name = "Вингараж",
                iconLocal = R.drawable.lp_core_uikit_ic_alcohol_24,
                icon = "",
                color = 0,
                colorBadge = Color.parseColor("#54C4C4")
            ),
            StoreLegend(
                type = "EC",
                filterTitle = "Эконом",
                name = "Эконом",
                iconLocal = R.drawable.lp_core_uikit_ic_lentaeconom_24,
                icon = "",
                color = 0,
                colorBadge = Color.parseColor("#B5162E")
            ),
            StoreLegend(
                type = "365",
                filterTitle = "Бренд 365",
                name = "365",
                iconLocal = R.drawable.lp_core_uikit_ic_365_plus_24,
                icon = "",
                color = 0,
                colorBadge = Color.parseColor("#EF4545")
            ),
            StoreLegend(
                type = "FA",
                filterTitle = "Семья",
                name = "Семья",
                iconLocal = R.drawable.lp_core_uikit_ic_family_24,
                icon = "",
                color = 0,
                colorBadge = Color.parseColor("#17771F")
            ),
            StoreLegend(
                type = "ZO",
                filterTitle = "Зоо",
                name = "Зоо",
                iconLocal = R.drawable.lp_core_uikit_ic_zoo_24,
                icon = "",
                color = 0,
                colorBadge = Color.parseColor("#494948")
            ),
            StoreLegend(
                type = "MM",
                filterTitle = "Улыбка Радуги",
                name = "Улыбка Радуги",
                iconLocal = R.drawable.lp_receive_unactive_pin_shop,
                icon = "",
                color = 0,
                colorBadge = Color.parseColor("#333333")
            )
        )
    }

    // Returns null for blank input without loading anything. The PNG ByteArray is returned through
    // its Serializable type.
    override suspend fun getLegendIcon(data: String): Serializable? {
        if (data.isBlank()) {
            return null
        }
        return try {
            // A new loader is built on every call, with the SVG decoder registered so .svg sources
            // can be decoded.
            val imageLoader = ImageLoader.Builder(context)
                .components(
                    ComponentRegistry.Builder()
                        .add(SvgDecoder.Factory())
                        .build()
                )
                .build()
            // Requests a square of sizePx on each side, so the bitmap matches the mini-icon
            // dimension.
            val sizePx = context.resources.getDimensionPixelSize(R.dimen.lp_receive_method_store_mini_icon_size)
            // allowHardware(false) keeps the result a software bitmap, so it can be read and
            // compressed below.
            val request = ImageRequest.Builder(context)
                .data(data)
                .size(sizePx, sizePx)
                .allowHardware(false)
                .build()
            val result = imageLoader.execute(request)
            // If the result is not a SuccessResult, the cast throws and the catch turns it into
            // null.
            val drawable = (result as SuccessResult).drawable
            drawable.let {
                val bitmap = it.toBitmap()
                ByteArrayOutputStream().run {
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
                    this
                }.toByteArray()
            }
        } catch (e: Exception) {
            // Any exception, including a failed load or cast, is logged, and the caller gets null
            // instead of an icon.
            logger.logError(e)
            null
        }
    }

}
