/*
 * Holds one food item's details, including its servings and its selection, favorite and
 * serving-count state, and lets Android pass it between components as a Parcelable. writeToParcel
 * and the parcel constructor must use the same field order and types, and the platform rebuilds
 * the object through the CREATOR field.
 */
package com.fenvevik.reveal.models

import android.os.Parcel
import android.os.Parcelable
import com.fenvevik.reveal.models.networking.Serving
import com.fenvevik.reveal.models.networking.Servings

class FoodDetails(
    var foodId: String? = null,
    var foodName: String? = null,
    var foodType: String? = null,
    var foodUrl: String? = null,
    var foodDescription: String? = null,
    var brandName: String? = null,
    var servings: Servings? = null,
    private var isSelected: Boolean = false,
    var totalServing: Int = 1,
    private var origTotalServing: Int = 1,
    private var isFavorite: Boolean = false,
    private var updatedDate: Long = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = FoodDetailsCreator()
    }

    /**
     * Starts from the primary constructor's defaults, then overwrites every field in
     * writeToParcel's order; any nonzero byte reads back as true.
     */
    constructor(parcel: Parcel) : this() {
        foodId = parcel.readString()
        foodName = parcel.readString()
        foodType = parcel.readString()
        foodUrl = parcel.readString()
        foodDescription = parcel.readString()
        brandName = parcel.readString()
        servings = parcel.readParcelable(Servings::class.java.classLoader)
        isSelected = parcel.readByte() != 0.toByte()
        totalServing = parcel.readInt()
        origTotalServing = parcel.readInt()
        isFavorite = parcel.readByte() != 0.toByte()
        updatedDate = parcel.readLong()
    }


    /**
     * Recomputed on each access: the first serving whose isDefault is the string "1", or null when
     * there are no servings or none matches.
     */
    val defaultServing: Serving? get() {
        return servings?.serving?.firstOrNull { serving -> serving.isDefault == "1" }
    }



    override fun describeContents(): Int {
        return 0
    }






    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(foodId)
        parcel.writeString(foodName)
        parcel.writeString(foodType)
        parcel.writeString(foodUrl)
        parcel.writeString(foodDescription)
        parcel.writeString(brandName)
        // Servings goes in as a nested Parcelable, and the parcel constructor reads it back with
        // that class's loader.
        parcel.writeParcelable(servings, flags)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeInt(totalServing)
        parcel.writeInt(origTotalServing)
        parcel.writeByte(if (isFavorite) 1 else 0)
        parcel.writeLong(updatedDate)
    }

    class FoodDetailsCreator : Parcelable.Creator<FoodDetails> {
        override fun createFromParcel(parcel: Parcel): FoodDetails {
            return FoodDetails(parcel)
        }

        override fun newArray(size: Int): Array<FoodDetails?> {
            return arrayOfNulls(size)
        }
    }
}
