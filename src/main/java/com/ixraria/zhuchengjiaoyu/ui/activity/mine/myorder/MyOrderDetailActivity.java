/*
 * Shows one order passed in the intent as the serializable extra "bean". findView (called from
 * initData) looks up the text views and makes the phone text open the dialer. setInfo (called from
 * initView) fills those views from the bean. If the extra is missing, the screen closes without
 * showing anything.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.myorder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.MyOrderBean;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;

import java.util.Locale;

public class MyOrderDetailActivity extends BaseActivity {

    /**
     * All of these are assigned in findView and are null until then; setInfo needs them already
     * assigned.
     */
    private TextView name_text, phone_text, money_text, mianshou_text, subject_text, date_text, tvTel;

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.my_order_detail_content_layout).build();
        statusLayoutManager.showContent();
    }

    @Override
    protected void initData() {
        super.initData();
        findView();
    }

    @Override
    protected void initView() {
        super.initView();
        setInfo();
    }

    private void setInfo() {
        MyOrderBean myOrderInfoBean = (MyOrderBean) getIntent().getSerializableExtra("bean");
        // With no bean extra, the activity finishes and none of the fields are filled.
        if (myOrderInfoBean == null) {
            finish();
            return;
        }
        name_text.setText(myOrderInfoBean.getUsername());
        phone_text.setText(myOrderInfoBean.getPhone());
        // The amount is shown as an integer followed by the unit, for example a money value of 300
        // becomes "300  (元)".
        money_text.setText(String.format(Locale.getDefault(), "%d  (元)", myOrderInfoBean.getMoney()));
        // The face-teaching flag is shown as 是 when true and 否 when false.
        mianshou_text.setText(myOrderInfoBean.isMianshou() ? "是" : "否");
        StringBuilder stringBuilder = new StringBuilder();
        // Each subject goes on its own line with a trailing newline, so ["A","B"] becomes
        // "A\nB\n".
        for (String subject : myOrderInfoBean.getClassList()) {
            stringBuilder.append(subject);
            stringBuilder.append("\n");
        }
        subject_text.setText(stringBuilder.toString());
        date_text.setText(myOrderInfoBean.getTime());
    }

    private void findView() {
        name_text = findViewById(R.id.name_text);
        phone_text = findViewById(R.id.phone_text);
        money_text = findViewById(R.id.money_text);
        mianshou_text = findViewById(R.id.mianshou_text);
        subject_text = findViewById(R.id.subject_text);
        date_text = findViewById(R.id.date_text);
        tvTel = findViewById(R.id.tv_tel);
        tvTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that NoDoubleClick.isFastClick reports as too quick for this view id is
                // ignored.
                if (NoDoubleClick.isFastClick(view.getId())) {
                    return;
                }
                Intent intent = new Intent();
                Uri dataString = Uri.parse("tel:"+tvTel.getText().toString());
                // ACTION_DIAL opens the dialer with the number from tvTel's text filled in but
                // does not place the call.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(dataString);
                MyOrderDetailActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected String titleString() {
        return "订单详情";
    }
}
