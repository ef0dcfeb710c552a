/*
 * Top-level helpers: short toasts, a connectivity check, values kept in the default shared
 * preferences, an image picker builder, downsampled image decoding, date string conversions,
 * JPEG-to-Base64 encoding and Gson parsing. Each getter and setter pair uses one key of the same
 * preferences file, so a getter returns its fallback until the matching setter has run. Date
 * helpers format and parse with the device's default locale.
 */
package com.ixrito.ixrito

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.util.Base64
import android.util.Log
import android.widget.Toast

import com.google.gson.Gson

import gun0912.tedbottompicker.TedBottomPicker

import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun toast(context: Context, m: String) {
        Toast.makeText(context, m, Toast.LENGTH_SHORT).show()
    }

fun hasNetwork(context: Context): Boolean {
        // activeNetworkInfo is null when no network is active, so the null check must come before
        // isConnected; the result is true only for a network that is present and connected.
        val activeNetwork = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

val LIMT_TIME = "limit_time"
/**
 * Extension property on any Context; reading returns 0 when the key was never written.
 */
var Context.limitTime: Long
    get() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        return prefs.getLong(LIMT_TIME, 0)
    }
    set(value) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putLong(LIMT_TIME, value).apply()
    }

val LONGITUDE = "longitude"
/**
 * Coordinates are stored as strings, and "0.0" comes back until setLongitude has stored a value;
 * latitude works the same way.
 */
fun getLongitude(context: Context): String {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return prefs.getString(LONGITUDE, "0.0")
    }
fun setLongitude(context: Context, long: String) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(LONGITUDE, long).apply()
    }

val LATITUDE = "latitude"
fun getLatitude(context: Context): String {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return prefs.getString(LATITUDE, "0.0")
    }
fun setLatitude(context: Context, lat: String) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(LATITUDE, lat).apply()
    }

val PREF_VERSION_LAST_TIME = "last_check_version"
val LANG = "language"
fun getLanguage(context: Context): String {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Falls back to "ru" when no language has been saved.
        return prefs.getString(LANG, "ru")
    }
fun setLanguage(context: Context, lang: String) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(LANG, lang).apply()
    }

fun showImagePicker(context: Context, listener: TedBottomPicker.OnImageSelectedListener): TedBottomPicker {
        // The picker is only built here, not shown; the caller displays it and receives the picked
        // image through listener.
        return TedBottomPicker.Builder(context)
                .setOnImageSelectedListener(listener)
                .create()
    }

// Decodes the image, downsampling it so that the smaller side ratio to 600px sets the sample size
fun decodeFile(file: File): Bitmap? {
        // Worked example: an 1800x1200 image gives hs = 3 and ws = 2, so scale is 2; a 700x500
        // image gives round(1.17) = 1 and round(0.83) = 1, so it decodes at full size.
        var scale = 1
        val option = BitmapFactory.Options()
        // The first decode only fills outHeight and outWidth without allocating pixels; the flag
        // is reset before the second decode so that one returns a Bitmap.
        option.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.path, option)
        val h = option.outHeight
        val w = option.outWidth
        if (h > 600 || w > 600) {
            val hs = Math.round((h / 600f))
            val ws = Math.round((w / 600f))
            scale = if (hs < ws) hs else ws
        }
        option.inSampleSize = scale
        option.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(file.path, option)
    }

fun changeDateFormat(inputFormat: String, outputFormat: String, inputDate: String): String {
        val format = SimpleDateFormat(inputFormat, Locale.getDefault())
        val format2 = SimpleDateFormat(outputFormat, Locale.getDefault())
        return try {
            // On a ParseException the error is logged and an empty string is returned instead of
            // throwing.
            format2.format(format.parse(inputDate))
        } catch (e: ParseException) {
            Log.e("myLog", "ParseException - dateFormat")
            ""
        }
    }

fun changeMillisecondToStringFormat(time: Long, format: String): String {
        val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
        return simpleDateFormat.format(Date(time))
    }

fun changeDateToMillisecond(date: String): Long {
        // Expects dd.MM.yyyy text; the result is midnight of that day in the default time zone,
        // and a ParseException is not caught here.
        val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        val parsed = sdf.parse(date)
        return parsed.time
    }

fun bitmapToBase64(bitmap: Bitmap): String {
        val baos = ByteArrayOutputStream()
        // JPEG at quality 70 drops any alpha channel; NO_WRAP keeps the Base64 text on one line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos)
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
    }

/**
 * Returns Any, so callers cast the result to the class that type describes.
 */
fun fromJsonUtils(jsonString: String, type: Type): Any = Gson().fromJson<Any>(jsonString, type)
