/*
 * Carries a found item's name and optional details, and lets Android write it to a Parcel and
 * rebuild it from one. writeToParcel and the private Parcel constructor must handle the fields in
 * exactly the same order. The nullable map and the nullable imageResource are each preceded by an
 * int flag of 0 or 1, so the reader knows whether a value follows. isChecked and isDirectory are
 * var, so whatever values they hold at write time are what gets parcelled.
 */
package com.example.safetyfirst.presentation.modules.common.model

import android.content.pm.PackageInfo
import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class FoundItemModel(
    val name: String,
    val packageInfo: PackageInfo? = null,
    val listDetails: List<String>? = null,
    val listDataLeakDetails: Map<String, String>? = null,
    val imageUrl: String? = null,
    val file: File? = null,
    val imageResource: Int? = null,
    var isChecked: Boolean = false,
    var isDirectory: Boolean = false
) : Parcelable, FoundItem {

    /**
     * Reads in the order writeToParcel wrote. name and every map key and value go through !!, so a
     * null in any of those slots throws NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(FoundItemModel::class.java.classLoader),
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            // LinkedHashMap keeps the written entry order. For example, flag 1, size 2, then key,
            // value, key, value gives back two entries in their original order.
            val listDataLeakDetails = LinkedHashMap<String, String>(size)
            repeat(size) {
                val key = parcel.readString()
                val value = parcel.readString()
                listDataLeakDetails[key!!] = value!!
            }
            listDataLeakDetails
        } else {
            null
        },
        parcel.readString(),
        parcel.readSerializable() as File?,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /**
     * This write order is the contract the private constructor depends on. Adding or reordering a
     * field needs the same change in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeParcelable(packageInfo, flags)
        parcel.writeStringList(listDetails)
        // The flag keeps a null map distinct from an empty one: an empty map writes 1 and then
        // size 0.
        if (listDataLeakDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(listDataLeakDetails.size)
            for ((key, value) in listDataLeakDetails) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        parcel.writeString(imageUrl)
        parcel.writeSerializable(file)
        if (imageResource == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageResource)
        }
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeInt(if (isDirectory) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR because Android finds a Parcelable's creator through a static field of
     * that name. newArray returns all nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<FoundItemModel> {
        override fun createFromParcel(parcel: Parcel): FoundItemModel {
            return FoundItemModel(parcel)
        }

        override fun newArray(size: Int): Array<FoundItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
