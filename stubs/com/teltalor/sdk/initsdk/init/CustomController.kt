/*
 * Stand-in for the ad SDK: the app's answers to what the SDK may read from the device.
 */
package com.teltalor.sdk.initsdk.init

import android.content.pm.PackageInfo

abstract class CustomController {
    abstract fun canReadLocation(): Boolean

    abstract fun canUsePhoneState(): Boolean

    abstract fun getImei(): String?

    abstract fun canGetInstallPackages(): Boolean

    abstract fun getGetInstallPackageInfoList(): List<PackageInfo>?

    abstract fun canUseAndroidId(): Boolean

    abstract fun getAndroidId(): String?

    abstract fun canUseWifiState(): Boolean

    abstract fun canUseWriteExternal(): Boolean

    abstract fun canUsePermissionRecordAudio(): Boolean

    abstract fun canUseMacAddress(): Boolean

    abstract fun getMacAddress(): String?

    abstract fun canUseOaid(): Boolean

    abstract fun getOaId(): String?
}
