/*
 * Loads banner and button images for the app's screens from a list of media URLs that the server
 * returns. Callers register an image slot per ScreenButton; enqueueTask stores it, delivers media
 * at once if URLs are already held, and asks for fresh URLs whenever the one-hour cooldown allows.
 * The request goes through a proxy for API.TaskGetBannerImages. BannerImagesCallback stores the
 * reply, restarts the cooldown and calls refreshAll, which pushes the newest media to every
 * registered slot. A non-null bannerApi marks a request in flight, so at most one request runs at
 * a time.
 */
package com.belnoria.fortynines.ws;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.LegacyGameType;
import com.belnoria.fortynines.customUI.KeepAspectImageView;
import com.belnoria.fortynines.helpers.CooldownTimer;
import com.belnoria.fortynines.ws.reflection.ImageUrls;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

public class BannerImageLoader {
    /*****************
     * Variables
     ****************/
    final CooldownTimer urlsCooldown;
    /**
     * new Handler() binds to the Looper of the thread that runs the constructor.
     */
    final Handler mainHandler;

    // keys = ScreenButton enums
    // value = ImageSlot instances
    private final HashMap<ScreenButton, HashMap<Object, ImageSlot>> pendingTasks;

    /**
     * API instance for fetching banner URLs.
     */
    API.TaskGetBannerImages bannerApi;

    /**
     * Callback for the banner URL request.
     */
    private final retrofit.Callback<ImageUrls> bannerCallback;

    /**
     * The URLs did arrive from WS.
     */
    ImageUrls imageUrls;

    /**
     * Picasso lib instance.
     */
    final Picasso picasso;

    /**
     * Retrofit adapter
     */
    private final RestAdapter restAdapter;

    /**
     * Starts with no URLs (isLoaded is false) and no request in flight (bannerApi is null); the
     * first enqueueTask therefore triggers a fetch.
     */
    public BannerImageLoader(Context context, RestAdapter restAdapter) {
        bannerCallback = new BannerImagesCallback(this);
        // Gates fetchBanners: enqueueTask refetches only while isReady() is true, and
        // BannerImagesCallback calls markNow() after each successful reply.
        urlsCooldown = CooldownTimer.ofHours(1);
        pendingTasks = new HashMap<ScreenButton, HashMap<Object, ImageSlot>>();
        bannerApi = null;
        mainHandler = new Handler();
        imageUrls = null;

        // Each BannerImageLoader builds its own Picasso instance from the given context.
        picasso = new Picasso.Builder(context).build();
        this.restAdapter = restAdapter;
    }

    // The intro screen.
    // Single banner image.
    public void loadIntro() {
        // Registers a ScreenButtonSlot for the INTRO screen, so its media arrive as soon as URLs
        // are known, or at once if they already are.
        final ScreenButton button = ScreenButton.INTRO;
        enqueueTask(button, new ScreenButtonSlot(this, button));
    }

    // The intro screen.
    public void loadBanner(KeepAspectImageView view) {
        // Uses the same INTRO screen key as loadIntro, but fills a view with the BANNER layout.
        loadInto(view, ScreenButton.INTRO, SlideLayout.BANNER);
    }

    public void loadGameBanner(KeepAspectImageView view, ProductType game) {
        loadInto(view, ScreenButton.homeFor(game), SlideLayout.BANNER);
    }

    public void loadLuckyDipHomeButton(KeepAspectImageView view, LegacyGameType type) {
        // The layout is chosen from the ProductType that the legacy type converts to;
        // aspectForGame throws for any product other than the five it lists.
        loadInto(view, ScreenButton.luckyFor(type), aspectForGame(type.toProductType()));
    }

    public void preloadGame(ProductType type) {
        final ScreenButton button = ScreenButton.homeFor(type);
        enqueueTask(button, new ScreenButtonSlot(this, button));
    }

    public void preloadHomeScreens() {
        // Queues the five home screens; since isLoaded and the cooldown are checked on each call,
        // only the first call that finds the cooldown ready starts a request, and the rest see
        // bannerApi set.
        for (ScreenButton sb : new ScreenButton[]{ScreenButton.HOME_49, ScreenButton.HOME_ILB, ScreenButton.HOME_HORSE, ScreenButton.HOME_GREYHOUND, ScreenButton.HOME_RAPIDO}) {
            enqueueTask(sb, new ScreenButtonSlot(this, sb));
        }
    }

