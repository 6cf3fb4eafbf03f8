/*
 * Stand-in for the TapTap sign-in SDK: the options that init keeps.
 */
package com.taptap.sdk.core

class TapTapSdkOptions(val clientId: String, val clientToken: String, val region: Int)
