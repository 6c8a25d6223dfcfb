/*
 * Serializable bag of user profile and login fields (birthday, sex, nickname, phone, head image,
 * code type and code, login type, password, registration id), copied in and out through plain
 * accessors with no validation.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String birthday;
    /**
     * sex and loginType are plain ints that read 0 until set, so 0 is what an unset profile
     * reports.
     */
    private int sex;
    private String nickName;
    private String phone;
    private String headImg;
    private String codeType;
    private String code;
    private int loginType;
    /**
     * Boolean property read through isPwdOrSmsLogin, the JavaBean form for booleans, and false
     * until set.
     */
    private boolean pwdOrSmsLogin;
    private String pwd;
    private String regId;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public boolean isPwdOrSmsLogin() {
        return pwdOrSmsLogin;
    }

    public void setPwdOrSmsLogin(boolean pwdOrSmsLogin) {
        this.pwdOrSmsLogin = pwdOrSmsLogin;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

}
