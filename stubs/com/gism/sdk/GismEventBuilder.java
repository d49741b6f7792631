/*
 * Stand-in for the UC (Gism) attribution SDK's event builders (not served by any registry): only
 * the builders and setters that UcSdk calls.
 */
package com.gism.sdk;

import com.gism.sdk.event.CustomGismEvent;
import com.gism.sdk.event.GismEvent;

public class GismEventBuilder {

    public static CustomGismEvent.Builder onCustomEvent() {
        return new CustomGismEvent.Builder();
    }

    public static PayBuilder onPayEvent() {
        return new PayBuilder();
    }

    public static RegisterBuilder onRegisterEvent() {
        return new RegisterBuilder();
    }

    public static class PayBuilder extends GismEvent.Builder {

        PayBuilder() {
            super("pay");
        }

        public PayBuilder isPaySuccess(boolean success) {
            putKeyValue("success", success);
            return this;
        }

        public PayBuilder payAmount(float amount) {
            putKeyValue("amount", amount);
            return this;
        }
    }

    public static class RegisterBuilder extends GismEvent.Builder {

        RegisterBuilder() {
            super("register");
        }

        public RegisterBuilder isRegisterSuccess(boolean success) {
            putKeyValue("success", success);
            return this;
        }

        public RegisterBuilder registerType(String type) {
            putKeyValue("type", type);
            return this;
        }
    }
}
