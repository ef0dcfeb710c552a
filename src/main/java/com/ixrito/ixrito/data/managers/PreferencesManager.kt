/*
 * Keeps app state in two key-value stores: plain SharedPreferences holds flags, identifiers,
 * timestamps and cached lists, while SecurePreferences holds only the auth token. Lists are
 * written as JSON by a fresh Gson instance and read back through TypeToken types, so generic
 * element types survive the round trip. The region, report-type, Ugd and Dgd readers catch parse
 * failures and return an empty list; the Type and product-type readers do not catch. Every write
 * uses apply(), so it is queued asynchronously rather than committed before returning.
 */
package com.ixrito.ixrito.data.managers

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.securepreferences.SecurePreferences
import com.ixrito.ixrito.PREF_DGDS
import com.ixrito.ixrito.PREF_IS_LOGIN
import com.ixrito.ixrito.PREF_IS_START
import com.ixrito.ixrito.PREF_LAST_NUMBER
import com.ixrito.ixrito.PREF_PRODUCT_TYPE
import com.ixrito.ixrito.PREF_REGION
import com.ixrito.ixrito.PREF_REPORT_TYPES
import com.ixrito.ixrito.PREF_TIME
import com.ixrito.ixrito.PREF_TYPE
import com.ixrito.ixrito.PREF_UGDS
import com.ixrito.ixrito.PREF_USER_TOKEN
import com.ixrito.ixrito.PREF_UUID
import com.ixrito.ixrito.PREF_VERSION_LAST_TIME
import com.ixrito.ixrito.models.Dgd
import com.ixrito.ixrito.models.Region
import com.ixrito.ixrito.models.ReportType
import com.ixrito.ixrito.models.Ugd
import java.lang.reflect.Type
import javax.inject.Inject

