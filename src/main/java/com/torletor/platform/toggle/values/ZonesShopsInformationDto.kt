package com.torletor.platform.toggle.values

import kotlinx.serialization.Serializable
import com.torletor.platform.entity.toggles.ZonesShopsInformation
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.net.URI

/**
 * DataClass для полученная от фича-тогл конфигурации и обработки от нее данных
 * @property zones Зоны
 * @property shops Магазины
 * @property pickup Самовывоз
 */
@Serializable
data class ZonesShopsInformationDto(
    val zones: List<ZoneUiConfigDto>? = null,
    val shops: List<ShopUiConfigDto>? = null,
    val pickup: PickupUiConfigDto? = null
) {

    /**
     * DataClass для пикера зон
     * @property zoneType Тип зоны
     * @property name Заголовок пикера
     * @property description Содержимое пикера
     * @property icons Ссылки на иконки в виде стринг
     * @property colors Хекс-коды цветов
     * @property time Время которое отображется в "пузыре"
     * @property image Ссылки на офигенно большую картинку и на шляпу в нее
     * @property buttonText Надпись в кнопке в пикере
     * @property namePrepositional Официальное название зоны в предложном падеже
     */
    @Serializable
    data class ZoneUiConfigDto(
        val zoneType: String? = null,
        val name: String? = null,
        val description: String? = null,
        val icons: IconsDto? = null,
        val colors: ZoneColorsDto? = null,
        val time: String? = null,
        val image: ImageUrlsDto? = null,
        val buttonText: String? = null,
        val namePrepositional: String? = null
    )

    /**
     * DataClass для пикера магазинов
     * @property marketType Тип магазина
     * @property name Заголовок пикера
     * @property label Содержимое пикера
     * @property colors Хекс-коды цветов
     * @property icons Ссылки на иконки в виде стринг
     * @property time Время которое отображется в "пузыре"
     * @property image Ссылки на офигенно большую картинку и на шляпу в нее
     * @property search Цвет подложки строки поиска
     * @property buttonText Надпись в кнопке в пикере
     * @property namePrepositional Официальное название зоны в предложном падеже
     * @property zoneType Зона
     */
    @Serializable
    data class ShopUiConfigDto(
        val marketType: String? = null,
        val name: String? = null,
        val label: String? = null,
        val colors: ShopColorsDto? = null,
        val icons: ShopIconsDto? = null,
        val time: String? = null,
        val image: ImageUrlsDto? = null,
        val search: String? = null,
        val buttonText: String? = null,
        val namePrepositional: String? = null,
        val zoneType: String? = null
    )

    /**
     * DataClass для пикера зоны самовывоза
     * @property name Заголовок пикера
     * @property description Содержимое пикера
     * @property colors Хекс-коды цветов
     * @property icons Ссылки на иконки в виде стринг
     * @property time Время которое отображется в "пузыре"
     * @property image Ссылки на офигенно большую картинку и на шляпу в нее
     */
    @Serializable
    data class PickupUiConfigDto(
        val name: String? = null,
        val description: String? = null,
        val colors: PickupColorsDto? = null,
        val icons: ShopIconsDto? = null,
        val time: String? = null,
        val image: ImageUrlsDto? = null,
    )

    /**
     * DataClass ссылок на иконки для зон
     * @property icon84 Ссылка на иконку 84
     * @property icon48 Ссылка на иконку 48
     */
    @Serializable
    data class IconsDto(
        val icon84: String? = null,
        val icon48: String? = null
    )

    /**
     * DataClass ссылок на иконки для магазинов
     * @property icon48 Ссылка на иконку 48
     * @property icon104 Ссылка на иконку 104
     */
    @Serializable
    data class ShopIconsDto(
        val icon48: String? = null,
        val icon104: String? = null
    )

    /**
     * DataClass ссылки на офигенно большую картинку и на шляпу в нее
     * @property small Ссылка на офигенно большая шляпа
     * @property big Ссылка на офигенно большая картинка
     */
    @Serializable
    data class ImageUrlsDto(
        val big: String? = null,
        val small: String? = null
    )

    /**
     * DataClass цветов пикера для зоны
     * @property background Цвет подложки пикера
     * @property time Цвета "пузыря" времени
     * @property price Цвет ценника
     * @property text Цвет шрифта в назнании и описании
     */
    @Serializable
    data class ZoneColorsDto(
        val background: String? = null,
        val time: TimeColorsDto? = null,
        val price: String? = null,
        val text: String? = null
    )

    /**
     * DataClass цветов пикера для самовывоза
     * @property background Цвет подложки пикера
     * @property time Цвета "пузыря" времени
     * @property text Цвет шрифта в название и описании
     */
    @Serializable
    data class PickupColorsDto(
        val background: String? = null,
        val time: TimeColorsDto? = null,
        val text: String? = null
    )

    /**
     * DataClass цветов пикера для магазина
     * @property backgroundStartPage Цвет подложки пикера
     * @property backgroundMainPage Цвет подложки пикера
     * @property text Цвет шрифта в название и описании
     * @property time Цвет времени и "пузыря"
     */
    @Serializable
    data class ShopColorsDto(
        val backgroundStartPage: String? = null,
        val backgroundMainPage: String? = null,
        val text: String? = null,
        val time: String? = null
    )

    /**
     * DataClass цветов "Пузыря" с временем
     * @property bubble Цвет "пузыря"
     * @property text Цвет шрифта времени
     */
    @Serializable
    data class TimeColorsDto(
        val bubble: String? = null,
        val text: String? = null
    )
}

