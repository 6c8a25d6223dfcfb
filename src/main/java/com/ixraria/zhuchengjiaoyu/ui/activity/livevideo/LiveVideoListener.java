/*
 * Turns DWLive callbacks into UI changes on the activity, reading and writing its package-private
 * views, player, chat list and sendMsg. Most work runs on the main thread through runOnUiThread.
 * Chat callbacks build ChatEntity objects through the activity, rewrite their times, and then
 * either append them to the chat list or, for flower-marker messages, update the flower counter.
 * Stream callbacks switch the prepare overlay and the loading spinners, or stop the player.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.livevideo;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.bean.ChatEntity;
import com.ixraria.zhuchengjiaoyu.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

//直播监听对象
class LiveVideoListener extends DWLiveListenerM {
    /**
     * Strong reference; the listener is itself a field of the activity it points back to.
     */
    final LiveVideoActivity activity;

    LiveVideoListener(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLiveStatus(DWLive.PlayStatus playStatus) {
        super.onLiveStatus(playStatus);

        // PLAYING shows the spinners, which onPrepared later hides, and reveals the fullscreen
        // checkbox. PREPARING shows the prepare view with empty text.
        activity.runOnUiThread(() -> {
            switch (playStatus) {
                case PLAYING:
                    activity.setLoadingRatingVisible(true);
                    activity.tvPcPortraitPrepare.setVisibility(View.GONE);
                    activity.ckFull.setVisibility(View.VISIBLE);
                    break;
                case PREPARING:
                    activity.tvPcPortraitPrepare.setVisibility(View.VISIBLE);
                    activity.tvPcPortraitPrepare.setText("");
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onHistoryChatMessage(ArrayList<ChatMessage> historyMsg) {
        super.onHistoryChatMessage(historyMsg);
        // The list is cleared even when no history arrives.
        activity.chatData.clear();
        if (historyMsg == null || historyMsg.size() == 0) {
            Log.e("onHistoryChatMessage", "无历史聊天信息");
            return;
        }
        // History times are offsets in seconds from the live start time, so each one is added to
        // the parsed start time. For example, an offset of "90" gives the start time plus 90000
        // ms. Flower-marker messages are left out of the history.
        String startDate = activity.dwLive.getLiveInfo().getLiveStartTime();
        //更新UI在ui线程中执行
        activity.runOnUiThread(() -> {
            for (int i = 0; i < historyMsg.size(); i++) {
                ChatEntity chatEntity = activity.getChatEntity(historyMsg.get(i));
                //规整一下时间 成全时间
                chatEntity.setTime(TimeUtils.millis2String(TimeUtils.string2Millis(startDate) + Long.parseLong(chatEntity.getTime()) * 1000));
                if (!chatEntity.getMsg().contains("hr5Ja80RNPv2RuiF=")) {
                    activity.addChatEntity(chatEntity);
                }
            }
        });
    }

    @Override
    public void onPublicChatMessage(ChatMessage chatMessage) {
        super.onPublicChatMessage(chatMessage);
        // A live message time holds only the time of day, so it is prefixed with the date part of
        // the start time, or with today's date as year-month-day when the start time is empty. The
        // month is incremented because Calendar months start at 0. A flower message has the marker
        // removed and the rest parsed as the new count; non-numeric text is only logged, and
        // flower messages never reach the chat list.
        activity.runOnUiThread(() -> {
            String startDate = activity.dwLive.getLiveInfo().getLiveStartTime();
            if (TextUtils.isEmpty(startDate)) {
                Calendar calendar = GregorianCalendar.getInstance(Locale.getDefault());
                startDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
            } else {
                String[] strings = startDate.split(" ");
                startDate = strings[0];
            }
            ChatEntity chatEntity = activity.getChatEntity(chatMessage);
            chatEntity.setTime(TimeUtils.millis2String(TimeUtils.string2Millis(startDate + " " + chatEntity.getTime())));

            if (chatEntity.getMsg().contains("hr5Ja80RNPv2RuiF=")) {//鲜花
                try {
                    activity.tvFlowers.setText(StringUtil.int2String(Integer.parseInt(chatEntity.getMsg().replace("hr5Ja80RNPv2RuiF=", "").trim())));
                } catch (NumberFormatException e) {
                    LogUtils.i("onPublicChatMessage:" + e.getMessage());
                }

            } else {
                activity.addChatEntity(chatEntity);
            }
        });
    }

    @Override
    public void onKickOut() {
        super.onKickOut();
        // After the kick-out notice the activity is closed.
        activity.runOnUiThread(() -> {
            ToastUtils.showLong("您已被踢出直播间");
            activity.finish();
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onStreamEnd(boolean isStreamCut) {
        super.onStreamEnd(isStreamCut);
        LogUtils.i("直播流：onStreamEnd：" + isStreamCut);
        // Stops and resets the player and replaces the prepare view's background with the
        // stream-ended image.
        activity.runOnUiThread(() -> {
            activity.player.pause();
            activity.player.stop();
            activity.player.reset();
            activity.player.pause();
            activity.player.stop();
            activity.player.reset();
            activity.tvPcPortraitPrepare.setBackgroundResource(R.drawable.live_end);
            activity.tvPcPortraitPrepare.setVisibility(View.VISIBLE);
        });

    }

    @Override
    public void onSilenceUserChatMessage(ChatMessage chatMessage) {
        super.onSilenceUserChatMessage(chatMessage);
        activity.runOnUiThread(() -> {
            ChatEntity chatEntity = activity.getChatEntity(chatMessage);
            // Stamped with the device's current time, since no start-time conversion is applied to
            // these messages.
            chatEntity.setTime(TimeUtils.millis2String(System.currentTimeMillis()));
            activity.addChatEntity(chatEntity);
        });
    }

    @Override
    public void onInformation(final String info) {
        super.onInformation(info);
        LogUtils.i("onInformation:" + info);

        // Any other notice is shown as a toast. When the last sent text equals the marker, a local
        // flower entry with the viewer's name and the current time is appended instead.
        if (!"hr5Ja80RNPv2RuiF".equals(activity.sendMsg)) {
            ToastUtils.showLong(info);

        } else {
            activity.runOnUiThread(() -> activity.runOnUiThread(() -> {
                            ChatEntity chatEntity = new ChatEntity();
                            chatEntity.setUserName(activity.dwLive.getViewer().getName());
                            chatEntity.setItemType(2);
                            chatEntity.setMsg("hr5Ja80RNPv2RuiF");
                            chatEntity.setTime(TimeUtils.millis2String(System.currentTimeMillis()));
                            activity.addChatEntity(chatEntity);
            }));
        }
    }

    @Override
    public void onException(DWLiveException ex) {
        super.onException(ex);

        // The error image is shown over the video; the error code and message are only logged.
        activity.runOnUiThread(() -> {
            activity.tvPcPortraitPrepare.setVisibility(View.VISIBLE);
            activity.tvPcPortraitPrepare.setBackgroundResource(R.drawable.live_error);
        });

        LogUtils.i("直播流：onException：" + ex.getErrorCode() + "==" + ex.getMessage());
    }
}
