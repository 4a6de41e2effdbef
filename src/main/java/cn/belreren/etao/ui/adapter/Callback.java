/*
 * Generic callback that hands one value of type T to whoever implements it.
 */
package cn.belreren.etao.ui.adapter;

/**
 * 回调接口
 */
public interface Callback<T> {
    void deliver(T t);
}
