/*
 * Gathers the app's web-service clients behind one object. It builds a single Retrofit RestAdapter
 * and passes it to every loader, manager and repository it creates. Draw clients are stored in
 * maps keyed by GameType and race clients in maps keyed by RaceType, so their getters are plain
 * map lookups; the other getters return one shared instance. loadHomepageData starts every
 * homepage loader, draws before races, and each kind reports to one listener that holds this API.
 * The nested Task interfaces declare the POST endpoints as Retrofit service interfaces, each
 * answering through an asynchronous Callback.
 */
package com.belnoria.fortynines.ws;

import android.content.Context;

import com.belnoria.fortynines.DrawType;
import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.RaceType;
import com.belnoria.fortynines.fragment_findshop.ws.FindShopRepository;
import com.belnoria.fortynines.fragment_findshop.ws.reflection.ShopRequestCity;
import com.belnoria.fortynines.fragment_findshop.ws.reflection.ShopRequestLatLng;
import com.belnoria.fortynines.fragment_findshop.ws.reflection.ShopsResponseModel;
import com.belnoria.fortynines.fragment_home.ws.DrawHomepageLoader;
import com.belnoria.fortynines.fragment_home.ws.RaceHomepageLoader;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataRequest;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseRace;
import com.belnoria.fortynines.fragment_hotandcold.ws.HotAndColdRepository;
import com.belnoria.fortynines.fragment_hotandcold.ws.reflection.GetHotColdBallsDetailsResponse;
import com.belnoria.fortynines.fragment_hotandcold.ws.reflection.GetHotColdBallsGenericRequest;
import com.belnoria.fortynines.fragment_previous.ws.PreviousDrawManager;
import com.belnoria.fortynines.fragment_previous.ws.PreviousRaceManager;
import com.belnoria.fortynines.fragment_previous.ws.reflection.PreviousDrawResult;
import com.belnoria.fortynines.fragment_previous.ws.reflection.PreviousGameRequest;
import com.belnoria.fortynines.fragment_previous.ws.reflection.PreviousRaceResult;
import com.belnoria.fortynines.ws.reflection.ImageUrls;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.http.Body;
import retrofit.http.POST;

public class API {
    /**
     * Keyed by the GameType that each DrawType converts to, not by the DrawType itself; if two
     * DrawType values convert to the same GameType, the later put replaces the earlier one.
     */
    private final HashMap<GameType, PreviousDrawManager> previousDrawApis = new HashMap<GameType, PreviousDrawManager>();
    private final HashMap<GameType, DrawHomepageLoader> homeDrawApis = new HashMap<GameType, DrawHomepageLoader>();

    /**
     * Race maps use the RaceType directly as key, so there is exactly one entry per RaceType
     * value.
     */
    private final HashMap<RaceType, PreviousRaceManager> previousRaceApis = new HashMap<RaceType, PreviousRaceManager>();
    private final HashMap<RaceType, RaceHomepageLoader> homeRaceApis = new HashMap<RaceType, RaceHomepageLoader>();

	/**
	 * A single instance for all games, unlike the per-type maps above.
	 */
	private final HotAndColdRepository hotColdApi;

    private final FindShopRepository findShopApi;

    private final BannerImageLoader imageLoader;

    private final RestAdapter restAdapter;

    /**
     * Builds one shared RestAdapter and, from it, one loader or manager per DrawType and per
     * RaceType. The draw getters therefore return non-null for every draw game, and null for a
     * race or a null key.
     */
    public API(Context context) {

        // All paths in the Task interfaces below are added to this endpoint; the system property
        // results.endpoint replaces it, as the tests and the start do to reach the results server
        // stand-in in stubs/server. LogLevel.FULL makes Retrofit log the headers and bodies of
        // every request and response.
        restAdapter = new RestAdapter.Builder().setEndpoint(System.getProperty("results.endpoint", "https://api.lottery-results.example/index.php")).setLogLevel(RestAdapter.LogLevel.FULL).setClient(new OkClient()).build();

        // Each draw type gets two clients: the previous-results manager receives the converted
        // GameType, while the homepage loader receives the DrawType itself.
        for (DrawType drawType : DrawType.values()) {
            previousDrawApis.put(drawType.toGameType(), new PreviousDrawManager(restAdapter, drawType.toGameType()));
            homeDrawApis.put(drawType.toGameType(), new DrawHomepageLoader(restAdapter, drawType));
        }

        for (RaceType raceType : RaceType.values()) {
            previousRaceApis.put(raceType, new PreviousRaceManager(restAdapter, raceType));
            homeRaceApis.put(raceType, new RaceHomepageLoader(restAdapter, raceType));
        }

		hotColdApi = new HotAndColdRepository(this.restAdapter);

        findShopApi = new FindShopRepository(restAdapter);
        imageLoader = new BannerImageLoader(context, restAdapter);
    }

