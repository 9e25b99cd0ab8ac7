/*
 * Shows a full-screen advertisement that closes after a three-second countdown shown on a button,
 * or at once on a click. One CountDownTimer drives both the label and the final finish(), and
 * onClick and onDestroy cancel it so it does not fire after the activity ends.
 */
package com.hp.torderio.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import com.hp.torderio.BaseActivity
import com.torderio.china.ecollege.R

class AdActivity :  BaseActivity(), View.OnClickListener {
    var timer: CountDownTimer? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad)
        initView(true)
        showADView()
    }

    override fun initWidget() {

    }

    override fun initActionBar() {

    }

    override fun initListener() {

    }

    fun showADView(){
        if (timer==null){
            timer=object :CountDownTimer(3000, 1000) {
                override fun onFinish() {
                    finish()
                    // Passing 0, 0 closes the activity with no exit animation.
                    overridePendingTransition(0,0)
                }

                override fun onTick(millisUntilFinished: Long) {
                    // The first tick arrives just under 3000 ms, so 2 + 1 shows "3s", then "2s",
                    // then "1s".
                    val time = (millisUntilFinished / 1000).toInt()
                    findViewById<Button>(R.id.btn_ad_countdown).text = (time + 1).toString() + "s".toLowerCase()
                }
            }.apply { start() }
        }else{
            // Reusing the timer restarts it from the full three seconds.
            timer?.start()
        }
    }
    /**
     * The empty body keeps the back key from leaving before the countdown ends.
     */
    override fun onBackPressed() {

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    override fun onClick(view: View?) {
        timer?.cancel()
        finish()
        overridePendingTransition(0,0)
    }
}
