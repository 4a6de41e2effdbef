package cn.belreren.etao.contract;

/**
 * Generic transform whose return type matches the type passed in.
 */
public interface Transformer {
    <T> T transform(T value);
}
