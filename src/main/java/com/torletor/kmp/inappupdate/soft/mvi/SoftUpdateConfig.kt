/*
 * Holds the store app version string and three flags for soft updates. Because it is a data class,
 * equals compares the four constructor fields. hashCode and toString are written by hand.
 */
package com.torletor.kmp.inappupdate.soft.mvi

public data class SoftUpdateConfig(
    val storeAppVersion: String,
    public val softUpdateEnabled: Boolean,
    public val softUpdateBlockedByExperiment: Boolean,
    public val isApkStore: Boolean
) {
    // The current app version ("6.104.0") and minVersionsBehind (2) are fixed and only take part in hashCode and toString
    override fun hashCode(): Int {
        // Starts from the fixed version string's hash and folds in each field by multiplying by
        // 31, ending with the constant 2. Equal configs therefore always get equal hashes.
        var result = "6.104.0".hashCode()
        result = result * 31 + storeAppVersion.hashCode()
        result = result * 31 + softUpdateEnabled.hashCode()
        result = result * 31 + softUpdateBlockedByExperiment.hashCode()
        result = result * 31 + isApkStore.hashCode()
        return result * 31 + 2.hashCode()
    }

    override fun toString(): String {
        return "SoftUpdateConfig(currentAppVersion=6.104.0, storeAppVersion=" + this.storeAppVersion + ", softUpdateEnabled=" + this.softUpdateEnabled + ", softUpdateBlockedByExperiment=" + this.softUpdateBlockedByExperiment + ", isApkStore=" + this.isApkStore + ", minVersionsBehind=2)"
    }
}
