/*
 * Counts down on a verification code button, showing the seconds left and blocking taps, then
 * restores the label and clickability when time runs out; the caller must call start().
 */
package cn.belreren.etao.utils

import android.os.CountDownTimer
import android.widget.TextView

/**
 * 短信验证码按钮计时器
 */
class SmsCodeTimer(millisInFuture: Long, countDownInterval: Long, private val codeView: TextView) : CountDownTimer(millisInFuture, countDownInterval) {

    init {

        // Assigning the current width pins the view's minimum and maximum width, so changing text
        // does not resize it; the view must be laid out first or the width is pinned at 0.
        codeView.width = codeView.width

    }

    override fun onFinish() {
        codeView.text = "获取验证码"
        codeView.isClickable = true

    }

    override fun onTick(millisUntilFinished: Long) {

        codeView.isClickable = false
        // Integer division truncates, so 59400 ms remaining shows as "59s".
        codeView.text = (millisUntilFinished / 1000).toString() + "s"

    }
}
