/*
 * Holds one food item that Jackson reads from snake_case JSON keys, skipping unknown keys. It also
 * carries client-side state: selection, serving counts and the favorite flag. Instances pass
 * between Android components as a Parcelable, where writeToParcel and the Parcel constructor form
 * a matched pair that CREATOR calls, so their field order must stay identical. Identity rests on
 * foodId alone, so two copies of the same food count as one in lists and sets.
 */
package com.fenvevik.reveal.models.networking

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class Food() : Parcelable, Serializable {

    @JsonProperty("food_id")
    var foodId: String? = null

    @JsonProperty("food_name")
    var foodName: String? = null

    @JsonProperty("food_type")
    var foodType: String? = null

    @JsonProperty("food_url")
    var foodUrl: String? = null

    @JsonProperty("food_description")
    var foodDescription: String? = null

    @JsonProperty("brand_name")
    var brandName: String? = null

    var servings: Servings? = null
    var isSelected: Boolean = false
    var totalServing: Int = 1
    var origTotalServing: Int = 1
    var updatedDate: Long = 0
    var isFavorite = false

    /**
     * Compares ids case-sensitively, so two foods whose ids are both null count as equal, which
     * agrees with hashCode returning 0 for a null id.
     */
    override fun equals(other: Any?): Boolean {
        return other is Food && other.foodId.equals(foodId, false)
    }

    override fun hashCode(): Int {
        return foodId?.hashCode() ?: 0
    }

    /**
     * Returns the first serving whose isDefault is "1", or null when there are no servings or none
     * is flagged.
     */
    val defaultServing: Serving? get() {
        return servings?.serving?.firstOrNull() { it.isDefault == SERVING_DEFAULT }
    }

    constructor(parcel: Parcel) : this() {
        foodId = parcel.readString()
        foodName = parcel.readString()
        foodType = parcel.readString()
        foodUrl = parcel.readString()
        foodDescription = parcel.readString()
        brandName = parcel.readString()
        servings = parcel.readParcelable(Servings::class.java.classLoader)
        // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        isSelected = parcel.readByte() != 0.toByte()
        totalServing = parcel.readInt()
        origTotalServing = parcel.readInt()
        isFavorite = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(foodId)
        parcel.writeString(foodName)
        parcel.writeString(foodType)
        parcel.writeString(foodUrl)
        parcel.writeString(foodDescription)
        parcel.writeString(brandName)
        parcel.writeParcelable(servings, flags)
        parcel.writeByte(
            if (isSelected) {
                1
            } else {
                0
            }
        )
        parcel.writeInt(totalServing)
        parcel.writeInt(origTotalServing)
        parcel.writeByte(
            if (isFavorite) {
                1
            } else {
                0
            }
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Falls back to "Unknown" when no name was received.
     */
    override fun toString(): String {
        return foodName ?: "Unknown"
    }

    companion object CREATOR : Parcelable.Creator<Food> {
        override fun createFromParcel(parcel: Parcel): Food {
            return Food(parcel)
        }

        override fun newArray(size: Int): Array<Food?> {
            return arrayOfNulls(size)
        }

        const val SERVING_DEFAULT = "1"
    }
}
