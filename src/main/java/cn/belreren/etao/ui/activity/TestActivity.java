/*
 * Empty final class with no members. It does not extend Activity.
 */
package cn.belreren.etao.ui.activity;

public final class TestActivity {
}
