/*
 * Mutable order record with customer strings, an int amount, an id, a list of class names and two
 * booleans, each with a getter and setter.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class MyOrderBean implements Serializable {
    /**
     * Both booleans start false until set.
     */
    private boolean sureOrNot;
    private String username;
    /**
     * money is an int, so amounts are whole numbers and a value such as 10.5 cannot be stored.
     */
    private int money;
    /**
     * setClassList stores the given list itself, not a copy, so later changes by the caller show
     * here; the list may also be null.
     */
    private List<String> classList;
    private int id;
    private boolean mianshou;
    private String phone;
    private String time;

    public boolean isSureOrNot() {
        return sureOrNot;
    }

    public void setSureOrNot(boolean sureOrNot) {
        this.sureOrNot = sureOrNot;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public List<String> getClassList() {
        return classList;
    }

    public void setClassList(List<String> classList) {
        this.classList = classList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isMianshou() {
        return mianshou;
    }

    public void setMianshou(boolean mianshou) {
        this.mianshou = mianshou;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
