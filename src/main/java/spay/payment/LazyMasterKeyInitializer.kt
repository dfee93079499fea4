package spay.payment

import androidx.security.crypto.MasterKeys

object LazyMasterKeyInitializer : () -> String {
    override fun invoke(): String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
}
