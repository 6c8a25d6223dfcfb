/*
 * Summarises a submitted paper. initStatusLayout merges the question beans from three serializable
 * intent lists into one ordered list. initView tallies right and wrong answers and the score,
 * shows time, score and counts, and fills a grid with one coloured number per question. Tapping a
 * number returns RESULT_OK with its zero-based "position"; the finish button returns RESULT_OK
 * alone. result() decides each question's state for both the tally and the colour.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.answerresult;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.DoZhenTiBean;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 交卷结果：用时、得分、答对答错未答的题数，每道题一个题号（对绿、错红、未答灰）。
 * 点题号返回做题页看该题解析（"position"），点“完成”关闭做题页。
 */
public class AnswerResultActivity extends BaseActivity {

    /**
     * Holds radio, then multiselect, then case questions, so grid numbers and returned positions
     * follow that order.
     */
    private final List<DoZhenTiBean> all = new ArrayList<>();

    @SuppressWarnings("unchecked")
    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(this).contentView(R.layout.activity_answer_result).build();
        statusLayoutManager.showContent();
        // A missing or null list is skipped, so a paper without case questions still shows its
        // other sections.
        for (String key : new String[]{"radio", "multiselect", "caseList"}) {
            List<DoZhenTiBean> list = (List<DoZhenTiBean>) getIntent().getSerializableExtra(key);
            if (list != null) {
                all.addAll(list);
            }
        }
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected String titleString() {
        return "答题结果";
    }

    @Override
    protected void initView() {
        super.initView();
        int right = 0;
        int wrong = 0;
        double score = 0;
        // An answered question carries the score it earned (the question screens put it there);
        // above zero counts as right, as in their records.
        for (DoZhenTiBean bean : all) {
            // Only right answers add to the score. For example, answered questions scoring 2 and
            // 0, plus an unanswered one whose getResult is 0, give right 1, wrong 1, unanswered 1
            // and 2.0分.
            if (result(bean) == 1) {
                right++;
                score += bean.getScore();
            } else if (result(bean) == 2) {
                wrong++;
            }
        }
        ((TextView) findViewById(R.id.time_text)).setText("用时：" + getIntent().getStringExtra("time"));
        ((TextView) findViewById(R.id.score_text)).setText(String.format(Locale.getDefault(), "%.1f分", score));
        ((TextView) findViewById(R.id.count_text)).setText(String.format(Locale.getDefault(),
                "答对%d题，答错%d题，未答%d题", right, wrong, all.size() - right - wrong));
        GridLayout grid = findViewById(R.id.number_grid);
        // The cell side is 44 dp converted to pixels, e.g. 132 px at density 3.0; the int cast
        // drops any fraction.
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < all.size(); i++) {
            TextView number = new TextView(this);
            number.setText(String.valueOf(i + 1));
            number.setGravity(Gravity.CENTER);
            number.setTextColor(ContextCompat.getColor(this, R.color.white));
            int result = result(all.get(i));
            number.setBackgroundResource(result == 1 ? R.drawable.itembank_right : result == 2 ? R.drawable.itembank_wrong : R.drawable.gray_btn_bg);
            // Copied to a final local because the lambda cannot capture the changing loop counter.
            final int position = i;
            number.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra("position", position));
                finish();
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            // Margins are raw pixels and are not scaled by density like the cell size.
            lp.setMargins(8, 8, 8, 8);
            grid.addView(number, lp);
        }
        findViewById(R.id.finish_text).setOnClickListener(v -> {
            // Returns RESULT_OK without a position extra, unlike the number cells.
            setResult(RESULT_OK);
            finish();
        });
    }

    /** 1 right, 2 wrong, 0 unanswered. */
    private static int result(DoZhenTiBean bean) {
        // With no user answer, the stored result is returned unchanged. With an answer, a positive
        // score counts as right (1) and zero or less as wrong (2).
        if (TextUtils.isEmpty(bean.getUserAnswer())) {
            return bean.getResult();
        }
        return bean.getScore() > 0 ? 1 : 2;
    }
}
