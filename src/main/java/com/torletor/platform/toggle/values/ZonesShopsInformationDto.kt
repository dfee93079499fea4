package com.torletor.platform.toggle.values

import kotlinx.serialization.Serializable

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
