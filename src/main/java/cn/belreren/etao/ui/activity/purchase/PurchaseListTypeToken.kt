/*
 * Carries the full ArrayList<PurchaseOrderList> type so Gson keeps the element type when parsing.
 */
package cn.belreren.etao.ui.activity.purchase

import cn.belreren.etao.bean.purchase.PurchaseOrderList

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class PurchaseListTypeToken : TypeToken<ArrayList<PurchaseOrderList>>() {
}
