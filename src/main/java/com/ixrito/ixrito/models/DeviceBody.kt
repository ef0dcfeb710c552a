/*
 * Bundles contact fields with a nested Device; every field is immutable and required.
 */
package com.ixrito.ixrito.models

data class DeviceBody(val name: String,
                  val phone_number: String,
                  val email: String,
                  val device: Device)
