/*
 * Mutable device description whose five string fields are all required, with no defaults and no
 * nulls.
 */
package com.ixrito.ixrito.models

data class Device(var platform: String,
                  var model_name: String,
                  var app_version: String,
                  var push_registration_id: String,
                  var language_code: String)