    /**
     * Returns null for any GameType that no DrawType converts to, because the map only holds keys
     * added in the constructor.
     */
    public PreviousDrawManager getPreviousDrawApi(GameType gameType) {
        return previousDrawApis.get(gameType);
    }

    public PreviousRaceManager getPreviousRaceApi(RaceType raceType) {
        return previousRaceApis.get(raceType);
    }

    /**
     * Draw loaders are started before race loaders, but each load is asynchronous, so replies may
     * reach the listeners in any order.
     */
    public void loadHomepageData() {
        registerDrawListeners();
        registerRaceListeners();
    }

    public DrawHomepageLoader getHomeDrawApi(GameType gameType) {
        return homeDrawApis.get(gameType);
    }

    public RaceHomepageLoader getHomeRaceApi(RaceType raceType) {
        return homeRaceApis.get(raceType);
    }


    public HotAndColdRepository getHotColdApi() {
        return hotColdApi;
    }

    public FindShopRepository getFindShopApi() {
        return findShopApi;
    }

    public BannerImageLoader getImageLoader() {
        return imageLoader;
    }

    private void registerDrawListeners() {
        // One listener instance is shared by every draw loader, so a callback alone does not say
        // which draw type answered.
        DrawHomepageListener listener = new DrawHomepageListener(this);

        for (DrawType drawType : DrawType.values()) {
        	// No null check is needed: the constructor put a loader for every DrawType value.
        	homeDrawApis.get(drawType.toGameType()).load(listener);
        }
    }

    private void registerRaceListeners() {
        RaceHomepageListener listener = new RaceHomepageListener(this);

        for (RaceType raceType : RaceType.values()) {
        	// The constructor put a loader for every RaceType value, so this lookup cannot return
        	// null.
        	homeRaceApis.get(raceType).load(listener);
        }
    }

    /**
     * Shares its path with TaskGetHomepageDataRace; only the Callback type differs, so the proxy a
     * caller creates decides whether the reply is read as draw or race data.
     */
    public interface TaskGetHomepageDataDraw {
        @POST("/games/get_homepage_results")
        void call(@Body GetHomepageDataRequest post, Callback<GetHomepageDataResponseDraw> callback);
    }

    public interface TaskGetHomepageDataRace {
        @POST("/games/get_homepage_results")
        void call(@Body GetHomepageDataRequest post, Callback<GetHomepageDataResponseRace> callback);
    }

    /**
     * Shares its path with TaskGetPreviousRace; the two differ only in the result type the reply
     * is deserialized into.
     */
    public interface TaskGetPreviousDraw {
        @POST("/games/get_previous_results")
        void call(@Body PreviousGameRequest post, Callback<PreviousDrawResult> callback);
    }

    public interface TaskGetPreviousRace {
        @POST("/games/get_previous_results")
        void call(@Body PreviousGameRequest post, Callback<PreviousRaceResult> callback);
    }

    /**
     * Two bookmaker searches: this one sends a latitude and longitude, the next one a city
     * request, and both are read into ShopsResponseModel.
     */
    public interface TaskGetBookmakersByLatLng {
        @POST("/bookmakers/get_near_bookmakers_by_lat_lng")
        void call(@Body ShopRequestLatLng post, Callback<ShopsResponseModel> callback);
    }

    public interface TaskGetBookmakersNearbyOrByCity {
        @POST("/bookmakers/get_near_bookmakers")
        void call(@Body ShopRequestCity post, Callback<ShopsResponseModel> callback);
    }

    public interface TaskGetHotColdBallsDetails {
        @POST("/games/get_balls_statistics")
        void call(@Body GetHotColdBallsGenericRequest post, Callback<GetHotColdBallsDetailsResponse> callback);
    }

    /**
     * Takes no request body parameter, only the callback.
     */
    public interface TaskGetBannerImages {
        @POST("/img/get_mobile_image_urls")
        void call(Callback<ImageUrls> callback);
    }
}
