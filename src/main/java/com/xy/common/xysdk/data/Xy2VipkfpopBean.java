/*
 * A plain holder whose public String fields stay null until assigned.
 */
package com.xy.common.xysdk.data;

/** The VIP service contact from the SDK server. */
public class Xy2VipkfpopBean {
    public String nickname;
    public String wchat;
    /** Address of the QR image. */
    public String pic;
    /** "0" hides the VIP button. */
    public String vip_kfchat_ball;
}
