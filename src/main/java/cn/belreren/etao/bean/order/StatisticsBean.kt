/*
 * Holds income, purchase, recharge and refund figures as strings, plus a city-agent flag.
 */
package cn.belreren.etao.bean.order

class StatisticsBean(val income:String,val isCityAgent:Boolean,val purchase:String,val recharge:String ,val refund:String)