fun parseZonesShopsInformation(str: String): ZonesShopsInformation {
    // Malformed JSON, or a root that is not an object, yields the all-default result rather than
    // an error.
    val root = kotlin.runCatching { strictJson.parseToJsonElement(str) as? JsonObject }.getOrNull()
        ?: return ZonesShopsInformation()

    // A missing or non-array "zones" gives an empty list. An element that fails to decode stays as
    // a null config paired with its key, so it can still be filled from the default entry later.
    val zones = (root["zones"] as? JsonArray).orEmpty().map { el ->
        keyOf("zoneType", el) to kotlin.runCatching { strictJson.decodeFromJsonElement(ZonesShopsInformationDto.ZoneUiConfigDto.serializer(), el).toDomain() }.getOrNull()
    }

    val shops = (root["shops"] as? JsonArray).orEmpty().map { el ->
        keyOf("marketType", el) to kotlin.runCatching { strictJson.decodeFromJsonElement(ZonesShopsInformationDto.ShopUiConfigDto.serializer(), el).toDomain() }.getOrNull()
    }

    // Only colours, icons and images fall back field by field to this instance; name, description
    // and time are kept as decoded.
    val pickupDefault = ZonesShopsInformation.PickupUiConfig()
    // Only a successfully decoded pickup block is checked against the defaults.
    val pickup = root["pickup"]?.let { el ->
        kotlin.runCatching { strictJson.decodeFromJsonElement(ZonesShopsInformationDto.PickupUiConfigDto.serializer(), el).toDomain() }.getOrNull()
    }?.let { p ->
        ZonesShopsInformation.PickupUiConfig(
            name = p.name,
            description = p.description,
            colors = ZonesShopsInformation.PickupColors(
                background = hexOrFallback(p.colors.background, pickupDefault.colors.background),
                time = ZonesShopsInformation.TimeColors(
                    bubble = hexOrFallback(p.colors.time.bubble, pickupDefault.colors.time.bubble),
                    text = hexOrFallback(p.colors.time.text, pickupDefault.colors.time.text)
                ),
                text = hexOrFallback(p.colors.text, pickupDefault.colors.text)
            ),
            icons = ZonesShopsInformation.ShopIcons(
                icon48 = urlOrFallback(p.icons.icon48, pickupDefault.icons.icon48),
                icon104 = urlOrFallback(p.icons.icon104, pickupDefault.icons.icon104)
            ),
            time = p.time,
            image = ZonesShopsInformation.ImageUrls(
                big = urlOrFallback(p.image.big, pickupDefault.image.big),
                small = urlOrFallback(p.image.small, pickupDefault.image.small)
            )
        )
    } ?: pickupDefault

    // Matching is case-insensitive and the first match wins. An element without a string zoneType
    // also gets the key "default". An undecodable default entry falls back to the built-in
    // ZoneUiConfig().
    val zoneDefault = zones.firstOrNull { it.first.equals("default", true) }?.second?.let {
        it.withFieldDefaults(ZonesShopsInformation.ZoneUiConfig())
    } ?: ZonesShopsInformation.ZoneUiConfig()

    val shopDefault = shops.firstOrNull { it.first.equals("default", true) }?.second?.let {
        it.withFieldDefaults(ZonesShopsInformation.ShopUiConfig())
    } ?: ZonesShopsInformation.ShopUiConfig()

    // Each decoded entry is checked against the default template, which stays in the list itself.
    // An undecodable entry becomes a copy of the template under its own key. An empty array yields
    // one built-in config.
    val zoneList = zones.map { (keyZone, mappedZone) ->
        mappedZone?.withFieldDefaults(zoneDefault)
            ?: zoneDefault.copy(zoneType = keyZone)
    }.ifEmpty { listOf(ZonesShopsInformation.ZoneUiConfig()) }

    val shopList = shops.map { (keyShop, mappedShop) ->
        mappedShop?.withFieldDefaults(shopDefault)
            ?: shopDefault.copy(marketType = keyShop)
    }.ifEmpty { listOf(ZonesShopsInformation.ShopUiConfig()) }

    return ZonesShopsInformation(zoneList, shopList, pickup)
}

