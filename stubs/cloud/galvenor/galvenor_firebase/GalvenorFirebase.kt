// Stand-in for the Galvenor mobile SDK, which no registry serves: the Firebase push service the SDK registers tokens with.
package cloud.galvenor.galvenor_firebase

object GalvenorFirebase
