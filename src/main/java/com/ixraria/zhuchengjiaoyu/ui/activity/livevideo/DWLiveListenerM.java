/*
 * Gives every callback of the live SDK's DWLiveListener interface a body so it can be registered
 * as a listener. Most bodies are empty, so chat, questions, votes, lotteries, questionnaires and
 * document page events are received and dropped. The only reactions are log lines for silencing,
 * kick-out, init results, played time and stream ban or unban. No state is kept.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.livevideo;

import com.blankj.utilcode.util.LogUtils;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.ixraria.zhuchengjiaoyu.videoplayer.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 直播监听类
 */
public class DWLiveListenerM implements DWLiveListener {

	/**
	 * Empty: the announcement flag and text are ignored.
	 */
	@Override
	public void onAnnouncement(boolean isShow, String content) {

	}

	@Override
	public void onPublicChatMessage(ChatMessage chatMessage) {

	}

	@Override
	public void onPrivateChat(PrivateChatInfo privateChatInfo) {

	}

	@Override
	public void onPrivateChatSelf(PrivateChatInfo privateChatInfo) {

	}

	@Override
	public void onPrivateAnswerChatMessage(ChatMessage privateAnswerChatInfo) {

	}

	@Override
	public void onPrivateQuestionChatMessage(ChatMessage privateQuestionChatInfo) {

	}

	@Override
	public void onUserCountMessage(int userCount) {

	}

	@Override
	public void onSilenceUserChatMessage(ChatMessage chatMessage) {
		// Only writes a fixed banner; the silenced chat message is never read.
		LogUtil.i("=================onKickOut=====================");
	}

	@Override
	public void onHistoryChatMessage(ArrayList<ChatMessage> chatMsgs) {

	}

	@Override
	public void onBroadcastMsg(String msg) {
	}

	@Override
	public void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> msgList) {

	}

	@Override
	public void onCustomMessage(String message) {
	}

	@Override
	public void onQuestion(Question question) {

	}

	@Override
	public void onAnswer(Answer answer) {
	}

	@Override
	public void onInitFinished(int statusCode, List<QualityInfo> qualities) {
		// Logs the status code only; the offered quality list is discarded.
		LogUtils.i("onInitFinished:"+statusCode);
	}

	@Override
	public void onException(DWLiveException e) {

	}

	@Override
	public void onLiveStatus(DWLive.PlayStatus status) {

	}

	@Override
	public void onStreamEnd(boolean isEnd) {

	}

	@Override
	public void onKickOut() {
		LogUtil.i("=================onKickOut=====================");
	}

	@Override
	public void onLivePlayedTime(int second) {
		// Logs each reported played-time second and keeps no running value.
		LogUtils.i("onLivePlayedTime:"+second);
	}

	@Override
	public void onLivePlayedTimeException(Exception e) {
		// If the exception has no message, concatenation logs the text "null".
		LogUtils.i("onLivePlayedTimeException:"+e.getMessage());
	}

	@Override
	public void onBanStream(String msg) {
		// The ban message text itself is not logged.
		LogUtil.i("=================onBanStream=====================");
	}

	@Override
	public void onUnbanStream() {
		LogUtil.i("=================onUnbanStream=====================");
	}


	@Override
	public void onPageChange(String docId, String docName, int page, int step) {

	}

	@Override
	public void onRollCall(int rollCallTimeout) {

	}

	@Override
	public void onVoteStart(int voteId, int voteTimeout) {

	}

	@Override
	public void onVoteResult(JSONObject voteResult) {

	}

	@Override
	public void onVoteStop() {

	}

	@Override
	public void onInformation(String info) {

	}

	@Override
	public void isPlayedBack(boolean isPlayedBack) {

	}

	@Override
	public void onPublishQuestion(String questionId) {

	}

	@Override
	public void onStartLottery(String lotteryObjectId) {
	}

	@Override
	public void onLotteryResult(boolean isWinner, String winnerNumber, String winnerName, String prize) {
	}

	@Override
	public void onStopLottery(String lotteryObjectId) {
	}

	/**
	 * The notification JSON is not parsed.
	 */
	@Override
	public void onNotification(String json) {

	}

	@Override
	public void onExeternalQuestionnairePublish(String id, String url) {

	}

	@Override
	public void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo) {

	}

	@Override
	public void onQuestionnaireStatis(QuestionnaireStatisInfo questionnaireStatisInfo) {

	}

	@Override
	public void onQuestionnaireStop(String questionnaireId) {

	}

	/**
	 * The statistics map is ignored.
	 */
	@Override
	public void onStatisticsParams(Map<String, String> map) {

	}
}
