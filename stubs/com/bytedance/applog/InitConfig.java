/*
 * Stand-in for the Toutiao (Ocean Engine) attribution SDK (not served by any registry): the init
 * settings that ToutiaoSdk builds.
 */
package com.bytedance.applog;

public class InitConfig {

    final String aid;
    final String appName;
    int uriConfig;
    boolean enablePlay;
    boolean autoStart;
    String channel;

    public InitConfig(String aid, String appName) {
        this.aid = aid;
        this.appName = appName;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public String toString() {
        return "aid=" + aid + " appName=" + appName + " uriConfig=" + uriConfig + " enablePlay=" + enablePlay
                + " autoStart=" + autoStart + " channel=" + channel;
    }
}
