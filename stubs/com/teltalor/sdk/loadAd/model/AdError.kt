/*
 * Stand-in for the ad SDK: why an ad did not load.
 */
package com.teltalor.sdk.loadAd.model

class AdError(val errorCode: String, val errorMsg: String)
