/*
 * Abstract Parcelable callback whose bind receives a ViewHolder and the BaseDialog2 it serves.
 * writeToParcel writes nothing, and createFromParcel returns an anonymous subclass with an empty
 * bind, so a listener that goes through a Parcel comes back doing nothing when bound.
 */
package cn.belreren.etao.contract

import android.os.Parcel
import android.os.Parcelable
import cn.belreren.etao.base.BaseDialog2
import cn.belreren.etao.utils.ViewHolder

abstract class DialogConvertListener: Parcelable {
    constructor() {
    }

    constructor(parcel: Parcel)

    abstract fun bind(holder: ViewHolder, dialog: BaseDialog2)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<DialogConvertListener> {
        override fun createFromParcel(parcel: Parcel): DialogConvertListener {

            return object : DialogConvertListener(parcel) {
                override fun bind(holer: ViewHolder, dialog: BaseDialog2) {
                }
            }
        }

        override fun newArray(size: Int): Array<DialogConvertListener?> {
            return arrayOfNulls(size)
        }
    }
}
