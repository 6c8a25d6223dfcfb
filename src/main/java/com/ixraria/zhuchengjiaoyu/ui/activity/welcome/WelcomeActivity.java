/*
 * Shows a full-screen swipeable guide of image pages. onCreate enters sticky immersive mode,
 * inflates the layout and builds one WelcomeFragment per image. It then hands that list to
 * WelcomeAdapter on the ViewPager. initFragment must run before setAdapter, because the adapter
 * takes fragmentList as it stands at that moment.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.adapter.WelcomeAdapter;
import com.ixraria.zhuchengjiaoyu.ui.fragment.welcome.WelcomeFragment;
import com.ixraria.zhuchengjiaoyu.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity{
    private List<Fragment> fragmentList;
    private ViewPager viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.startStickyImmersiveMode(getWindow());
        setContentView(R.layout.activity_welcome);
        viewPager =findViewById(R.id.viewPager);
        initFragment();
        setAdapter();
    }

    private void setAdapter(){
        WelcomeAdapter adapter = new WelcomeAdapter(getSupportFragmentManager(),fragmentList);
        viewPager.setAdapter(adapter);
    }

    //初始化ViewPager的Fragment
    private void initFragment(){
        // The screen's width-to-height ratio is compared with three fixed ratios. On a 1080 by
        // 1920 screen the ratio is 0.5625, which gives differences of about 0.031, 0 and 0.0625.
        int width = Util.getScreenWidth(this);
        int height = Util.getScreenHeight(this);
        float proportion = (float) width/height;
        //是能够匹配的分辨率
        float proportion18_9 = (float) 1080/1821;
        float proportion18_8 = (float) 1080/1920;
        float proportion16_9 = (float) 1080/2160;
        //分辨路与能够匹配的分辨率 的差值
        float difProportion18_9 =  Math.abs(proportion-proportion18_9);
        float difProportion18_8 =  Math.abs(proportion-proportion18_8);
        float difProportion16_9 =  Math.abs(proportion-proportion16_9);


        List<Integer> orientationId = new ArrayList<>();
        // The result of Util.closerTo over the three differences picks one of three image sets;
        // any value other than 0, 1 or 2 leaves orientationId empty, so no pages are built.
        int n = Util.closerTo(new float[]{difProportion18_9,difProportion18_8,difProportion16_9});
        switch (n){
            case 0:
                orientationId.addAll(Arrays.asList(R.drawable.img_guide_page_1_1821,R.drawable.img_guide_page_2_1821,R.drawable.img_guide_page_3_1821,R.drawable.img_guide_page_4_1821));

                break;
            case 1:
                orientationId.addAll(Arrays.asList(R.drawable.img_guide_page_1_1920,R.drawable.img_guide_page_2_1920,R.drawable.img_guide_page_3_1920,R.drawable.img_guide_page_4_1920));
                break;
            case 2:
                orientationId.addAll(Arrays.asList(R.drawable.img_guide_page_1_2160,R.drawable.img_guide_page_2_2160,R.drawable.img_guide_page_3_2160,R.drawable.img_guide_page_4_2160));
                break;
        }

        fragmentList = new ArrayList<Fragment>(orientationId.size());
        int count = orientationId.size();

        // Each page receives its drawable id under the key id in its arguments bundle.
        for (int i = 0; i<count ; i++){
            Bundle bundle = new Bundle();   //创建Bundle对象
            bundle.putInt("id",orientationId.get(i));
            // Only the last page gets show set to true; earlier pages carry no show key at all.
            if(i == count-1) {
                bundle.putBoolean("show", true);
            }
            WelcomeFragment fragment= new WelcomeFragment();
            //Fragment绑定Bundle对象
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
    }

}
