/*
 * Holds a status, a message and a list of wallet detail items, plus a groupPosition.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class AudioWalletDetailModel{
    public int status;
    public String msg;
    public ArrayList<AudioWalletModel.AudioWalletDetailItem> result;

    //如果使用实体AudioWalletDetailModel, 需指定以下属性
    public int groupPosition;
}
