package com.torletor.kmp.addpet.publicstate

import com.torletor.kmp.loyalty.pets.PetGender
import com.torletor.kmp.loyalty.pets.ZooPetType

public data class AddPetPublicState(
    val step: Step,
    val currentIndex: Int,
    val primaryAction: PrimaryAction,
    val canGoBack: Boolean,
    val isBusy: Boolean,
) {
    public sealed interface Step {
        public data class Types(val items: List<TypeItem>) : Step
        public data class Breeds(val type: ZooPetType, val groups: List<BreedGroup>, val selected: BreedChoice?) : Step
        public data class Details(val fields: FormFields, val overlay: Overlay, val hasBirthday: Boolean) : Step
        public data class Properties(val type: ZooPetType, val groups: List<PropertyGroup>) : Step
    }

    public enum class PrimaryAction { NONE, SKIP, NEXT, DONE }

    public enum class Overlay { NONE, PHOTO_OPTIONS, CAMERA_PERMISSION }

    public enum class BreedSection { POPULAR, LETTER, NOT_FOUND }

    public data class TypeItem(val type: ZooPetType, val title: String, val image: String)

    public sealed interface BreedChoice {
        public data class Named(val value: String) : BreedChoice
        public data object WithoutBreed : BreedChoice
        public data object BreedNotFound : BreedChoice
    }

    public data class BreedItem(val breed: BreedChoice, val image: String?)

    public data class BreedGroup(val section: BreedSection, val letter: String?, val items: List<BreedItem>)

    public data class FormFields(
        val name: String,
        val birthday: String?,
        val gender: PetGender? = null,
        val photoId: String? = null,
    )

    public data class PropertyGroup(val label: String?, val items: List<PropertyItem>)

    public data class PropertyItem(val id: String, val text: String, val selected: Boolean)
}
