// Stand-in for the CC live SDK's DWLiveListener (com.bokecc.sdk.mobile.live): the room's events.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface DWLiveListener {
    void onAnnouncement(boolean isShow, String content);
    void onPublicChatMessage(ChatMessage chatMessage);
    void onPrivateChat(PrivateChatInfo privateChatInfo);
    void onPrivateChatSelf(PrivateChatInfo privateChatInfo);
    void onPrivateAnswerChatMessage(ChatMessage privateAnswerChatInfo);
    void onPrivateQuestionChatMessage(ChatMessage privateQuestionChatInfo);
    void onUserCountMessage(int userCount);
    void onSilenceUserChatMessage(ChatMessage chatMessage);
    void onHistoryChatMessage(ArrayList<ChatMessage> chatMsgs);
    void onBroadcastMsg(String msg);
    void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> msgList);
    void onCustomMessage(String message);
    void onQuestion(Question question);
    void onAnswer(Answer answer);
    void onInitFinished(int statusCode, List<QualityInfo> qualities);
    void onException(DWLiveException e);
    void onLiveStatus(DWLive.PlayStatus status);
    void onStreamEnd(boolean isEnd);
    void onKickOut();
    void onLivePlayedTime(int second);
    void onLivePlayedTimeException(Exception e);
    void onBanStream(String msg);
    void onUnbanStream();
    void onPageChange(String docId, String docName, int page, int step);
    void onRollCall(int rollCallTimeout);
    void onVoteStart(int voteId, int voteTimeout);
    void onVoteResult(JSONObject voteResult);
    void onVoteStop();
    void onInformation(String info);
    void isPlayedBack(boolean isPlayedBack);
    void onPublishQuestion(String questionId);
    void onStartLottery(String lotteryObjectId);
    void onLotteryResult(boolean isWinner, String winnerNumber, String winnerName, String prize);
    void onStopLottery(String lotteryObjectId);
    void onNotification(String json);
    void onExeternalQuestionnairePublish(String id, String url);
    void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo);
    void onQuestionnaireStatis(QuestionnaireStatisInfo questionnaireStatisInfo);
    void onQuestionnaireStop(String questionnaireId);
    void onStatisticsParams(Map<String, String> map);
}
