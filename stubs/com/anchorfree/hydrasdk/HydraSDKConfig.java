/*
 * Stand-in for the VPN SDK (com.anchorfree.hydrasdk), which no registry serves; written from the
 * calls this project makes.
 */
package com.anchorfree.hydrasdk;

public class HydraSDKConfig {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        public Builder a(boolean flag) {
            return this;
        }

        public Builder b(boolean flag) {
            return this;
        }

        public Builder c(boolean flag) {
            return this;
        }

        public HydraSDKConfig a() {
            return new HydraSDKConfig();
        }
    }
}