    /**
     * Passing null throws instead of silently doing nothing.
     */
    public void cancelImage(KeepAspectImageView imageView) {
        if (imageView == null) {
            throw new RuntimeException();
        }
        // Remove the task registered under this view from every screen; loadInto keys its slot by
        // the view.
        for (HashMap<Object, ImageSlot> slotTable : pendingTasks.values()) {
            // The same view may be registered under several screens; each entry found is removed
            // and stopped.
            ImageSlot toCancel = slotTable.remove(imageView);
            if (toCancel != null) {
                toCancel.stop();
            }
        }
    }

    // -------------------------
    // Aliases
    // -------------------------

    public void loadHowToPlayButton(KeepAspectImageView view, ProductType game) {
        // Unlike the other aliases, the how-to button's height depends on the game: half-width for
        // FORTY_9 and ILB, full-width for the race products.
        loadInto(view, ScreenButton.howToButtonFor(game), aspectForGame(game));
    }

    public void loadLuckyDipScreenBanner(KeepAspectImageView view, LegacyGameType game) {
        loadInto(view, ScreenButton.luckyDipFor(game), SlideLayout.BANNER);
    }

    public void loadPreviousImage(KeepAspectImageView view, ProductType gt) {
        loadInto(view, ScreenButton.previousFor(gt), SlideLayout.BANNER);
    }

    public void loadHowToPlayImage(KeepAspectImageView image, ProductType game) {
        loadInto(image, ScreenButton.howToPlayFor(game), SlideLayout.BANNER);
    }

    // -------------------------
    // Internal tasks
    // -------------------------

    // Main entry points
    private void loadInto(KeepAspectImageView imageView, ScreenButton screen, SlideLayout layout) {
        // Both arguments are required; null throws a RuntimeException before any state changes.
        if (imageView == null) {
            throw new RuntimeException();
        }
        if (screen == null) {
            throw new RuntimeException();
        }
        // Only CENTER_CROP views are accepted; any other scale type throws, since the view is
        // sized by the layout's aspect before an image arrives.
        if (!(imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP)) {
            throw new RuntimeException("ImageView not setup to scale properly");
        }
        // The aspect is set before the task is queued, so the view has its final height even when
        // the URLs are not loaded yet.
        imageView.setAspect(layout.getScaledHeight(imageView));
        enqueueTask(screen, new SlideshowImageLoader(this, imageView));
    }

    /**
     * The slot must still be registered under its button and view. The removed entry is stopped
     * before the identity check, so a different task found under that view is stopped too, and
     * then the call throws.
     */
    void removeTask(ScreenButtonSlot slot) {
        final HashMap<Object, ImageSlot> table = pendingTasks.get(slot.button);
        final ImageSlot toCancel = table.remove(slot.getView());
        toCancel.stop();
        if (toCancel != slot) {
            throw new RuntimeException();
        }
    }

    /**
     * The per-screen table is created on first use; a later task for the same view replaces the
     * earlier one without stopping it.
     */
    private void enqueueTask(ScreenButton screen, ImageSlot slot) {
        HashMap<Object, ImageSlot> table = pendingTasks.get(screen);
        if (table == null) {
            table = new HashMap<Object, ImageSlot>();
            pendingTasks.put(screen, table);
        }
        // Overwrite any previous task for the same view
        table.put(slot.getView(), slot);
        // With URLs already held, the slot is served from them right away; a fetch below may later
        // replace them through refreshAll.
        if (isLoaded()) {
            deliverMedia(mediaFor(screen), slot);
        }
        // A fetch also happens when URLs are already loaded, as long as the cooldown has run out;
        // fetchBanners does nothing while a request is in flight.
        if (urlsCooldown.isReady()) {
            fetchBanners();
        } else {
            // The cooldown is restarted only by a successful reply, which also sets imageUrls; so
            // a cooldown that is not ready while no URLs are held throws.
            if (!isLoaded()) {
                throw new RuntimeException("hasCacheExpiredOrIsMissing() must be true before task has run once");
            }
        }
    }

    /**
     * The body is empty: pending tasks stay registered, and because the callback has cleared
     * bannerApi and the cooldown was not restarted, the next enqueueTask may try again.
     */
    void onBannerError(RetrofitError error) {
        // todo: handle error
        // what should happen to pending tasks if error?
    }

    /**
     * Only the first entry decides the mode. For example, [{image a, video v}, {image b}] gives
     * setImageAndVideo(a, v) and drops b, while [{a}, {b}] gives setImageUrls([a, b]). An empty
     * array gives setImageUrls with an empty array.
     */
    private void deliverMedia(ImageUrls.Media[] urls, ImageSlot slot) {
        if (hasVideo(urls)) {
            slot.setImageAndVideo(urls[0].image_url, urls[0].video_url);
        } else {
            slot.setImageUrls(toUrlArray(urls));
        }
    }

