/*
 * Shows one welcome page image. Tapping its overlay views records that the welcome was seen along
 * with the app version code, opens HomeActivity and finishes the host activity. onCreateView
 * caches the views, which onActivityCreated then fills from the "id" and "show" arguments.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.annimon.stream.Exceptional;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;
import com.ixraria.zhuchengjiaoyu.util.HookHelper;
import com.ixraria.zhuchengjiaoyu.util.NoDoubleClick;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.util.glide.GlideUtil;

public class WelcomeFragment extends Fragment implements View.OnClickListener {
    private ImageView imageView;
    private View view1;
    private View view2;
    private ImageView toHomeImageView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.welcome_fragment_layout, container, false);
        imageView = v.findViewById(R.id.imageView);
        toHomeImageView = v.findViewById(R.id.to_home_img);
        view1 = v.findViewById(R.id.view1);
        view2 = v.findViewById(R.id.view2);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are required: a null bundle makes orElseThrow throw instead of loading the
        // image.
        int pos = Optional.ofNullable(getArguments()).orElseThrow().getInt("id");
        GlideUtil.loadObject(getActivity(), pos, imageView, GlideUtil.optionsMNull);
        // view2 is visible only when "show" is true; a missing key counts as false.
        boolean isShow = getArguments().getBoolean("show", false);
        if (isShow) {
            view2.setVisibility(View.VISIBLE);
        } else {
            view2.setVisibility(View.GONE);
        }
        toHomeImageView.setVisibility(View.GONE);
        toHomeImageView.setOnClickListener(this);
        view1.setOnClickListener(this);
        view2.setOnClickListener(this);
        // Exceptional.of runs the hook for each view and keeps any exception inside its result, so
        // a hook failure does not stop this method.
        Stream.of(view1, view2).forEach(v -> Exceptional.of(() -> HookHelper.hookOnClickListener(v)));
    }

    @Override
    public void onClick(View view) {
        // Taps that isFastClick flags for this view id, with 3500 as its window, are dropped
        // before any state is written.
        if (NoDoubleClick.isFastClick(view.getId(), 3500)) {
            return;
        }
        // apply writes the flag and version asynchronously, so HomeActivity can start without
        // waiting on disk.
        Optional.ofNullable(getContext())
                .orElseThrow()
                .getSharedPreferences("welcome", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("welcome", true)
                .putInt("version", Util.getVersionCode(getContext()))
                .apply();
        startActivity(new Intent(getContext(), HomeActivity.class));
        // finish runs only if the fragment is still attached to an activity.
        Optional.ofNullable(getActivity()).ifPresent(Activity::finish);
    }
}
