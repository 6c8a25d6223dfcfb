/*
 * Shows an enrolment brochure image for the category id passed in the launching intent. The screen
 * starts in the loading state. initView and onRetry both post that id to the server, and parseJson
 * reads the reply's "url" field, showing the empty view when it is blank. Otherwise the image is
 * fetched as a file through Glide on a one-thread pool, and only its size is decoded so the zoom
 * view can open scaled to screen width. The status layout then switches to content, and onDestroy
 * shuts the pool down.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.recruitstudent;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.thread.DefaultThreadFactory;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.statuslayout.BaseActivity;
import com.ixraria.zhuchengjiaoyu.statuslayout.OnRetryListener;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.util.MyHttpUtil;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.videoplayer.LogUtil;

import android.support.annotation.Nullable;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 招生简章界面
 */
public class RecruitStudentActivity extends BaseActivity implements OnRetryListener{
	/**
	 * Bound by RecruitStudentActivity_ViewBinding; it displays the downloaded image from a file
	 * Uri, so large images can be tiled instead of loaded whole.
	 */
	@BindView(R.id.largeImg)
	SubsamplingScaleImageView largeImg;

	/**
	 * Replaced by a new executor on every downloadImage call, so onDestroy only shuts down the
	 * most recent one.
	 */
	private ThreadPoolExecutor singleThreadPool;

	@Override
	protected int titleLayoutId() {
		return R.layout.layout_actionbar;
	}

	@Override
	protected String titleString() {
		return "招生简章";
	}

	@Override
	protected void initStatusLayout() {
        // The loading view stays visible until parseJson, the Glide failure listener or
        // Util.showMsg selects another state; retry buttons in those views call onRetry.
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(R.layout.recruit_student_content_layout)
                .emptyDataView(R.layout.empty_data_layout)
                .errorView(R.layout.error_layout)
                .loadingView(R.layout.loading_data_layout)
                .netWorkErrorView(R.layout.network_error_layout)
                .onRetryListener(this)
                .build();
        statusLayoutManager.showLoading();
	}
	@Override
	public void onRetry() {
		// Sends the same request again with the same intent id; earlier state is not cleared
		// first.
		getImgUrl();
	}

	@Override
	protected void initView() {
		super.initView();
		getImgUrl();
	}

	private void getImgUrl(){
		try {
			JSONObject jsonObject=new JSONObject();
			// A missing "id" extra sends categoryId 0 rather than failing.
			jsonObject.put("categoryId",getIntent().getLongExtra("id",0));
			MyHttpUtil myHttpUtil=new MyHttpUtil();
			// Success hands the raw body to parseJson; failure passes the message and the status
			// layout to Util.showMsg, which decides what state to show.
			myHttpUtil.getHomeData(false,this, jsonObject,"/app/generalRegulations/get_general_regulations",new OnHttpCallBack<String>() {
				@Override
				public void onSuccess(String result) {
					parseJson(result);
				}

				@Override
				public void onFail(String msg) {
					Util.showMsg(RecruitStudentActivity.this,msg,statusLayoutManager);
				}
			});
		} catch (JSONException e) {
			// If the body cannot be built, no request goes out and the loading view is left as is.
			e.printStackTrace();
		}
	}
	private void parseJson(String json){
		try {
			JSONObject jsonObject1=new JSONObject(json);
			// optString returns "" for a missing key, so a reply without "url" takes the empty
			// branch just like an empty one.
			String imgUrl=jsonObject1.optString("url");
			if(TextUtils.isEmpty(imgUrl)){
				statusLayoutManager.showEmptyData(R.drawable.img_no_data_student_recruitment,"还没有相关简章");
			}else {
				downloadImage(imgUrl);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtil.i("RecruitStudentActivity:JSONException");
			// A reply that is not a JSON object shows the error view, whose retry leads back to
			// getImgUrl.
			statusLayoutManager.showError();
		}
	}
	public void downloadImage(String imgUrl) {
		ThreadFactory threadFactory= new DefaultThreadFactory();
		singleThreadPool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<Runnable>(1024), threadFactory, new ThreadPoolExecutor.AbortPolicy());
		final Activity activity=this;
		// submit().get() blocks until the file is ready, so it must run off the main thread; each
		// view change is posted back through runOnUiThread.
		singleThreadPool.execute(()-> {
				try {
					File file = Glide.with(activity).asFile().load(imgUrl)
									.addListener(new RequestListener<File>() {
										@Override
										public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
											LogUtil.i("RecruitStudentActivity:onLoadFailed");
											// Shows the empty view with an error text. Returning
											// false leaves Glide's failure path as is, so get()
											// then throws ExecutionException, which is only
											// printed below.
											activity.runOnUiThread(()->  statusLayoutManager.showEmptyData(R.drawable.img_no_data_student_recruitment,"图片访问出错"));
											return false;
										}

										@Override
										public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
											return false;
										}
									})
									.submit().get();
					LogUtils.i("Tag", "path-->" + file.getPath());
					// Only read the image bounds to compute the initial scale
					BitmapFactory.Options options= new  BitmapFactory.Options();
					options.inJustDecodeBounds=true;
					// With inJustDecodeBounds set, decodeFile allocates no pixels and only fills
					// outWidth and outHeight.
					BitmapFactory.decodeFile(file.getPath(),options);
					LogUtils.i("Tag", "params-->" + options.outWidth+" == "+options.outHeight);
					// Opening scale is screen width divided by image width. For example, a 1080 px
					// screen and a 2160 px wide image give 0.5, with centre point (0, 0) and
					// orientation 0.
					activity.runOnUiThread(() ->  largeImg.setImage(ImageSource.uri(Uri.fromFile(file)),
							new ImageViewState(ScreenUtils.getScreenWidth()/1.0f/options.outWidth,
							new PointF(0, 0), 0)));
					// A custom min scale type makes the view use the value set next, so the user
					// cannot zoom out past the fit-to-width ratio.
					largeImg.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
					largeImg.setMinScale(ScreenUtils.getScreenWidth()/1.0f/options.outWidth);
					activity.runOnUiThread(() ->  statusLayoutManager.showContent());
				} catch (ExecutionException e) {
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null if no image download was ever started. shutdown lets a queued or running load
		// finish instead of interrupting it.
		if (singleThreadPool != null) {
			singleThreadPool.shutdown();
		}
	}
}