/**
 * Unknown keys are ignored so added server fields do not fail decoding; unquoted or otherwise
 * lenient syntax is rejected.
 */
val strictJson = Json { ignoreUnknownKeys = true; isLenient = false }

/**
 * Missing strings become "", which the hex check treats as blank and keeps; icon and image URLs
 * stay null.
 */
fun ZonesShopsInformationDto.ZoneUiConfigDto.toDomain() = ZonesShopsInformation.ZoneUiConfig(
    zoneType = zoneType ?: "default",
    name = name.orEmpty(),
    description = description.orEmpty(),
    icons = ZonesShopsInformation.Icons(icons?.icon84, icons?.icon48),
    colors = ZonesShopsInformation.ZoneColors(
        background = colors?.background.orEmpty(),
        time = ZonesShopsInformation.TimeColors(colors?.time?.bubble.orEmpty(), colors?.time?.text.orEmpty()),
        price = colors?.price.orEmpty(),
        text = colors?.text.orEmpty()
    ),
    time = time.orEmpty(),
    image = ZonesShopsInformation.ImageUrls(image?.big, image?.small),
    buttonText = buttonText.orEmpty(),
    namePrepositional = namePrepositional.orEmpty()
)

/**
 * Only icons, colours and images are checked; names, texts and zoneType pass through unchanged.
 */
fun ZonesShopsInformation.ZoneUiConfig.withFieldDefaults(defaults: ZonesShopsInformation.ZoneUiConfig) =
    copy(
        icons = ZonesShopsInformation.Icons(
            icon84 = urlOrFallback(icons.icon84, defaults.icons.icon84),
            icon48 = urlOrFallback(icons.icon48, defaults.icons.icon48)
        ),
        colors = ZonesShopsInformation.ZoneColors(
            background = hexOrFallback(colors.background, defaults.colors.background),
            time = ZonesShopsInformation.TimeColors(
                bubble = hexOrFallback(colors.time.bubble, defaults.colors.time.bubble),
                text = hexOrFallback(colors.time.text, defaults.colors.time.text)
            ),
            price = hexOrFallback(colors.price, defaults.colors.price),
            text = hexOrFallback(colors.text, defaults.colors.text)
        ),
        image = ZonesShopsInformation.ImageUrls(
            big = urlOrFallback(image.big, defaults.image.big),
            small = urlOrFallback(image.small, defaults.image.small)
        )
    )

/**
 * A missing marketType becomes "default", matching the key keyOf gives it. zoneType is trimmed,
 * and becomes "" when absent.
 */
