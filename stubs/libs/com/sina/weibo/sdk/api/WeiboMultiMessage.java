// Stand-in for the Weibo SDK 4.x's WeiboMultiMessage (com.sina.weibo.sdk): what a share carries.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
}
