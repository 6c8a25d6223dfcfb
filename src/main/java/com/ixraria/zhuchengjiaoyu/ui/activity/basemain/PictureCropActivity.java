/*
 * Crops an image, passed as the "uri" extra, to a square and saves it. ButterKnife binds the views
 * in initData, and initView then loads the image into the crop view. The done button hides the UI
 * behind a progress dialog and writes the crop on an IO thread. It then sets result code 2 with
 * the cache URI and file path, and finishes on the main thread.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.basemain;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oginotihiro.cropview.CropView;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.util.PictureUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PictureCropActivity extends com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity {

    @BindView(R.id.cropView)
    CropView cropView;
    @BindView(R.id.doneBtn)
    TextView doneBtn;

    private Bitmap croppedBitmap;
    private Uri uri;

    @Override
    protected void initStatusLayout() {
        statusLayoutManager = StatusLayoutManager.newBuilder(this).contentView(R.layout.activity_picture_crop).build();
        statusLayoutManager.showContent();
    }

    @Override
    protected void initData() {
        super.initData();
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // showImage touches cropView and doneBtn, so it relies on ButterKnife.bind in initData
        // having run first.
        showImage();
    }

    @Override
    protected int titleLayoutId() {
        return R.layout.layout_actionbar;
    }

    @Override
    protected String titleString() {
        return "裁剪头像";
    }

    private void showImage() {
        uri = getIntent().getParcelableExtra("uri");
        // Without a uri the done button is hidden, so no save can be started.
        if (uri == null){
            doneBtn.setVisibility(View.GONE);
        }
        cropView.of(uri).asSquare().initialize(this);
    }

    @OnClick(R.id.doneBtn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.doneBtn:
                // The dialog is indeterminate and not cancelable, so the user waits until
                // onCompleted dismisses it.
                final ProgressDialog dialog = ProgressDialog.show(PictureCropActivity.this, null, "正在保存，请稍后...", true, false);
                cropView.setVisibility(View.GONE);
                doneBtn.setVisibility(View.GONE);

                Observable.create(new Observable.OnSubscribe<Integer>() {
                    @Override
                    public void call(Subscriber<? super Integer> subscriber) {
                        // Runs on an io scheduler thread because of subscribeOn; the cropped
                        // bitmap is kept in the croppedBitmap field.
                        croppedBitmap = cropView.getOutput();
                        String rootPath = Util.getRootPath(PictureCropActivity.this) + "/HeadPortrait";
                        if (!new File(rootPath).exists()) {
                            new File(rootPath).mkdirs();
                        }
                        // The name comes from the current time in milliseconds, e.g. rootPath +
                        // "/IMG_1700000000000.jpg".
                        final String filePath = rootPath + "/IMG_" + System.currentTimeMillis() + ".jpg";
                        Uri croppedFileUri = Uri.fromFile(new File(getExternalCacheDir(), "cropped"));
                        File saveFile = new File(filePath);
                        // PictureUtil.saveOutput receives the cache URI and the timestamped file
                        // together, and the caller later gets both as extras.
                        PictureUtil.saveOutput(PictureCropActivity.this,croppedFileUri, saveFile, croppedBitmap, 90);

                        Intent intent = new Intent();
                        intent.putExtra("data",croppedFileUri);
                        intent.putExtra("fileName",filePath);
                        // The result is set before onCompleted calls finish, so the caller
                        // receives code 2 with "data" holding the cache URI and "fileName" the
                        // path string.
                        setResult(2,intent);

                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Integer>() {
                            @Override
                            public void onCompleted() {
                                // observeOn delivers this on the main thread, so the dialog is
                                // dismissed and the activity finished on the UI thread.
                                dialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Integer integer) {
                            }
                        });
                break;
        }
    }
}
