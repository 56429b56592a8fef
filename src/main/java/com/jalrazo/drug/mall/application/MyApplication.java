/*
 * Holds process-wide state: a static instance set in onCreate, a list of live activities kept by
 * lifecycle callbacks, and the signed-in account values. Tokens, tenant id, user id, name, avatar,
 * picture-quality suffix and current store are written to and read from PreferenceUtils on each
 * call, so they survive restarts. The current store is also cached in memory after its first read,
 * while userScore lives only in memory. getInstance returns null until onCreate has run.
 */
package com.jalrazo.drug.mall.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.jalrazo.drug.mall.entity.StoreBean;
import com.jalrazo.drug.mall.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: the signed-in account (tokens, tenant, current store, user) kept across starts
 * through PreferenceUtils, and the open activities, which exit() closes.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private final List<Activity> activities = new ArrayList<>();
    private StoreBean curStore;
    /**
     * Kept only in memory, so it is 0 in every new process until setUserScore is called.
     */
    private long userScore;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before Fresco and the callbacks so that anything reached from there can already use
        // getInstance.
        instance = this;
        Fresco.initialize(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities join when created and leave when destroyed, so the list holds exactly
                // those not yet destroyed.
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /** Closes every open screen. */
    public void exit() {
        // Loops over a copy because onActivityDestroyed removes entries from the live list. finish
        // only asks each activity to close.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public String getToken() {
        // Returns an empty string, not null, when no token has been stored; the other string
        // getters default the same way.
        return PreferenceUtils.getString("token", "");
    }

    public void setToken(String token) {
        PreferenceUtils.putString("token", token);
    }

    public String getRefreshToken() {
        return PreferenceUtils.getString("refresh_token", "");
    }

    public void setRefreshToken(String refreshToken) {
        PreferenceUtils.putString("refresh_token", refreshToken);
    }

    public String getTenantId() {
        return PreferenceUtils.getString("tenant_id", "");
    }

    public void setTenantId(String tenantId) {
        PreferenceUtils.putString("tenant_id", tenantId);
    }

    /** The store the user orders for; null when none is chosen. */
    public StoreBean getCurStore() {
        if (curStore == null) {
            // Parsed from the stored JSON on first use. With nothing stored, Gson returns null,
            // and the lookup repeats on each call until a store is set.
            curStore = new Gson().fromJson(PreferenceUtils.getString("cur_store", null), StoreBean.class);
        }
        return curStore;
    }

    public void setCurStore(StoreBean store) {
        curStore = store;
        // Keeps the cache and storage in step; null is stored for no store, so a later start also
        // finds none.
        PreferenceUtils.putString("cur_store", store == null ? null : new Gson().toJson(store));
    }

    /** Suffix appended to picture URLs to ask the file server for a given size and quality. */
    public String getPicQuality() {
        return PreferenceUtils.getString("pic_quality", "");
    }

    public void setPicQuality(String picQuality) {
        PreferenceUtils.putString("pic_quality", picQuality);
    }

    public long getUserScore() {
        return userScore;
    }

    public void setUserScore(long score) {
        userScore = score;
    }

    public String getUserId_2() {
        return PreferenceUtils.getString("user_id", "");
    }

    public void setUserId(String userId) {
        PreferenceUtils.putString("user_id", userId);
    }

    public void setUname(String uname) {
        PreferenceUtils.putString("uname", uname);
    }

    public void setAvatar(String avatar) {
        PreferenceUtils.putString("avatar", avatar);
    }
}
