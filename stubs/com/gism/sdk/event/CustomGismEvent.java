/* Stand-in for the UC (Gism) attribution SDK's custom event (not served by any registry). */
package com.gism.sdk.event;

public class CustomGismEvent {

    public static class Builder extends GismEvent.Builder {

        public Builder() {
            super("custom");
        }

        public Builder action(String action) {
            name = action;
            return this;
        }
    }
}
