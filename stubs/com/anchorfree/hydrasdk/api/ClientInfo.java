/*
 * Stand-in for the VPN SDK (com.anchorfree.hydrasdk), which no registry serves; written from the
 * calls this project makes.
 */
package com.anchorfree.hydrasdk.api;

public class ClientInfo {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        /** The backend URL. */
        public Builder b(String baseUrl) {
            return this;
        }

        /** The carrier id. */
        public Builder a(String carrierId) {
            return this;
        }

        public ClientInfo a() {
            return new ClientInfo();
        }
    }
}
