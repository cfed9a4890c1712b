package xyz.gl.animetl.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * The models travel in intents as one serialized value each.
 */
interface SerialParcelable : Parcelable, Serializable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)
}

class SerialCreator<T : SerialParcelable>(private val type: Class<T>) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = type.cast(source.readSerializable())!!

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
}