fun ZonesShopsInformationDto.ShopUiConfigDto.toDomain() = ZonesShopsInformation.ShopUiConfig(
    marketType = marketType ?: "default",
    name = name.orEmpty(),
    label = label.orEmpty(),
    colors = ZonesShopsInformation.ShopColors(
        backgroundStartPage = colors?.backgroundStartPage.orEmpty(),
        backgroundMainPage = colors?.backgroundMainPage.orEmpty(),
        text = colors?.text.orEmpty(),
        time = colors?.time.orEmpty()
    ),
    icons = ZonesShopsInformation.ShopIcons(
        icon48 = icons?.icon48,
        icon104 = icons?.icon104
    ),
    time = time.orEmpty(),
    image = ZonesShopsInformation.ImageUrls(
        big = image?.big,
        small = image?.small
    ),
    search = search.orEmpty(),
    buttonText = buttonText.orEmpty(),
    namePrepositional = namePrepositional.orEmpty(),
    zoneType = zoneType?.trim().orEmpty()
)

fun ZonesShopsInformation.ShopUiConfig.withFieldDefaults(defaults: ZonesShopsInformation.ShopUiConfig) =
    copy(
        colors = ZonesShopsInformation.ShopColors(
            backgroundStartPage = hexOrFallback(colors.backgroundStartPage, defaults.colors.backgroundStartPage),
            backgroundMainPage = hexOrFallback(colors.backgroundMainPage, defaults.colors.backgroundMainPage),
            text = hexOrFallback(colors.text, defaults.colors.text),
            time = hexOrFallback(colors.time, defaults.colors.time)
        ),
        icons = ZonesShopsInformation.ShopIcons(
            icon48 = urlOrFallback(icons.icon48, defaults.icons.icon48),
            icon104 = urlOrFallback(icons.icon104, defaults.icons.icon104)
        ),
        image = ZonesShopsInformation.ImageUrls(
            big = urlOrFallback(image.big, defaults.image.big),
            small = urlOrFallback(image.small, defaults.image.small)
        )
    )

fun ZonesShopsInformationDto.PickupUiConfigDto.toDomain() = ZonesShopsInformation.PickupUiConfig(
    name = name.orEmpty(),
    description = description.orEmpty(),
    colors = ZonesShopsInformation.PickupColors(
        background = colors?.background.orEmpty(),
        time = ZonesShopsInformation.TimeColors(colors?.time?.bubble.orEmpty(), colors?.time?.text.orEmpty()),
        text = colors?.text.orEmpty()
    ),
    icons = ZonesShopsInformation.ShopIcons(
        icon48 = icons?.icon48,
        icon104 = icons?.icon104
    ),
    time = time.orEmpty(),
    image = ZonesShopsInformation.ImageUrls(image?.big, image?.small)
)

/**
 * Digit counts exclude the leading '#': "#1A2B3C" passes, "#FFF" fails.
 */
val HEX_LENGTHS = setOf(6, 8)

fun isHexOrBlank(s: String?): Boolean {
    if (s.isNullOrBlank()) return true
    val x = s.removePrefix("#")
    // Only one leading '#' is removed, so "##1A2B3C" fails.
    return x.length in HEX_LENGTHS && x.all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' }
}

/**
 * Blank incoming counts as valid and is returned as is. "red" with fallback "#000000" gives
 * "#000000". If the fallback is also malformed, the result is "".
 */
fun hexOrFallback(incoming: String, fallback: String?): String =
    incoming.takeIf(::isHexOrBlank) ?: fallback.takeIf(::isHexOrBlank).orEmpty()

fun isHttpUrlOrBlank(s: String?): Boolean {
    if (s.isNullOrBlank()) return true
    // URI throws on syntax errors such as spaces, giving false. A relative path like "/a.png" has
    // no scheme and also fails.
    return runCatching {
        URI(s).run {
            (scheme.equals("http", true) || scheme.equals("https", true)) && host.isNullOrBlank().not()
        }
    }.getOrDefault(false)
}

// A valid or blank incoming value is kept as is; otherwise the fallback, if valid.
fun urlOrFallback(incoming: String?, fallback: String?): String? =
    if (isHttpUrlOrBlank(incoming)) incoming else fallback.takeIf { it != null && isHttpUrlOrBlank(it) }

/**
 * Non-object elements and non-string values, including JSON null and numbers, map to "default".
 */
fun keyOf(field: String, element: JsonElement): String =
    ((element as? JsonObject)?.get(field) as? JsonPrimitive)
        ?.takeIf { it.isString }
        ?.content
        ?: "default"