    // -------------------------
    // Tiny helpers
    // -------------------------

    private ImageUrls.Media[] mediaFor(ScreenButton screen) {
        // Reads imageUrls without a null check, so callers must call it only after isLoaded() is
        // true. Every branch runs its result through withoutEmptyUrls, and any screen not listed
        // throws.
        ImageUrls.Media[] media;
        switch (screen) {
            case HOME_49:
                media = withoutEmptyUrls(imageUrls.getHomeUrls(ProductType.FORTY_9));
                break;
            case HOME_ILB:
                media = withoutEmptyUrls(imageUrls.getHomeUrls(ProductType.ILB));
                break;
            case HOME_HORSE:
                media = withoutEmptyUrls(imageUrls.getHomeUrls(ProductType.HORSE));
                break;
            case HOME_GREYHOUND:
                media = withoutEmptyUrls(imageUrls.getHomeUrls(ProductType.GREYHOUND));
                break;
            case HOME_RAPIDO:
                media = withoutEmptyUrls(imageUrls.getHomeUrls(ProductType.RAPIDO));
                break;

            // Button screens hold a single URL, so it is wrapped as a one-entry array; a null or
            // empty URL ends up as an empty array.
            case HOME_BUTTON_LUCKY_49:
                media = withoutEmptyUrls(singleMedia(imageUrls.getLuckyDipButtonImageUrl(LegacyGameType.FORTY_9)));
                break;
            case HOME_BUTTON_LUCKY_ILB:
                media = withoutEmptyUrls(singleMedia(imageUrls.getLuckyDipButtonImageUrl(LegacyGameType.ILB)));
                break;
            case HOME_BUTTON_HOWTO_49:
                media = withoutEmptyUrls(singleMedia(imageUrls.getHowToPlayButtonImageUrl(ProductType.FORTY_9)));
                break;
            case HOME_BUTTON_HOWTO_ILB:
                media = withoutEmptyUrls(singleMedia(imageUrls.getHowToPlayButtonImageUrl(ProductType.ILB)));
                break;
            case HOME_BUTTON_HOWTO_HORSE:
                media = withoutEmptyUrls(singleMedia(imageUrls.getHowToPlayButtonImageUrl(ProductType.HORSE)));
                break;
            case HOME_BUTTON_HOWTO_GREYHOUND:
                media = withoutEmptyUrls(singleMedia(imageUrls.getHowToPlayButtonImageUrl(ProductType.GREYHOUND)));
                break;
            case HOME_BUTTON_HOWTO_RAPIDO:
                media = withoutEmptyUrls(singleMedia(imageUrls.getHowToPlayButtonImageUrl(ProductType.RAPIDO)));
                break;

            case PREVIOUS_49:
                media = withoutEmptyUrls(imageUrls.getPreviousUrls(ProductType.FORTY_9));
                break;
            case PREVIOUS_ILB:
                media = withoutEmptyUrls(imageUrls.getPreviousUrls(ProductType.ILB));
                break;
            case PREVIOUS_HORSE:
                media = withoutEmptyUrls(imageUrls.getPreviousUrls(ProductType.HORSE));
                break;
            case PREVIOUS_GREYHOUND:
                media = withoutEmptyUrls(imageUrls.getPreviousUrls(ProductType.GREYHOUND));
                break;
            case PREVIOUS_RAPIDO:
                media = withoutEmptyUrls(imageUrls.getPreviousUrls(ProductType.RAPIDO));
                break;

            case HOWTOPLAY_49:
                media = withoutEmptyUrls(imageUrls.getHowToPlayUrls(ProductType.FORTY_9));
                break;
            case HOWTOPLAY_ILB:
                media = withoutEmptyUrls(imageUrls.getHowToPlayUrls(ProductType.ILB));
                break;
            case HOWTOPLAY_HORSE:
                media = withoutEmptyUrls(imageUrls.getHowToPlayUrls(ProductType.HORSE));
                break;
            case HOWTOPLAY_GREYHOUND:
                media = withoutEmptyUrls(imageUrls.getHowToPlayUrls(ProductType.GREYHOUND));
                break;
            case HOWTOPLAY_RAPIDO:
                media = withoutEmptyUrls(imageUrls.getHowToPlayUrls(ProductType.RAPIDO));
                break;

            case LUCKYDIP_49:
                media = withoutEmptyUrls(imageUrls.getLuckyDipUrls(LegacyGameType.FORTY_9));
                break;
            case LUCKYDIP_ILB:
                media = withoutEmptyUrls(imageUrls.getLuckyDipUrls(LegacyGameType.ILB));
                break;
            case INTRO:
                media = withoutEmptyUrls(imageUrls.getIntroUrls());
                break;

            default:
                throw new RuntimeException();
        }
        return media;
    }

