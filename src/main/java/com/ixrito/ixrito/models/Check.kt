/*
 * Carries one check result between Android components as a Parcelable. The Parcel constructor
 * reads the fields in the same order that writeToParcel writes them, and CREATOR rebuilds
 * instances from that stream.
 */
package com.ixrito.ixrito.models

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class Check(
    var product: ProductCheck? = null,
    var id: Int,
    var status: String,
    var serial_number: String? = null,
    var bottled_at: String? = null,
    var code: String? = null,
    var product_code: String? = null,
    var duplicated: Boolean = false
) : Parcelable {
    /**
     * Reading status with !! throws if a null string was written. duplicated comes back true only
     * when the stored int equals 1.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<ProductCheck>(ProductCheck::class.java.classLoader),
        source.readInt(),
        source.readString()!!,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        1 == source.readInt()
    )

    override fun describeContents() = 0

    /**
     * Any change to this write order needs the same change in the Parcel constructor, or every
     * later field is read into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(product, 0)
        writeInt(id)
        writeString(status)
        writeString(serial_number)
        writeString(bottled_at)
        writeString(code)
        writeString(product_code)
        writeInt((if (duplicated) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Check> = object : Parcelable.Creator<Check> {
            override fun createFromParcel(source: Parcel): Check = Check(source)
            override fun newArray(size: Int): Array<Check?> = arrayOfNulls(size)
        }
    }
}
