package cn.belreren.etao.contract;

/**
 * Callback passing a single int position to the listener.
 */
public interface PositionListener {
    void onPosition(int position);
}
