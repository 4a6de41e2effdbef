/*
 * Callback contract through which models report each request's result to their screen, keyed by
 * request path.
 */
package cn.belreren.etao.model.callback

/**
 * Results of a model's requests, keyed by [loadType] (the request path).
 */
interface LoadView {
    fun onLoadSucceeded(loadType: Any, data: Any?)

    /** [code] is the reply's code when the server answered, null on a network error. */
    fun onLoadFailed(loadType: Any, code: Int?, msg: Any?)
}
