/*
 * Holds app-wide constants: server base urls, preference, extra and bundle keys, status strings
 * and timeouts. It also has helpers that redirect a url to a local server, hash text to MD5 hex
 * and build random hex strings. All of them are top-level members, so BASE_URL_V3 is computed
 * once, when this file's class first loads, and the ixrito.server property must be set before that
 * to take effect.
 */
package com.ixrito.ixrito

import java.security.MessageDigest

/**
 * With the system property ixrito.server set (e.g. "http://127.0.0.1:8080"), the url's scheme, host
 * and port become that value's, keeping its path and query; unset, the url is returned as it is.
 */
fun serverUrl(url: String): String {
    val server = System.getProperty("ixrito.server") ?: return url
    val uri = java.net.URI(url)
    return server.trimEnd('/') + (uri.rawPath ?: "") + (uri.rawQuery?.let { "?$it" } ?: "")
}

val BASE_URL_V3: String = serverUrl("https://test.scanner-service.example:8179")

/**
 * Unlike BASE_URL_V3, this url does not go through serverUrl, so the system property never changes
 * it.
 */
val BASE_URL: String = "https://api.scanner-service.example:8186"

val RU: String = "ru"

val KZ: String = "kk"

val EN: String = "en"

val EXTRA_COMPETITION = 1  // Конкурсы

val EXTRA_BUSINESS = 2     // Деловой Клуб

val EXTRA_FUND_BALANCE = 3 // Вывод средств

val EXTRA_OFFERS = 1      // УДОБНЫЕ ПРЕДЛОЖЕНИЯ

/**
 * EXTRAS
 */

val EXTRA_WEBVIEW_TYPE = "extra_webview"

val EXTRA_TYPE = "extra_type"

val EXTRA_CHECK_TYPE = "extra_check_type"

val EXTR_CHECK_ID = "check_id"

val EXTR_CHECK_ITEM_ID = "check_item_id"

val WRONG_SMS_CODE: String = "Wrong authentication code."

val CODE_EXPIRED: String = "Authentication code is expired."

val SCANNER_TYPE_CODE = "excise_code"

val SCANNER_TYPE_NUM = "serial_number"

val NULL: String = "null"

val UUID = "uuid"

val PREF_TIME: String = "pref_time"

val PREF_TYPE = "pref_type"

val PREF_IS_START: String = "pref_is_first_start"

val PREF_PRODUCT_TYPE = "pref_product_type"

val PREF_REPORT_TYPES = "pref_report_types"

val PREF_REGION = "pref_regions"

val PREF_LAST_NUMBER = "pref_last_phone_number"

val PREF_TOKEN: String = "api_token"

val PREF_UGDS = "pref_ugds"

val PREF_DGDS = "pref_dgds"

val PREF_UUID = "pref_uuid"

val PREF_IS_LOGIN = "is_login"

/**
 * Same key as PREF_TOKEN, so both names read and write one preference entry.
 */
val PREF_USER_TOKEN = "api_token"

val PREF_USER: String = "my_user_prefs.xml"

val INCOMING: String = "income"

val EXPENSE: String = "expense"

val KEY: String = "api-key"

val BUNDLE_ID_ORG = "bundle_id_org"

val BUNDLE_IMAGE_INDEX = "bundle_image_index"

val BUNDLE_TITLE = "bundle_title"

val BUNDLE_TYPE = "bundle_type"

// EXTRAS

val EXTRA_NOTIFICATION_MESSAGE = "notification_message"

val EXTRA_CODE_OR_NUM = "extra_code_or_number"

val EXTRA_PRODUCT_ID = "product_id"

val EXTRA_PRODUCT_NAME = "product_name"

val EXTRA_FROM_AUTH = "from_auth"

val KEY_PUSH_TOKEN = "push_token"

val KEY_PLATFORM = "platform"

val VALUE_PLATFORM_ANDROID = "Android"

val KEY_APP_VERSION = "app_version"

var STATUS_FAKE: String = "fake"

var STATUS_VALID: String = "valid"

val STATUS_ERROR: String = "error"

val STATUS_PENDING: String = "pending"

val STATUS_SUCCESS: String = "success"

val MAX_CONNECTION_TIMEOUT = 50L

val MAX_READ_TIMEOUT = 50L

val MAX_WRITE_TIMEOUT = 50L

/**
 * On any exception this returns "error: " plus the message instead of a hash, so callers cannot
 * tell failure apart by type.
 */
fun toMD5Hash(text: String) =
        try {
            // Create MD5 Hash
            val digest = MessageDigest.getInstance("MD5")
            digest.update(text.toByteArray())
            val messageDigest = digest.digest().toTypedArray()

            byteArrayToHexString(messageDigest)

        } catch (e: Exception) {
            "error: ${e.message}"
        }

fun byteArrayToHexString(array: Array<Byte>) = with(StringBuilder(array.size * 2)) {
    array.forEach {
        // Formatter treats a negative Byte as unsigned (-1 gives "ff"). The width of 2 pads small
        // values with a space, so 10 gives " a", which the replace turns into "0a".
        val hex = String.format("%2x", it)
        append(hex.replace(' ', '0'))
    }
    toString()
}

fun makeRandomHexString(): String {
    val hexArray = "abcdef0123456789"

    // One character is appended per value of the inclusive range 0..16. The index is floor(random
    // in [0,1) × 16), so it is always 0 to 15.
    return (0..16).fold("") { acc, _ ->
        acc + hexArray[Math.floor((Math.random() * hexArray.length.toDouble())).toInt()]
    }
}
