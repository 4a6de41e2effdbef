/*
 * Names three positions: opened to the left, opened to the right, or closed.
 */
package cn.belreren.etao.view;

public enum State {

    LEFTOPEN,
    RIGHTOPEN,
    CLOSE
}
