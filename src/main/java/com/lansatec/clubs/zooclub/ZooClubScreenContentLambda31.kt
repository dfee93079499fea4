package com.lansatec.clubs.zooclub

import com.torletor.platform.pushtoken.android.delivery.PushTokenDeliveryStatus

// Shared by two call sites; classId selects which body runs.
class ZooClubScreenContentLambda31(val classId: Int) : () -> Any? {

    override fun invoke(): Any? {
        // classId 0 returns false; every other id returns the PushTokenDeliveryStatus result.
        when (classId) {
            0 -> return false
            else -> return PushTokenDeliveryStatus.`$r8$lambda$RNtCCmTPUnwQ65h7xb5MD9vNFsU`()
        }
    }
}
