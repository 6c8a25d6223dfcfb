package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class HomeBannerBean implements Serializable {
}