class PreferencesManager @Inject constructor (private val pref: SharedPreferences,
                                              private val securePref:SecurePreferences) {

    private val TAG = "PreferencesManager"

    fun setLastNumber(number: String){
        pref.edit().putString(PREF_LAST_NUMBER, number).apply()
    }

    fun getLastNumber():String{
        // Returns "" when no number has been stored yet.
        return pref.getString(PREF_LAST_NUMBER,"")
    }

    fun setLogin(b: Boolean) {
        pref.edit().putBoolean(PREF_IS_LOGIN, b).apply()
    }

    fun isLogin(): Boolean {
        return pref.getBoolean(PREF_IS_LOGIN, false)
    }


    fun getUser(): String {
        // Returns the stored value with the prefix that saveUser added, or "" if no token is
        // stored.
        return securePref.getString(PREF_USER_TOKEN,"")
    }

    /** Stores the token with the "Bearer " prefix in the secure preferences. */
    fun saveUser(t:String) {
        securePref.edit().putString(PREF_USER_TOKEN, "Bearer " + t).apply()
    }

    fun isFirstStart():Boolean{
        // Defaults to true, so a fresh install counts as a first start until setFirstStart(false)
        // is called.
        return pref.getBoolean(PREF_IS_START,true)
    }

    fun setFirstStart(b:Boolean){
        pref.edit().putBoolean(PREF_IS_START,b).apply()
    }

    fun setUUID(id:String){
        pref.edit().putString(PREF_UUID,id).apply()
    }

    fun getUUID():String{
        return pref.getString(PREF_UUID,"")
    }

    /**
     * Logout touches both stores through separate editors. UUID, timestamps and cached lists are
     * left in place.
     */
    fun clearUser() {
        pref.edit().remove(PREF_IS_LOGIN).apply()
        securePref.edit().remove(PREF_USER_TOKEN).apply()
    }

    fun saveRegion(regions: ArrayList<Region>?){
        // A null list is serialized as "null", which later reads back as no object.
        val s = Gson().toJson(regions)
        pref.edit().putString(PREF_REGION, s).apply()
    }
    fun getRegionFromData():ArrayList<Region>{
        val list = ArrayList<Region>()
        // With nothing saved, the stored string is "". Gson turns that into no object, the cast
        // fails, the catch runs, and the caller gets an empty list.
        try {
            val string = pref.getString(PREF_REGION, "")
            // The anonymous TypeToken subclass captures ArrayList<Region>, so Gson builds Region
            // elements rather than generic maps.
            val type = object : TypeToken<ArrayList<Region>>() {}.type
            list.addAll(fromJson(string, type) as ArrayList<Region>)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }
    /**
     * Callers cast the result to their own list type. A mismatched or empty JSON string surfaces
     * as an exception from here or from that cast.
     */
    fun fromJson(jsonString:String,type:Type):Any {
        return Gson().fromJson(jsonString,type)
    }

    fun saveReportTypes(list: ArrayList<ReportType>?){
        val json = Gson().toJson(list)
        pref.edit().putString(PREF_REPORT_TYPES,json).apply()
    }
    fun getReportTypesFromData():ArrayList<ReportType>{
        val list = ArrayList<ReportType>()
        try {
            val json = pref.getString(PREF_REPORT_TYPES,"")
            val type = object : TypeToken<ArrayList<ReportType>>() {}.type
            list.addAll(fromJson(json, type) as ArrayList<ReportType>)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    fun saveType(type:ArrayList<com.ixrito.ixrito.models.Type>){
        val json = Gson().toJson(type)
        pref.edit().putString(PREF_TYPE,json).apply()
    }

    fun getTypeFromData():ArrayList<com.ixrito.ixrito.models.Type>{
        // There is no catch here. If saveType was never called, the "" default parses to no object
        // and the failure propagates to the caller.
        val json = pref.getString(PREF_TYPE,"")
        val type = object : TypeToken<ArrayList<com.ixrito.ixrito.models.Type>>() {}.type
        return fromJson(json, type) as ArrayList<com.ixrito.ixrito.models.Type>
    }

    /**
     * This uses the same element type as saveType but a separate key, so the two lists never
     * overwrite each other.
     */
    fun saveProductType(type:ArrayList<com.ixrito.ixrito.models.Type>){
        val json = Gson().toJson(type)
        pref.edit().putString(PREF_PRODUCT_TYPE,json).apply()
    }

    fun getProductTypeFromData():ArrayList<com.ixrito.ixrito.models.Type>{
        val json = pref.getString(PREF_PRODUCT_TYPE,"")
        val type = object : TypeToken<ArrayList<com.ixrito.ixrito.models.Type>>() {}.type
        return fromJson(json, type) as ArrayList<com.ixrito.ixrito.models.Type>
    }

    fun setToSaveLastTime(time:String){
        // The time is stored exactly as given. No format is checked here or in getLastTime.
        pref.edit().putString(PREF_TIME,time).apply()
    }

    fun getLastTime():String{
        return pref.getString(PREF_TIME,"")
    }

    fun getLastCheckVersion():String{
        return pref.getString(PREF_VERSION_LAST_TIME,"")
    }

    fun setLastCheckVersion(time:String){
        pref.edit().putString(PREF_VERSION_LAST_TIME,time).apply()
    }

    /**
     * Ugd and Dgd lists use separate keys and are read back by getUgdsFromData and
     * getDgdsFromData.
     */
    fun setUgdsToData(list: ArrayList<Ugd>) {
        val s = Gson().toJson(list)
        pref.edit().putString(PREF_UGDS, s).apply()
    }

    fun setDgdsToData(list: ArrayList<Dgd>) {
        val s = Gson().toJson(list)
        pref.edit().putString(PREF_DGDS, s).apply()
    }

    fun getUgdsFromData():ArrayList<Ugd>{
        val list = ArrayList<Ugd>()
        // This reader follows the same rule as getRegionFromData: any parse or cast failure yields
        // an empty list instead of an exception.
        try {
            val string = pref.getString(PREF_UGDS, "")
            val type = object : TypeToken<ArrayList<Ugd>>() {}.type
            list.addAll(fromJson(string, type) as ArrayList<Ugd>)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    fun getDgdsFromData():ArrayList<Dgd>{
        val list = ArrayList<Dgd>()
        try {
            val string = pref.getString(PREF_DGDS, "")
            val type = object : TypeToken<ArrayList<Dgd>>() {}.type
            list.addAll(fromJson(string, type) as ArrayList<Dgd>)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }
}
