/*
 * Carries a logistics address record together with a response code and message, and flattens it
 * into an Android Parcel that CREATOR later rebuilds. A Parcel stores values by position with no
 * field names. So writeToParcel and the Parcel constructor must visit the same fields in the same
 * order, with matching read and write types.
 */
package cn.belreren.etao.bean.mine

import android.os.Parcel
import android.os.Parcelable

class LogisticsBean : Parcelable {

    var logisticsId: String? = ""
    var userId: String? = ""
    var areaProvince: String? = ""
    var areaCity: String? = ""
    var areaCounty: String? = ""
    var areaTown: String? = ""
    var areaName: String? = ""
    var address: String? = ""
    var mobilePhone: String? = ""
    var remark: String? = ""
    var code: Int = 1
    var message: String = ""
    var companyName: String? = null
    var isDefault: Int = 0

    constructor()

    /**
     * Reads fields in exactly the order writeToParcel writes them, including companyName between
     * address and mobilePhone. Reordering either side shifts every later value into the wrong
     * field.
     */
    constructor(parcel: Parcel) : this() {
        logisticsId = parcel.readString()
        userId = parcel.readString()
        areaProvince = parcel.readString()
        areaCity = parcel.readString()
        areaCounty = parcel.readString()
        areaTown = parcel.readString()
        areaName = parcel.readString()
        address = parcel.readString()
        companyName = parcel.readString()
        mobilePhone = parcel.readString()
        isDefault = parcel.readInt()
        remark = parcel.readString()
        code = parcel.readInt()
        // The !! throws if the parcel holds null at this position. writeToParcel always writes the
        // non-null message, so a round trip through this class never hits it.
        message = parcel.readString()!!
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(logisticsId)
        parcel.writeString(userId)
        parcel.writeString(areaProvince)
        parcel.writeString(areaCity)
        parcel.writeString(areaCounty)
        parcel.writeString(areaTown)
        parcel.writeString(areaName)
        parcel.writeString(address)
        parcel.writeString(companyName)
        parcel.writeString(mobilePhone)
        parcel.writeInt(isDefault)
        parcel.writeString(remark)
        parcel.writeInt(code)
        parcel.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<LogisticsBean> {
        override fun createFromParcel(parcel: Parcel): LogisticsBean {
            return LogisticsBean(parcel)
        }

        override fun newArray(size: Int): Array<LogisticsBean?> {
            return arrayOfNulls(size)
        }
    }

}
