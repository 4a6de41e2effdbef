/*
 * Adds a change callback to ItemClickListener for a typed item at a position.
 */
package cn.belreren.etao.contract;

public interface ItemChangeListener<T> extends ItemClickListener<T> {
    void onItemChange(T item, int position);
}
