/*
 * Callback receiving a typed item and its position when clicked.
 */
package cn.belreren.etao.contract;

public interface ItemClickListener<T> {
    void onItemClick(T item, int position);
}
