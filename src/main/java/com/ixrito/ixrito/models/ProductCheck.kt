/*
 * Makes a name, type and organization string Parcelable, writing and reading them in one fixed
 * order.
 */
package com.ixrito.ixrito.models

import android.os.Parcel
import android.os.Parcelable

data class ProductCheck(var name: String, var type: String, var organization: String) : Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them, so changing one order
     * without the other swaps the fields.
     */
    constructor(source: Parcel) :
            this(
                    source.readString(),
                    source.readString(),
                    source.readString()
            )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(type)
        writeString(organization)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCheck> = object : Parcelable.Creator<ProductCheck> {
            override fun createFromParcel(source: Parcel): ProductCheck = ProductCheck(source)
            override fun newArray(size: Int): Array<ProductCheck?> = arrayOfNulls(size)
        }
    }
}
