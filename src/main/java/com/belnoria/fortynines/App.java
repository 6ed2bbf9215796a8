package com.belnoria.fortynines;

import android.app.Application;

import com.belnoria.fortynines.ws.API;

public class App extends Application {

    private static App instance;

    private static API api;

    public static App getInstance() {
        return instance;
    }

    public static API getApi() {
        return api;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        api = new API(this);

        // Launch warm-ups: the home tabs, the previous-results screen and the banners read these
        // caches.
        api.loadHomepageData();
        api.getImageLoader().loadIntro();
        api.getImageLoader().preloadHomeScreens();
    }
}
