package com.torletor.kmp.addpet.mvi

import com.torletor.kmp.addpet.publicstate.AddPetPublicState.BreedChoice
import com.torletor.kmp.loyalty.pets.PetGender
import com.torletor.kmp.loyalty.pets.ZooPetType

public sealed interface AddPetEffect {
    public sealed interface Input : AddPetEffect {
        public data object Close : Input
        public data class SelectType(val type: ZooPetType) : Input
        public data object BackFromBreeds : Input
        public data object ContinueFromBreeds : Input
        public data class SelectBreed(val breed: BreedChoice) : Input
        public data object BackFromDetails : Input
        public data object ContinueFromDetails : Input
        public data class NameChanged(val name: String) : Input
        public data object ChooseBirthday : Input
        public data class BirthdayPicked(val requestId: Int, val isoDate: String?) : Input
        public data class GenderSelected(val gender: PetGender) : Input
        public data object ShowPhotoOptions : Input
        public data object DismissPhotoOptions : Input
        public data class ChoosePhoto(val source: PhotoSource) : Input
        public data class PhotoPicked(val requestId: Int, val photoId: String?) : Input
        public data class CameraUnavailable(val requestId: Int) : Input
        public data object RemovePhoto : Input
        public data object OpenPermissionSettings : Input
        public data object DismissPermissionError : Input
        public data object CameraPermissionGranted : Input
        public data class PhotoPrepared(val requestId: Int, val jpegBase64: String?) : Input
        public data object BackFromProperties : Input
        public data object FinishProperties : Input
        public data class SelectProperty(val id: String) : Input
    }

    public sealed interface Output : AddPetEffect {
        public data object Closed : Output
        public data object PetAdded : Output
        public data object OpenCameraSettings : Output
        public data class PickBirthday(val requestId: Int, val selectedDate: String?, val lastDate: String) : Output
        public data class PickPhoto(val requestId: Int, val source: PhotoSource) : Output
        public data class PreparePhoto(val requestId: Int, val photoId: String) : Output
        public data class SubmissionFailed(val error: PetSubmissionError) : Output
    }
}
