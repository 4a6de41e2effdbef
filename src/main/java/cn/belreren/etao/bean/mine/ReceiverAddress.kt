/*
 * Holds a delivery address with its receiver, region parts, phone, default flag and response
 * fields. It writes them by position into an Android Parcel, and CREATOR rebuilds them from it, so
 * reads and writes must stay in the same order.
 */
package cn.belreren.etao.bean.mine

import android.os.Parcel
import android.os.Parcelable

/**
 * 收货地址实体类
 */
class ReceiverAddress : Parcelable {
    var addressId: String? = ""
    var receiver = ""
    var areaProvince = ""
    var areaCity: String? = ""
    var areaCounty: String? = ""
    var areaTown: String? = ""
    var address: String? = ""
    var areaName: String? = ""
    var mobilePhone: String? = ""
    var isDefault: Int? = 0
    var remark: String? = ""
    var message = ""
    var userId: String? = null
    var code = 0

    constructor()

    /**
     * The order mirrors writeToParcel, which places userId second even though the field is
     * declared near the end.
     */
    constructor(parcel: Parcel) : this() {
        addressId = parcel.readString()
        userId = parcel.readString()
        // receiver and areaProvince have non-null types, so they are always written as non-null
        // strings. The !! reads therefore succeed on parcels this class wrote.
        receiver = parcel.readString()!!
        areaProvince = parcel.readString()!!
        areaCity = parcel.readString()
        areaCounty = parcel.readString()
        areaTown = parcel.readString()
        address = parcel.readString()
        areaName = parcel.readString()
        mobilePhone = parcel.readString()
        // isDefault is nullable, so it goes through writeValue and readValue, which store a type
        // tag and let null survive the round trip. The safe cast gives null for anything that is
        // not an Int.
        isDefault = parcel.readValue(Int::class.java.classLoader) as? Int
        remark = parcel.readString()
        code = parcel.readInt()
        message = parcel.readString()!!
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressId)
        parcel.writeString(userId)
        parcel.writeString(receiver)
        parcel.writeString(areaProvince)
        parcel.writeString(areaCity)
        parcel.writeString(areaCounty)
        parcel.writeString(areaTown)
        parcel.writeString(address)
        parcel.writeString(areaName)
        parcel.writeString(mobilePhone)
        parcel.writeValue(isDefault)
        parcel.writeString(remark)
        parcel.writeInt(code)
        parcel.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<ReceiverAddress> {
        override fun createFromParcel(parcel: Parcel): ReceiverAddress {
            return ReceiverAddress(parcel)
        }

        override fun newArray(size: Int): Array<ReceiverAddress?> {
            return arrayOfNulls(size)
        }
    }
}
