/*
 * All three statics start null. GenericReporter.send skips reports while config is null, and
 * XYLoginCenter reads config and userInfo without checks.
 */
package com.xy.common.xysdk.ui;

import com.xy.common.xysdk.util.StringUtils;

import java.util.List;

/**
 * What the SDK's server answered, set by the SDK's caller: the config, the settings and the
 * signed-in user.
 */
public class XYSdkPresenter {

    public static Config config;
    public static Settings settings;
    public static UserInfo userInfo;

    public static class Config {
        public String gdtAppid = "";
        public String gdtAppname = "";
        /** The SDK server's address; pages and reports go there. */
        public String serverUrl = "";

        /**
         * Only null and "" count as unset, so an appid made of spaces reads as set.
         */
        public boolean isGDTAppid() {
            return !StringUtils.isEmpty(gdtAppid);
        }

        public boolean isGDTAppname() {
            return !StringUtils.isEmpty(gdtAppname);
        }
    }

    public static class Settings {
        /** The float-menu entry codes, in order. */
        public List<String> floatSwitchSet;
    }

    public static class UserInfo {
        /**
         * Defaults to ""; click reports send it as their uid field.
         */
        public String id = "";
    }
}
