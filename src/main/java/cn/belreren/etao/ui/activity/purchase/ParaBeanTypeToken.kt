/*
 * Carries the ParaBean type so Gson can parse scan-order JSON.
 */
package cn.belreren.etao.ui.activity.purchase

import cn.belreren.etao.bean.home.ParaBean

import com.google.gson.reflect.TypeToken

class ParaBeanTypeToken : TypeToken<ParaBean>() {
}
