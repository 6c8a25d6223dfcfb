package com.ixraria.zhuchengjiaoyu.ui.fragment.orderinfodialog;

import com.ixraria.zhuchengjiaoyu.ui.fragment.home.OrderInfoFragment;

/**
 * 订单确认弹窗，即 OrderInfoFragment
 */
public class OrderInfoDialogFragment extends OrderInfoFragment {
}
