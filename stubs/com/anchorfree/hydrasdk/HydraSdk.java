/*
 * Stand-in for the VPN SDK (com.anchorfree.hydrasdk), which no registry serves; written from the
 * calls this project makes.
 */
package com.anchorfree.hydrasdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.anchorfree.hydrasdk.a.b_2;
import com.anchorfree.hydrasdk.api.ClientInfo;
import com.anchorfree.hydrasdk.api.data.Country;
import com.anchorfree.hydrasdk.api.data.ServerCredentials;
import com.anchorfree.hydrasdk.api.f;
import com.anchorfree.hydrasdk.api.response.User;
import com.anchorfree.hydrasdk.c.j;
import com.anchorfree.hydrasdk.c.m;
import com.anchorfree.hydrasdk.callbacks.Callback;
import com.anchorfree.hydrasdk.callbacks.CompletableCallback;
import com.anchorfree.hydrasdk.callbacks.TrafficListener;
import com.anchorfree.hydrasdk.vpnservice.connectivity.NotificationConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the session state in memory; every callback comes at once, on the caller's thread. No VPN
 * tunnel is opened and no backend is asked: a call that needs the backend fails when the device
 * has no network.
 */
public final class HydraSdk {

    /** The locations served, by ISO code, in the order of the app's country table. */
    private static final String[] LOCATIONS = {"de", "no", "ru", "hk", "jp", "dk", "fr", "ua", "br",
            "se", "sg", "gb", "id", "ie", "us", "ca", "in", "ch", "it", "mx", "es", "ar", "au", "cz",
            "ro", "nl", "tr"};

    private static Context context;
    private static boolean connected;
    private static final List<TrafficListener> trafficListeners = new ArrayList<>();

    private HydraSdk() {
    }

    /** Sets the SDK up; the stand-in keeps only the context, to read the network state. */
    public static void a(Context context, ClientInfo clientInfo, NotificationConfig notificationConfig,
                         HydraSDKConfig config) {
        HydraSdk.context = context.getApplicationContext();
    }

    /** Signs in. */
    public static void a(f authMethod, b_2<User> callback) {
        j error = offline();
        if (error != null) {
            callback.a(error);
            return;
        }
        callback.a(new User());
    }

    /** Answers the locations served. */
    public static void a(b_2<List<Country>> callback) {
        j error = offline();
        if (error != null) {
            callback.a(error);
            return;
        }
        List<Country> countries = new ArrayList<>();
        for (String code : LOCATIONS) {
            countries.add(new Country(code));
        }
        callback.a(countries);
    }

    public static void startVPN(SessionConfig config, Callback<ServerCredentials> callback) {
        j error = offline();
        if (error != null) {
            callback.failure(error);
            return;
        }
        connected = true;
        callback.success(new ServerCredentials());
    }

    public static void stopVPN(String reason, CompletableCallback callback) {
        connected = false;
        callback.complete();
    }

    public static boolean isConnected() {
        return connected;
    }

    /** Whether a session is up. */
    public static boolean b() {
        return connected;
    }

    public static void addTrafficListener(TrafficListener listener) {
        trafficListeners.add(listener);
    }

    public static void removeTrafficListener(TrafficListener listener) {
        trafficListeners.remove(listener);
    }

    /** The error a backend call fails with when the device has no network; null when it has one. */
    private static j offline() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return network != null && network.isConnected() ? null : new m("No network");
    }
}
