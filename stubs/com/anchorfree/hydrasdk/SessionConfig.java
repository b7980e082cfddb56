/*
 * Stand-in for the VPN SDK (com.anchorfree.hydrasdk), which no registry serves; written from the
 * calls this project makes.
 */
package com.anchorfree.hydrasdk;

public class SessionConfig {

    public static class Builder {

        public Builder withVirtualLocation(String location) {
            return this;
        }

        public Builder withReason(String reason) {
            return this;
        }

        public SessionConfig build() {
            return new SessionConfig();
        }
    }
}
