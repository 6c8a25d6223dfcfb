/*
 * Runs the screen for posting a question. It loads course categories through the presenter and
 * switches the status layout between loading, empty, error and content states. The user then picks
 * a category from a popup, tags from a grid and images from a picker, and types a title and a
 * description. Submitting first validates these fields. If images are attached, the screen asks
 * the presenter for an upload token, uploads the files, turns the returned keys into picList and
 * then submits. Otherwise it submits directly. The presenter reads the form back through
 * getAskQuestionBean, and the success dialog closes the activity when it is dismissed.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.answerquestion.askquestion;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.AskPicAdapter;
import com.ixraria.zhuchengjiaoyu.adapter.AskSortAdapter;
import com.ixraria.zhuchengjiaoyu.adapter.AskTagAdapter;
import com.ixraria.zhuchengjiaoyu.bean.AskQuestionBean;
import com.ixraria.zhuchengjiaoyu.bean.AskSortDataBean;
import com.ixraria.zhuchengjiaoyu.imageselector.PreviewActivity;
import com.ixraria.zhuchengjiaoyu.imageselector.entry.Image;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.util.LoadDialog;
import com.ixraria.zhuchengjiaoyu.util.PictureUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.ViewUtil;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTip;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AskQuestionActivity extends BaseActivity implements AskQuestionContract.IAskQuestionView, AdapterView.OnItemClickListener, View.OnClickListener, AskPicAdapter.OnItemClickListener, OnRetryListener, OnPermissionResultListener
{
    private GridView askTag;
    private GridView askPic;
    private TextView askSubmitBtn;
    private EditText askTitle;
    private ImageView askCamera;
    private EditText askDescribe;
    private TextView course_sort;
    private LinearLayout course_sort_layout;
    private AskTagAdapter adapter;
    private AskPicAdapter picAdapter;
    private PopupWindow courseSortPopup;
    private Dialog loadDialog;
    private AskQuestionPresenter askQuestionPresenter;
    private TextInputLayout textInputLayout;
    private TextView counterTextView;


    /**
     * The picture adapter is given this same list object, so it must be refilled in place rather
     * than replaced, or the grid would keep showing the old list. Its order is also what
     * upFileSuccess uses to pair upload keys with local files.
     */
    private ArrayList<String> selectedList = new ArrayList<>();//已选图片集合
    private ArrayList<String> images = new ArrayList<>();//返回图片集合
    /**
     * Stays empty when no images are attached. upFileSuccess replaces it with one entry per
     * uploaded file.
     */
    private List<AskQuestionBean.Pic> picList = new ArrayList<>();
    /**
     * -1 means no category has been picked yet, and submit rejects the form in that state. A row
     * tap in the category popup sets the real id.
     */
    private int categoryId = -1;


    @Override
    protected void initStatusLayout()
    {
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.activity_ask_question)//状态布局管理器在创建时就需要设置内容布局
                .emptyDataView(R.layout.empty_data_layout)//设置空数据布局
                .errorView(R.layout.error_layout)//设置错误布局
                .loadingView(R.layout.loading_data_layout)//设置加载中布局
                .netWorkErrorView(R.layout.network_error_layout)//设置网络错误布局
                .onRetryListener(this)//设置点击重试的监听器
                .build();
        // Loading stays visible until getSortDataSuccess chooses the empty or content view, or the
        // error and retry path takes over.
        statusLayoutManager.showLoading();
    }

    //网络请求错误时的重试按钮的监听器
    @Override
    public void onRetry()
    {
        // The presenter only exists after initData, so a retry before that does nothing.
        if (askQuestionPresenter != null)
        {
            statusLayoutManager.showLoading();
            askQuestionPresenter.getSortData();
        }
    }

    @Override
    protected int titleLayoutId()
    {
        return R.layout.layout_actionbar;
    }

    @Override
    protected String titleString()
    {
        return "提问";
    }

    @Override
    protected void initData()
    {
        super.initData();
        // Fills the widget fields before the presenter is created, so the presenter's callbacks
        // never find them unassigned.
        findView();
        askQuestionPresenter = new AskQuestionPresenter(this);
        askQuestionPresenter.getSortData();
    }


    @Override
    protected void initView()
    {
        super.initView();
        setAdapter();
        ViewGroup.LayoutParams params = askCamera.getLayoutParams();
        // Makes the camera button a square one quarter of the usable width. For example, on a 1080
        // px screen where 78 dp is 234 px, (1080 - 234) / 4 = 211 px for both height and width.
        params.height = params.width = (Util.getScreenWidth(this) - Util.dip2px(this, 78)) / 4;
    }


    private void setAdapter()
    {
        List<String> list = new ArrayList<>();
        list.add("历史真题");
        list.add("考前预测表");
        list.add("章节练习");
        list.add("教材");
        list.add("课程");
        list.add("其他");
        adapter = new AskTagAdapter(this, list);
        askTag.setAdapter(adapter);

        // Passes selectedList itself rather than a copy, so notifyDataSetChanged in
        // onActivityResult is enough to redraw the picked images.
        picAdapter = new AskPicAdapter(this, selectedList, this, true, true);
        askPic.setAdapter(picAdapter);
    }


    @Override
    protected void setListener()
    {
        super.setListener();
        askTag.setOnItemClickListener(this);
        askSubmitBtn.setOnClickListener(this);
        askCamera.setOnClickListener(this);
        course_sort_layout.setOnClickListener(this);

        askDescribe.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Counts the whole current text, so 12 characters show "12 / 300". This only
                // displays the count and does not enforce the limit.
                counterTextView.setText(String.format(Locale.getDefault(), "%d / 300", askDescribe.getText().length()));
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

    }

    @BindView(R.id.drop_image_view)
    ImageView dropImageView;

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ask_camera_image:
                // Asks for storage access first. The result arrives in onAllGranted or onDeined,
                // and only the granted path opens the picker.
                new RTPermission.Builder()
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .start(this, this);
                break;

            case R.id.ask_submit_btn:
                submit();
                break;

            case R.id.course_sort_layout:
                // The popup is created only after categories load with at least one entry. Before
                // that, or when the list is empty, tapping the row does nothing.
                if (courseSortPopup != null)
                {
                    courseSortPopup.showAsDropDown(toolbar);
                    ViewUtil.titleDown(dropImageView);
                }
                break;

        }
    }


    @Override
    public void onAllGranted(String[] permissionArray)
    {
        // Request code 1024 is the one onActivityResult checks. The current selection is passed in
        // so the picker starts from it.
        PictureUtil.picturesNumber(this, 1024, false, 6, selectedList);
    }

    @Override
    public void onDeined(String[] permissionArray)
    {
        Util.t(this, "权限申请失败，无法加载");
    }



    /**
     * 显示提示信息
     **/
    @Override
    public void showMsg(final String msg)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Only this exact message takes the dialog path, which finishes the activity on
                // dismiss. Every other message goes through the status layout helper.
                if (msg.equals("上传文件失败"))
                {
                    showdialog("很抱歉，上传文件失败");
                } else
                {
                    Util.showMsg(AskQuestionActivity.this, msg, statusLayoutManager);
                }
            }
        });
    }

    /**
     * 关于加载框
     **/
    @Override
    public void showLoading()
    {
        // Created lazily on first use and reused for later submissions.
        if (loadDialog == null)
            loadDialog = new LoadDialog().loadDialog(this, "提交中");
        loadDialog.show();
    }

    @Override
    public void hideLoading()
    {
        Util.closeLoadingDialog(loadDialog);
    }

    @Override
    public void getSortDataSuccess(List<AskSortDataBean> askSortData)
    {
        // A null list and an empty list are treated alike. No popup is built in either case.
        if (askSortData == null || askSortData.isEmpty())
        {
            statusLayoutManager.showEmptyData(R.drawable.no_course, "你没有购买相关课程或课程已到期");
        } else
        {
            initSortPopup(askSortData);

            statusLayoutManager.showContent();
        }
    }

    /**
     * 返回请求接口数据内容
     **/
    @Override
    public AskQuestionBean getAskQuestionBean()
    {
        // Builds a fresh bean from the current widget state on every call. submit calls it once
        // per check, and the presenter can call it again when it sends the request.
        AskQuestionBean askQuestionBean = new AskQuestionBean();

        List<String> list = adapter.getChoose();
        StringBuilder tag = new StringBuilder();
        // Joins the chosen tags with commas and then trims the trailing one. For example, "教材" and
        // "课程" give "教材,课程," and then "教材,课程". With no tags the string stays empty.
        for (String s : list)
        {
            tag.append(s).append(",");
        }
        String tags = tag.toString();
        if (tags.length() > 1)
            tags = tags.substring(0, tags.length() - 1);

        askQuestionBean.setProblemsType(0);
        askQuestionBean.setCategory(categoryId);
        askQuestionBean.setTitle(askTitle.getText().toString().trim());
        askQuestionBean.setDescribe(askDescribe.getText().toString().trim());
        // Sends the local file paths as well as the uploaded keys carried in picList.
        askQuestionBean.setFile(selectedList);
        askQuestionBean.setTag(tags);
        askQuestionBean.setPicList(picList);
        return askQuestionBean;
    }

    /**
     * 返回请求结果
     **/
    @Override
    public void postAskQuestionSuccess(String result)
    {
        // Only the exact success text opens the dialog. The empty argument makes showdialog use
        // its default confirmation message, and any other result is shown as a toast.
        if (!result.isEmpty() && result.equals("操作成功"))
        {
            showdialog("");
        } else
        {
            Util.t(this, result);
        }
    }

    /**
     * 成功获取上传token后进行上传文件处理
     **/
    @Override
    public void getUpTokenSuccess(String token)
    {
        // Continues the image path: token, then upload, then upFileSuccess.
        askQuestionPresenter.upFile(token);
    }

    @Override
    public void upFileSuccess(List<String> result)
    {
        // Pairs each returned key with the file at the same index in selectedList and records that
        // file's size on disk. It then submits, so getAskQuestionBean picks up the new list.
        picList = new ArrayList<>();
        for (int i = 0; i < result.size(); i++)
        {
            AskQuestionBean.Pic pic = new AskQuestionBean.Pic();
            pic.setKey(result.get(i));
            pic.setSize(new File(selectedList.get(i)).length());
            picList.add(pic);
        }
        askQuestionPresenter.submit();
    }

    /**
     * 课程类型弹窗
     **/
    private void initSortPopup(final List<AskSortDataBean> list)
    {
        // The popup's list shows the loaded categories. Each tap both records the choice and
        // closes the popup.
        View contentView = getLayoutInflater().inflate(R.layout.sort_popup_layout, null);
        ListView listView = (ListView) contentView.findViewById(R.id.listView);
        AskSortAdapter adapter = new AskSortAdapter(this, list);
        listView.setAdapter(adapter);

        courseSortPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        courseSortPopup.setBackgroundDrawable(new ColorDrawable(0));//必须设置一个背景之后，setOutsideTouchable才会生效
        courseSortPopup.setFocusable(true);
        courseSortPopup.setOutsideTouchable(true);
        courseSortPopup.setAnimationStyle(R.style.AnimationPreview);
        // Flips the arrow back however the popup closes, whether by a row tap or an outside touch.
        courseSortPopup.setOnDismissListener(() -> ViewUtil.titleUp(dropImageView));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Stores the id that getAskQuestionBean sends and shows the name in the
                // selected-text colour.
                categoryId = list.get(position).getId();
                course_sort.setText(list.get(position).getName());
                course_sort.setTextColor(ContextCompat.getColor(AskQuestionActivity.this, R.color.c3));
                if (courseSortPopup != null)
                    courseSortPopup.dismiss();
            }
        });

    }

    @Override
    public Context getcontext()
    {
        return this;
    }

    private void submit()
    {

        // Checks run in order: category, then title, then description. The first failure shows a
        // toast and stops, so no request starts.
        if(getAskQuestionBean().getCategory()==-1){
            Util.t(this,"请选择课程分类");
            return;
        }

        if (TextUtils.isEmpty(getAskQuestionBean().getTitle().trim()))
        {
            Util.t(this, "请填写问题标题");
            return;
        }
        if (TextUtils.isEmpty(getAskQuestionBean().getDescribe().trim()))
        {
            Util.t(this, "请填写问题描述");
            return;
        }

        // With images, the upload chain has to finish before submit so picList holds the keys.
        // Without images, submit goes out at once with an empty picList.
        if (selectedList.size() != 0)
        {
            askQuestionPresenter.getUpToken();
        } else
        {
            askQuestionPresenter.submit();
        }

    }

    private void showdialog(String context)
    {
        // An empty argument selects the default confirmation text.
        CustomDialogTip customDialogTip = new CustomDialogTip(this, TextUtils.isEmpty(context) ? "您的问题已提交，24小时之内会有工作人员给您回复" : context);
        customDialogTip.setCancelable(false);
        customDialogTip.setCanceledOnTouchOutside(false);
        // Back and outside touches cannot cancel the dialog, and any dismissal finishes the
        // activity.
        customDialogTip.setOnDismissListener(dialog -> finish());
        customDialogTip.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, such as when the picker is closed without a result, leaves the current
        // selection unchanged.
        if (requestCode == 1024 && data != null)
        {
            images = data.getStringArrayListExtra("select_result");
            // Replaces the old selection with the picker's full result. It copies into the same
            // list so the adapter's reference stays valid.
            selectedList.clear();
            for (String s : images)
            {
                selectedList.add(s);
            }
            picAdapter.notifyDataSetChanged();
            // With three or more images, the TextInputLayout's built-in counter is used in place
            // of the custom counter text.
            if (selectedList.size() >= 3)
                hideCustomCounter();

        }
    }

    /**
     * 图片gridView点击事件
     **/
    @Override
    public void onItemClick(View view, int position)
    {
        // Wraps each selected path as an Image, using the path for both the first and third
        // arguments, for the preview screen. Nothing opens when no images are selected.
        ArrayList<Image> images = null;
        if (selectedList != null && !selectedList.isEmpty())
        {
            images = new ArrayList<>();
            for (int i = 0; i < selectedList.size(); i++)
            {
                images.add(new Image(selectedList.get(i), 0, "" + selectedList.get(i)));
            }
        }
        if (images != null && !images.isEmpty())
            PreviewActivity.openActivity(AskQuestionActivity.this, images, position, false, false);
    }

    /**
     * 试题标签选择
     **/
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Hands the tap to the tag adapter, whose getChoose result becomes the tag string in
        // getAskQuestionBean.
        adapter.setClickPosition(position);
    }

    /**
     * 控件初始化
     **/
    private void findView()
    {
        askTag = (GridView) findViewById(R.id.ask_sort_grid);
        askPic = (GridView) findViewById(R.id.ask_pic_grid);
        askSubmitBtn = (TextView) findViewById(R.id.ask_submit_btn);
        askTitle = (EditText) findViewById(R.id.ask_title_edit);
        askCamera = (ImageView) findViewById(R.id.ask_camera_image);
        askDescribe = (EditText) findViewById(R.id.ask_describe_edit);
        course_sort = (TextView) findViewById(R.id.course_sort);
        course_sort_layout = (LinearLayout) findViewById(R.id.course_sort_layout);
        textInputLayout = (TextInputLayout) findViewById(R.id.text_input_layout);
        counterTextView = (TextView) findViewById(R.id.counter_text_view);
    }

    /**
     * showCustomCounter and hideCustomCounter swap between the custom counter text and the
     * TextInputLayout's own counter. Only hideCustomCounter is called in this class.
     */
    public void showCustomCounter()
    {
        counterTextView.setVisibility(View.VISIBLE);
        textInputLayout.setCounterEnabled(false);
    }

    public void hideCustomCounter()
    {
        counterTextView.setVisibility(View.GONE);
        textInputLayout.setCounterEnabled(true);
    }
}
