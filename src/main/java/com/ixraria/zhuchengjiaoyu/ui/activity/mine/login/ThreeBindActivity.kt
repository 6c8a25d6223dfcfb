/*
 * Screen that binds a phone number, using a "loginType" and a "uid" read from the launching
 * intent. The action button sends the phone, SMS code, uid and loginType to BindPresenter. The
 * code button first checks the phone number, then asks the presenter for an SMS code and runs a
 * 60-step countdown that keeps the button disabled. As BindContract.View, the activity lets the
 * presenter show and hide a shared loading dialog.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.login

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.annimon.stream.Optional
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.ixraria.zhuchengjiaoyu.R
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.contract.BindContract
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.presenter.BindPresenter
import com.ixraria.zhuchengjiaoyu.util.LoadDialog
import com.ixraria.zhuchengjiaoyu.util.Util
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ThreeBindActivity : BaseActivity(), BindContract.View {

    /**
     * Read in initView from the "loginType" extra, which defaults to 0 when absent, and passed
     * unchanged to bind.
     */
    private var loginType: Int = 0
    private var uid: String= ""

    /**
     * Set in initView; until then the ?. calls skip the presenter.
     */
    private var bindPresenter: BindPresenter?=null

    private var loadDialog: LoadDialog?=null
    /**
     * Builds the dialog on the first call only and reuses it after that; every call shows it with
     * the text "执行中".
     */
    override fun showDialog() {
        if (loadDialog==null){
            loadDialog=LoadDialog.getInstance(Optional.ofNullable(this).orElseThrow())
            loadDialog?.newDialog(this)
        }
        loadDialog?.loadDialog("执行中")?.show()
    }

    override fun hideDialog() {
        // Expects showDialog to have run first, since loadDialog is null before that and !!
        // throws.
        Util.closeLoadingDialog(loadDialog!!.loadDialog(""))
    }

    override fun getContext(): Context {
        return this
    }


    override fun titleString(): String {
        return "绑定手机"
    }

    override fun titleLayoutId(): Int {
       return R.layout.layout_actionbar
    }

    override fun initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.activity_three_bind)
                .build()
        statusLayoutManager.showContent()
    }

    override fun initView() {
        super.initView()

        loginType=intent.getIntExtra("loginType",0)
        // The field is non-null, so the launching intent is expected to carry a "uid" string
        // extra.
        uid=intent.getStringExtra("uid")

        bindPresenter=BindPresenter(this)
    }

    override fun setListener() {
        super.setListener()
        findViewById<TextView>(R.id.tv_action).setOnClickListener {

            // Sends the raw EditText contents; unlike the code button, no checks are made here.
            bindPresenter?.bind(findViewById<EditText>(R.id.my_new_phone_edit).getText(),findViewById<EditText>(R.id.sms_code_edit).text,uid,loginType)
        }

        findViewById<TextView>(R.id.tv_code).setOnClickListener {

            // Checks run before any request or countdown: an empty number is rejected first, then
            // one failing RegexUtils' simple mobile pattern.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.my_new_phone_edit).text)){
                ToastUtils.showLong("手机号为空")
                return@setOnClickListener
            }

            if (!RegexUtils.isMobileSimple(findViewById<EditText>(R.id.my_new_phone_edit).text)){
                ToastUtils.showLong("手机号不合法")
                return@setOnClickListener
            }

            // 60秒倒计时
            Observable.create(Observable.OnSubscribe<Int>() {

                    // Emits 60, 59, …, 1 with a 999 ms sleep after each, so the countdown lasts
                    // about a minute on an io thread.
                    for (i in 60 downTo 1) {
                        it.onNext(i)
                        Thread.sleep(999)
                    }
                it.onCompleted()


            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Subscriber<Int>() {
                        // Runs on subscribe, before any emission: it requests the code with type
                        // "SMALLPROGRAM_BIND" and disables the button so another click can't start
                        // a second countdown.
                        override fun onStart() {
                            super.onStart()
                            bindPresenter?.getHttpCode(this@ThreeBindActivity.findViewById<EditText>(R.id.my_new_phone_edit).text.toString(),"SMALLPROGRAM_BIND")
                            this@ThreeBindActivity.findViewById<TextView>(R.id.tv_code).isClickable=false

                        }

                        @SuppressLint("SetTextI18n")
                        override fun onNext(t: Int?) {

                            // Shows "重新获取60", then "重新获取59", and so on down to "重新获取1".
                            this@ThreeBindActivity.findViewById<TextView>(R.id.tv_code).text = "重新获取" + t
                        }

                        override fun onCompleted() {

                            // Once 1 has been shown, restores the label and makes the button
                            // clickable again.
                            this@ThreeBindActivity.findViewById<TextView>(R.id.tv_code).text = "短信验证码"
                            this@ThreeBindActivity.findViewById<TextView>(R.id.tv_code).isClickable=true

                        }

                        override fun onError(e: Throwable?) {
                        }
                    })
        }
    }
}
