/*
 * Wraps named SharedPreferences files, through SPUtils, in small typed accessor classes: one each
 * for the welcome/guide state, the user profile, live settings and the advertisement. Each nested
 * class has a private constructor that binds the inherited spUtils field to its own file in
 * private mode, so callers get instances through newInstance. The clear and contains methods from
 * Prototype then act on that one file only. Getters return a fixed default (false, 0 or an empty
 * string) for keys never written. The user id is the one value stored encrypted: AESUtils encrypts
 * it on write, and it is decrypted and parsed on read.
 */
package com.ixraria.zhuchengjiaoyu.util;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.ixraria.zhuchengjiaoyu.MyApp;

public class SharedPreferencesUtils {
    /**
     * Shared base that holds the SPUtils handle. Every subclass must assign spUtils in its
     * constructor, because clear and contains use it directly.
     */
    public static abstract class Prototype{
        protected SPUtils spUtils;
        /**
         * Removes every key in the subclass's own file only. For example, UserInfo clear wipes the
         * token, phone and id together, which Util.reLogin relies on.
         */
        public void clear(){
            spUtils.clear();
        }
        public boolean contains(String key){
            return spUtils.contains(key);
        }
    }

    /**
     * 引导页
     */
    public static class Welcome extends Prototype{
        private static final String WELCOME = "welcome";
        private static final String VERSION = "version";
        /**
         * Binds this wrapper to the "welcome" file. Each newInstance call builds a fresh wrapper
         * and asks SPUtils for the handle again.
         */
        private Welcome(){spUtils = SPUtils.getInstance("welcome", Context.MODE_PRIVATE);
        }
        public static Welcome newInstance(){return new Welcome();
        }

        public boolean getWelcome(){
            return spUtils.getBoolean(WELCOME,false);
        }

        public void setWelcome(boolean welcome){
            spUtils.put(WELCOME,welcome);
        }

        public int getVersion(){
            // Returns 0 when no version has been saved yet.
            return spUtils.getInt(VERSION,0);
        }
         public void setVersion(int version){
            spUtils.put(VERSION,version);
        }
    }

    /**
     * 个人信息
     */
    public static class UserInfo extends Prototype{
        private static final String ID = "id";
        private static final String SEX = "sex";
        private static final String BUY_CLASS= "buyClass";
        private static final String BIRTHDAY = "birthday";
        private static final String PHONE = "phone";
        private static final String NICKNAME = "nickname";
        private static final String RANDOM_KEY = "randomKey";
        private static final String TOKEN = "token";
        private static final String HEAD_PORTRAIT = "head_portrait";

        private UserInfo(){spUtils = SPUtils.getInstance("userinfo", Context.MODE_PRIVATE);
        }
        public static UserInfo newInstance(){return new UserInfo();
        }

        /**
         * An absent or empty stored string yields 0 without calling decrypt. Otherwise the
         * ciphertext is decrypted and parsed with Integer.parseInt, so text that does not decrypt
         * to digits throws NumberFormatException.
         */
        public int getId(){
            return TextUtils.isEmpty(spUtils.getString(ID,""))?0:Integer.parseInt(AESUtils.decrypt(MyApp.getApplication(),spUtils.getString(ID,"")));
        }

        public void setId(int id){
            // The id is turned into decimal text before encryption (42 becomes "42"), so the file
            // holds ciphertext. Util.getUserId reads the same key and decrypts it the same way.
            spUtils.put(ID,AESUtils.encrypt(MyApp.getApplication(),String.valueOf(id)));
        }

        public int getSex(){
            return spUtils.getInt(SEX,0);
        }
         public void setSex(int sex){
            spUtils.put(SEX,sex);
        }

        public int getBuyClass(){
            return spUtils.getInt(BUY_CLASS,0);
        }
        public void setBuyClass(int buyClass){
            spUtils.put(BUY_CLASS,buyClass);
        }

        public String getRandomKey(){
            return spUtils.getString(RANDOM_KEY,"");
        }
        public void setRandomKey(String randomKey){
            spUtils.put(RANDOM_KEY,randomKey);
        }
        public String getBirthday(){
            return spUtils.getString(BIRTHDAY,"");
        }
        public void setBirthday(String birthday){
            spUtils.put(BIRTHDAY,birthday);
        }
        /**
         * Util.isLoggedIn treats a non-empty phone value in this file as the logged-in state.
         */
        public String getPhone(){
            return spUtils.getString(PHONE,"");
        }
        public void setPhone(String Phone){
            spUtils.put(PHONE,Phone);
        }
        public String getNickname(){
            return spUtils.getString(NICKNAME,"");
        }
        public void setNickname(String nickname){
            spUtils.put(NICKNAME,nickname);
        }
        /**
         * Util.getToken reads this same "token" key straight from the "userinfo" file, so the key
         * names here and there must stay in step.
         */
        public String getToken(){
            return spUtils.getString(TOKEN,"");
        }
        public void setToken(String token){
            spUtils.put(TOKEN,token);
        }
        public String getHeadPortrait(){
            return spUtils.getString(HEAD_PORTRAIT,"");
        }
        public void setHeadPortrait(String headPortrait){
            spUtils.put(HEAD_PORTRAIT,headPortrait);
        }
    }
    /**
     * 直播
     */
    public static class Live extends Prototype{
        private static final String INTENTION = "intention";
        private Live(){
            spUtils = SPUtils.getInstance("live", Context.MODE_PRIVATE);}
        public static Live newInstance(){
            return new Live();
        }

        public int getIntention(){
            return spUtils.getInt(INTENTION,0);
        }
        public void setIntention(int intention){
            spUtils.put(INTENTION,intention);
        }
    }
    /**
     * 广告
     */
    public static class AD extends Prototype{
        private static final String IMAGE_URL = "imageUrl";
        private static final String TIME= "time";
        private static final String TITLE = "title";
        private static final String URL = "url";
        private AD(){
            spUtils = SPUtils.getInstance("ad", Context.MODE_PRIVATE);}
        public static AD newInstance(){
            return new AD();
        }

        public String getImageUrl(){
            return spUtils.getString(IMAGE_URL,"");
        }
        public void setImageUrl(String imageUrl){
            spUtils.put(IMAGE_URL,imageUrl);
        }
        /**
         * Defaults to 0 when no time has been stored.
         */
        public long getTime(){
            return spUtils.getLong(TIME,0);
        }
        public void setTime(long time){
            spUtils.put(TIME,time);
        }
        /**
         * Reads the "title" key that setTitle writes.
         */
        public String getTITLE(){
            return spUtils.getString(TITLE,"");
        }
        public void setTitle(String title){
            spUtils.put(TITLE,title);
        }
        public String getURL(){
            return spUtils.getString(URL,"");
        }
        public void setURL(String url){
            spUtils.put(URL,url);
        }
    }
}
