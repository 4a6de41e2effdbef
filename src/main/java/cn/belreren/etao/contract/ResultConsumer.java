package cn.belreren.etao.contract;

/**
 * Single-method consumer that receives one typed result value.
 */
public interface ResultConsumer<T> {
    void accept(T result);
}
