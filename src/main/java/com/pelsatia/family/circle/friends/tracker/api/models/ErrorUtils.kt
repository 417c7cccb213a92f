/*
 * Turns a failed Retrofit response's error body into an APIError. Status comes from the top-level
 * JSON, and the message comes from the first item of the circle_code or device_id list inside
 * data. Any top-level message then overrides it. On any exception the result is a fixed
 * parse-failure message, with whatever status was read by then.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import android.content.Context
import android.util.Log

import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager

import org.json.JSONObject

import retrofit2.Response

object ErrorUtils {
    @JvmStatic
    fun parseError(response: Response<*>,context: Context): APIError {
        var status: String? = null
        var message: String? = null
        try {
            // A null body throws here and falls into the catch block. string() consumes the body,
            // so it cannot be read a second time.
            val msg = response.errorBody()!!.string()
            Log.v("eeeeee" + response.headers(), "eeeeee$msg")
            val jObjError = JSONObject(msg)
            // getString throws when status is missing, so in that case the fallback result carries
            // a null status.
            status  = jObjError.getString("status")
            if (jObjError.optJSONObject("data") != null){
                // data is reparsed from its string form. A null or array data takes the branch
                // below, which keeps the top-level message.
                val jObj = JSONObject(jObjError.getString("data"))
                if(jObj.has("circle_code")){
                    val jsonArray = jObj.getJSONArray("circle_code")
                    message = jsonArray.get(0) as String
                }
                // When both keys are present, device_id runs second, so its message replaces
                // circle_code's.
                if(jObj.has("device_id")){
                    val jsonArray = jObj.getJSONArray("device_id")
                    message = jsonArray.get(0) as String
                    // The server rejects the device: mark the stored token as expired
                    SharedPreferencesManager.setSomeStringValue(context,"acc_token","expired")
                }

                // A top-level message always wins. For example, data {device_id:["x"]} together
                // with message "m" yields "m", yet the token has still been marked expired.
                if(jObjError.has("message")) {
                    message = jObjError.getString("message") }
                return APIError.Builder().success(status).messages(message).build()
            }else{

                if(jObjError.has("message")) {
                    message = jObjError.getString("message") }
                return APIError.Builder().success(status).messages(message).build()
            }


        } catch (e: Exception) {
            e.printStackTrace()
            return APIError.Builder().success(status).messages("Unable to parse error").build()
        }


    }
}
