/*
 * Serializable holder for a teacher's phone string, read through getPhone.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class TeacherBean implements Serializable {
    private String phone;

    public String getPhone() {
        return phone;
    }

}
