package com.ixrito.ixrito.models

/**
 * All five fields are required, and none of them accepts null.
 */
data class Device(var platform: String,
                  var model: String,
                  var appVersion: String,
                  var pushToken: String,
                  var lang: String)
