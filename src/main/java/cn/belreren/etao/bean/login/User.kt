/*
 * Holds a user's profile fields and flattens them into an Android Parcel so a User can be passed
 * between components. writeToParcel writes a fixed sequence of values, and the Parcel constructor
 * reads them back in that same order. CREATOR is the entry point the platform calls to rebuild
 * single instances and arrays.
 */
package cn.belreren.etao.bean.login

import android.os.Parcel
import android.os.Parcelable

import cn.belreren.etao.bean.home.HomeBean

class User : Parcelable {

    var isParent = false
    var userId: String? = null
    var userAccount: String? = null
    var userName: String? = null
    var userPhone: String? = null
    var userAddress: String? = null
    var licensePath: String? = null
    var licenseNo: Any? = null
    var licenseName: Any? = null
    var idCard: Any? = null
    var alipayAccount: String? = null
    var contacts: String? = null
    var parentId: String? = null
    var addDate = 0
    var remark: String? = null
    var avatarUrl: String? = null
    var platinumMark: HomeBean? = null
    var wxMiniProgramLink: HomeBean? = null
    var isplatinum: Int?=null  //白金数量
    var platinumAmountPrefix: String?=null //白金金额前
    var platinumAmount: String?=null //白金金额后



    constructor()
    constructor(parcel: Parcel) : this() {
        // isParent travels as one byte, 1 for true and 0 for false; any non-zero byte reads back
        // as true.
        isParent = parcel.readByte() != 0.toByte()
        userId = parcel.readString()
        userAccount = parcel.readString()
        userName = parcel.readString()
        userPhone = parcel.readString()
        userAddress = parcel.readString()
        licensePath = parcel.readString()
        alipayAccount = parcel.readString()
        contacts = parcel.readString()
        parentId = parcel.readString()
        addDate = parcel.readInt()
        remark = parcel.readString()
        avatarUrl = parcel.readString()
        // isplatinum is nullable, so it goes through writeValue and readValue, which record a type
        // tag and keep null; a plain readInt could not carry null.
        isplatinum = parcel.readValue(Int::class.java.classLoader) as? Int
        platinumAmountPrefix = parcel.readString()
        platinumAmount = parcel.readString()
    }

    /**
     * The write order must match the Parcel constructor read for read; adding or moving a field in
     * one without the other shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isParent) 1 else 0)
        parcel.writeString(userId)
        parcel.writeString(userAccount)
        parcel.writeString(userName)
        parcel.writeString(userPhone)
        parcel.writeString(userAddress)
        parcel.writeString(licensePath)
        parcel.writeString(alipayAccount)
        parcel.writeString(contacts)
        parcel.writeString(parentId)
        parcel.writeInt(addDate)
        parcel.writeString(remark)
        parcel.writeString(avatarUrl)
        parcel.writeValue(isplatinum)
        parcel.writeString(platinumAmountPrefix)
        parcel.writeString(platinumAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the static field the Parcelable contract looks up to build Users and arrays of
     * them.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

}
