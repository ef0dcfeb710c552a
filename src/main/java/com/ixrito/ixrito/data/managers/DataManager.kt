/*
 * Gives callers one injected object for stored state: the login flag, user, first-start flag,
 * UUID, last time, last checked version, and cached lists of regions, report types, types, product
 * types, Ugd and Dgd. Each of these is forwarded to the matching PreferencesManager call. It also
 * builds request keys by joining a URL, a body hash or a fixed 0, and the stored UUID into one
 * string, then appending makeRandomHexString to that string's MD5. Because of this, setUUID must
 * run before either key method.
 */
package com.ixrito.ixrito.data.managers

import android.util.Log
import com.ixrito.ixrito.makeRandomHexString
import com.ixrito.ixrito.models.Dgd
import com.ixrito.ixrito.models.Region
import com.ixrito.ixrito.models.ReportType
import com.ixrito.ixrito.models.Type
import com.ixrito.ixrito.models.Ugd
import com.ixrito.ixrito.toMD5Hash
import com.ixrito.ixrito.utils.reflect
import java.util.ArrayList
import javax.inject.Inject

class DataManager @Inject constructor(val mPreferencesManager: PreferencesManager){
    private val TAG = "DataManager"
    
    fun isUserLogin() : Boolean {
        Log.e(TAG, " DataManager " )
        return mPreferencesManager.isLogin()
    }
    
    fun saveUser(user: String) {
        mPreferencesManager.saveUser(user)
    }
    
    fun setLogin(isLogin : Boolean) {
        mPreferencesManager.setLogin(isLogin)
    }
    fun getUser() : String {
        Log.e(TAG, "getUser" )
        return mPreferencesManager.getUser()
    }
    
    fun isFirstStart() : Boolean {
        return mPreferencesManager.isFirstStart()
    }
    
    fun setStarted(isStart: Boolean) {
        mPreferencesManager.setFirstStart(isStart)
    }
    
    fun setUUID(uuid: String) {
        mPreferencesManager.setUUID(uuid)
    }
    
    fun getUUID() : String {
        return mPreferencesManager.getUUID()
    }
    
    
    /**
     * Clears the stored user through clearUser. The login flag is a separate preference, set
     * through setLogin.
     */
    fun getToClear() {
        mPreferencesManager.clearUser()
    }
    
    fun getRegions() : ArrayList<Region> {
        return mPreferencesManager.getRegionFromData()
    }
        
    fun setRegions(regions: ArrayList<Region>) {
        mPreferencesManager.saveRegion(regions)
    }
    
    fun getReportTypes() : ArrayList<ReportType> {
        return mPreferencesManager.getReportTypesFromData()
    }
    
    fun setReportTypes(reportTypes: ArrayList<ReportType>) {
        mPreferencesManager.saveReportTypes(reportTypes)
    }
    
    fun getTypeFromData() : ArrayList<Type> {
        return mPreferencesManager.getTypeFromData()
    }
    
    fun setTypeForSave(type: ArrayList<Type>) {
        mPreferencesManager.saveType(type)
    }
    
    fun getProductTypeFromData() : ArrayList<Type> {
        return mPreferencesManager.getProductTypeFromData()
    }
    
    fun setProductTypeForSave(productType: ArrayList<Type>) {
        mPreferencesManager.saveProductType(productType)
    }
    
    fun getGenApiKey(url: String): String {
        // The body slot is fixed at 0 here. For example, url v3/customer gives
        // v3/customer::body::0::key::YOUR_API_KEY::uuid:: followed by the stored UUID.
        val crcStr = url + "::body::0::key::YOUR_API_KEY::uuid::" + mPreferencesManager.getUUID()

        // Hex-encoded MD5 of the signing string, followed by a random hex suffix
        val md5 = toMD5Hash(crcStr)
        return md5+ makeRandomHexString()
    }
    
    fun getGenApiKeyWithBody(url: String, body: String) : String {
        // Same layout as getGenApiKey, but the body slot holds the hex hash of the UTF-8 body from
        // getCrc32.
        val crcStr = url + "::body::" + getCrc32(
            body
        ) + "::key::YOUR_API_KEY::uuid::" + mPreferencesManager.getUUID()
        Log.e("myLog", "===================================")
        // Hashes the body a second time only for this log line, and each getCrc32 call builds and
        // dumps a new reflect instance.
        Log.e("myLog", "testCRC32 "+getCrc32(
            body
        ))
        Log.e("myLog", "===================================")
        return toMD5Hash(crcStr)+ makeRandomHexString()
    }
    
   
    
    /**
     * Calls Dump on a new reflect instance before ComputeHash, then formats the Int result with
     * %x. Negative results therefore print in two's complement (for example, -1 becomes ffffffff),
     * and no leading zeros are added.
     */
    private fun getCrc32(body: String) : String {
        val reflect = reflect()
        reflect.Dump()
        val toEncode: ByteArray = body.toByteArray(Charsets.UTF_8)
        val computeHash: Int = reflect.ComputeHash(toEncode)
        return String.format("%x", computeHash);
    }
    
    
    /**
     * Expects an even-length hex string, with each pair of characters forming one byte: the high
     * nibble is shifted left 4. For example, 0aff gives 0x0A, then 0xFF stored as -1. An odd
     * length makes s[i + 1] run past the end.
     */
    fun hexStringToByteArray(s: String): ByteArray {
        val len = s.length
        val data = ByteArray(len / 2)
        var i = 0
        while (i < len) {
            data[i / 2] =
                ((Character.digit(s[i], 16) shl 4)
                        + Character.digit(s[i + 1], 16)).toByte()
            i += 2
        }
        return data
    }
    
    fun setLastTime(lastTime: String) {
        mPreferencesManager.setToSaveLastTime(lastTime)
    }
    
    fun getLastTime() : String {
        return mPreferencesManager.getLastTime()
    }
    
    fun getLastCheckVersion() : String {
        return mPreferencesManager.getLastCheckVersion()
    }
    
    fun setLastCheckVersion(lastVersion: String) {
        mPreferencesManager.setLastCheckVersion(lastVersion)
    }
    
    fun setUgds(ugds: ArrayList<Ugd>) {
        mPreferencesManager.setUgdsToData(ugds)
    }
    
    fun setDgds(dgds: ArrayList<Dgd>) {
        mPreferencesManager.setDgdsToData(dgds)
    }
    
    fun getUgds() : ArrayList<Ugd> {
        return mPreferencesManager.getUgdsFromData()
    }
    
    fun getDgds() : ArrayList<Dgd> {
        return mPreferencesManager.getDgdsFromData()
    }
    
    
    
}
