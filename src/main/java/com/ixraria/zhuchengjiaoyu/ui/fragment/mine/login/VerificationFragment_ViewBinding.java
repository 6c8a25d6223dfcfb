package com.ixraria.zhuchengjiaoyu.ui.fragment.mine.login;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.ixraria.zhuchengjiaoyu.R;

public class VerificationFragment_ViewBinding implements Unbinder {
	@Deprecated
	@UiThread
	public VerificationFragment_ViewBinding(VerificationFragment target, View source) {
		this(target, source.getContext());
	}

	@UiThread
	public VerificationFragment_ViewBinding(VerificationFragment target, Context context) {
		Resources res = context.getResources();
		target.verificationEmpty = res.getString(R.string.verification_empty);
		target.verificationWrong = res.getString(R.string.verification_wrong);
	}

	@CallSuper
	@Override
	public void unbind() {
	}
}
