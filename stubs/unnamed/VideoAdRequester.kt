/*
 * Stand-in for the ad SDK's content request, not the ad service: there is no server here, so a
 * code id's position data is made locally, kept under "posin_data_<codeId>", and used again when
 * the caller says so.
 */
package unnamed

import android.content.Context

import com.teltalor.sdk.loadAd.model.AdError
import com.teltalor.sdk.loadAd.model.BaseAd

import org.json.JSONObject

import java.util.UUID

object VideoAdRequester {
    @JvmStatic
    fun request(
        useKeptData: Boolean,
        context: Context,
        codeId: String,
        success: LoadVideoSuccessCallback,
        error: LoadVideoErrorCallback,
    ) {
        if (codeId.isBlank()) {
            error.onError(AdError(BaseAd.ERROR_BLANK_CODE_ID, "codeId is blank."))
            return
        }
        val preferences = PreferenceHelper.getInstance(context)
        val key = "posin_data_$codeId"
        val kept = if (useKeptData) preferences.getString(key) else null
        val posinData = kept ?: JSONObject()
            .put("codeId", codeId)
            .put("requestId", UUID.randomUUID().toString())
            .toString()
            .also { preferences.putString(key, it) }
        success.onSuccess(KsVideoContentPage(posinData))
    }
}
