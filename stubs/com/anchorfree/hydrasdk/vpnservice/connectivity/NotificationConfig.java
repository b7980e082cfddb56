/*
 * Stand-in for the VPN SDK (com.anchorfree.hydrasdk), which no registry serves; written from the
 * calls this project makes.
 */
package com.anchorfree.hydrasdk.vpnservice.connectivity;

public class NotificationConfig {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        /** The notification's title. */
        public Builder a(String title) {
            return this;
        }

        public Builder b() {
            return this;
        }

        public NotificationConfig c() {
            return new NotificationConfig();
        }
    }
}
