package com.ixrito.ixrito.ui.custom

import android.os.Process

/**
 * Reads this app's own log lines, to be sent along with feedback.
 */
object Logger {

    /**
     * Returns the log buffer of this process as text, or "" when it cannot be read.
     */
    fun getLog(): String {
        return try {
            val process = Runtime.getRuntime().exec(arrayOf("logcat", "-d", "--pid=" + Process.myPid()))
            process.inputStream.bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            ""
        }
    }
}
