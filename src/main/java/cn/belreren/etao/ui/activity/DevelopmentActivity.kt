/*
 * Shows the development-iteration screen: the layout is bound in initData, the toolbar title text
 * is set after super.onCreate, and a tap on the product_list view opens ProductListActivity.
 */
package cn.belreren.etao.ui.activity

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import cn.belreren.etao.R
import cn.belreren.etao.base.BaseActivity
import cn.belreren.etao.binding.ProductListBindingBase
import cn.belreren.etao.ui.activity.goods.ProductListActivity

class DevelopmentActivity:BaseActivity(){
    private lateinit var binding: ProductListBindingBase
    override fun initData(savedInstanceState: Bundle?) {
        // The binding is stored but not read anywhere else in this class.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_development)
    }

    override fun getToolbar(): Toolbar? = findViewById(R.id.toolbar_head)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val textTitle = findViewById<TextView>(R.id.toolbar_title)
        // findViewById only finds the title once a content view exists, and in this class that
        // content view is set only in initData.
        textTitle!!.text = "开发版本迭代"
    }


    fun onClick(view: View) {
        // Taps from views with any id other than product_list are ignored.
        when(view.id){
            R.id.product_list->{
                ProductListActivity.start(this)
            }
        }

    }


}
