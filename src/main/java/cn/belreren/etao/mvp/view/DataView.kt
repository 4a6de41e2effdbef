/*
 * Callback through which a model returns a result, or null on failure, tagged by request.
 */
package cn.belreren.etao.mvp.view

/**
 * Results of a model's requests, keyed by [loadType] (the request path); [result] is null when the
 * request failed.
 */
interface DataView {
    fun onDataLoaded(loadType: Any, result: Any?)
}