    /**
     * The video URL is left null, so hasVideo is false for these entries and they are always
     * delivered as plain images.
     */
    private ImageUrls.Media[] singleMedia(String url) {
        final ImageUrls.Media m = new ImageUrls.Media();
        m.image_url = url;
        m.video_url = null;
        return new ImageUrls.Media[]{m};
    }

    /**
     * Null input becomes an empty array. The input array is copied only when at least one entry is
     * dropped, otherwise the same array is returned. For example, [A, null, B with image ""]
     * becomes [A].
     */
    private ImageUrls.Media[] withoutEmptyUrls(ImageUrls.Media[] urls) {
        // remove any empty slots
        if (urls == null) {
            urls = new ImageUrls.Media[0];
        } else {
            ArrayList<ImageUrls.Media> empty = null;
            for (ImageUrls.Media u : urls) {
                // An entry is dropped when it is null or has no image URL; an entry with an image
                // but no video is kept.
                boolean drop = (u == null ||
                        u.image_url == null ||
                        u.image_url.equals("") ); // video_url is optional for images
                if (drop) {
                    if (empty == null) {
                        empty = new ArrayList<ImageUrls.Media>();
                    }
                    empty.add(u);
                }
            }
            if (empty != null) {
                final ArrayList<ImageUrls.Media> nonEmpty = new ArrayList<ImageUrls.Media>(Arrays.asList(urls));
                nonEmpty.removeAll(empty);
                urls = nonEmpty.toArray(new ImageUrls.Media[nonEmpty.size()]);
            }
        }
        return urls;
    }

    /**
     * FORTY_9 and ILB map to the half-width home button and HORSE, GREYHOUND and RAPIDO to the
     * full-width one; any other product throws.
     */
    private SlideLayout aspectForGame(ProductType type) {
        final SlideLayout aspect;
        switch (type) {
            case FORTY_9:
            case ILB:
                aspect = SlideLayout.HOME_BUTTON_HALF_WIDTH;
                break;
            case HORSE:
            case GREYHOUND:
            case RAPIDO:
                aspect = SlideLayout.HOME_BUTTON_FULL_WIDTH;
                break;
            default:
                throw new RuntimeException();
        }
        return aspect;
    }

    /**
     * Checks only the first entry; a video on any later entry is ignored.
     */
    private boolean hasVideo(ImageUrls.Media[] urls) {
        return (urls.length >= 1 &&
                urls[0].video_url != null &&
                urls[0].video_url.length() > 0);
    }

    /**
     * imageUrls is assigned only on a successful reply and never reset, so once true this stays
     * true.
     */
    private boolean isLoaded() {
        return imageUrls != null;
    }

    /**
     * Expects no null entries; arrays from mediaFor have passed through withoutEmptyUrls, which
     * removes them.
     */
    private String[] toUrlArray(ImageUrls.Media[] media) {
        String[] output = new String[media.length];
        for (int i = 0; i < media.length; i += 1) {
            output[i] = media[i].image_url;
        }
        return output;
    }

    // ---------------------------
    // WebService
    // ---------------------------

    /**
     * Requests the banner URLs unless a request is already running.
     */
    private void fetchBanners() {
        // A fresh proxy is created for every request; BannerImagesCallback sets bannerApi back to
        // null on both success and failure, which allows the next fetch.
        if (bannerApi == null) {
            bannerApi = this.restAdapter.create(API.TaskGetBannerImages.class);
            bannerApi.call(bannerCallback);
        }
    }

    // ---------------------------
    // Internal handling of WS responses
    // ---------------------------

    final void refreshAll() {
        // Runs after a successful reply has replaced imageUrls; mediaFor is computed once per
        // screen and given to every slot registered under that screen, including slots served
        // earlier from older URLs.
        for (ScreenButton screen : pendingTasks.keySet()) {
            final HashMap<Object, ImageSlot> table = pendingTasks.get(screen);
            final ImageUrls.Media[] urls = mediaFor(screen);
            for (ImageSlot task : table.values()) {
                deliverMedia(urls, task);
            }
        }
    }

}
