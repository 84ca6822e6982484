/*
 * Loads, shows and removes Audience Network ads over the Unity player view through one shared
 * instance. MainActivity calls InitInterstitialAdBefore, InitRewardVideoAdBefore and
 * initNativeBanner at start, and destroys the ads when it ends. The show methods use the ad fields
 * without a null check, so their setup method must run first, and nativeAd needs the player view
 * that initNativeBanner stores. Interstitial and rewarded ads reload at once after they close, and
 * after an error through a delayed retry. Rewarded results go to the static unityCallBack, which
 * is answered at most once and then cleared.
 */
package com.ralrivia.hcr.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorranix.alone.UnityCallBack;
import com.facebook.CallbackManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdManager {

    private static final String TAG = "AdManager";

    public InterstitialAd interstitialAd;
    public RewardedVideoAd rewardedVideoAd;
    public NativeBannerAd nativeBannerAd;
    public NativeAd nativeAd;
    /**
     * Created in MainActivity.onCreate and fed every onActivityResult there, so it must be set
     * before any activity result arrives.
     */
    public CallbackManager callbackManager;
    /**
     * The Unity view that both native ad kinds are inflated against and added to; only
     * initNativeBanner sets it.
     */
    private UnityPlayer unityPlayer;
    /**
     * Static, so it outlives any one request. Cleared once it has its answer, so a later result
     * reaches no earlier request.
     */
    public static UnityCallBack unityCallBack;//奖励视频完成或出错时的回调


    /**
     * Native ad view last added by inflateAd; removeNativeAd takes it off the player view.
     */
    private View view;
    /**
     * Media view of the current native ad, kept so that removeNativeAd can destroy it.
     */
    private MediaView nativeAdMedia;

    /**
     * Inflated banner layout, which inflateBannerAd fills and adds to the player view.
     */
    private View bannerView;
    public static int backCode = 5;

    private static AdManager adManager;

    /** A failed load is tried again after this pause, not at once. */
    private static final long RELOAD_DELAY_MS = 30 * 1000;
    /** Runs the reloads of failed ads; MainActivity drops those still waiting when it is destroyed. */
    final Handler reloads = new Handler(Looper.getMainLooper());

    private AdManager(){}

    /**
     * Makes the instance on the first call and returns that same one afterwards, so every caller
     * shares the ad objects and unityCallBack.
     */
    public static AdManager getInstance(){
        if (adManager==null){
            adManager=new AdManager();
        }
        return adManager;
    }

    //判断概率
    public boolean chance(int ratio){
        Random random=new Random();
        // nextInt(100) gives 0 to 99, so ratio works as a percentage: ratio 30 is true for the 30
        // values 0 to 29, 0 or less is never true, and 100 or more always is.
        int randomNum=random.nextInt(100);
        return randomNum<ratio;
    }

    //-------------------------------------------------------------------------------------------

    public void InitInterstitialAdBefore(){

        // Each call makes a new interstitial tied to the current activity and replaces the field,
        // so MainActivity.onDestroy destroys only the last one.
        interstitialAd=new InterstitialAd(UnityPlayer.currentActivity, Parmas.FB_AD_INTERSTITIAL_ID);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.w(TAG, "onInterstitialDisplayed: InterstitialAd");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.w(TAG, "onInterstitialDismissed: InterstitialAd");
                // Loading right after dismissal means the next InitInterstitialAd call usually
                // finds an ad ready.
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.w(TAG, "onError: InterstitialAd"+adError.getErrorCode()+adError.getErrorMessage() );
                // Retry after any error, including a failed background load, after a pause.
                reloadLater(ad);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.w(TAG, "onAdLoaded: InterstitialAd");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.w(TAG, "onAdClicked: InterstitialAd");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.w(TAG, "onLoggingImpression: InterstitialAd");
            }
        });
        // The first load starts here, well before any show request.
        interstitialAd.loadAd();

    }

    public void InitInterstitialAd(String model,String position){
        //插页广告
        if (!interstitialAd.isAdInvalidated()){
            // The interstitial is shown unless the SDK has invalidated it. In that case this call
            // shows nothing and only starts a new load for a later call.
            interstitialAd.show();
        }else {
            interstitialAd.loadAd();
        }
    }

    //------------------------------------------------------------------------------------

    public void InitRewardVideoAdBefore(){

        // Creates the rewarded video for the current activity, attaches the listener and starts
        // loading, so that InitRewardVideoAd can show it later.
        rewardedVideoAd=new RewardedVideoAd(UnityPlayer.currentActivity, Parmas.FB_AD_VIDEO_ID);

        RewardedVideoAdListener listener=new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoCompleted() {
                Log.w(TAG, "onRewardedVideoCompleted: RewardVideoAd");
                // onSuccess is sent only from completion, and onRewardedVideoClosed answers
                // nothing. Clearing the field keeps a later error or completion from answering the
                // same request twice.
                if (unityCallBack!=null)unityCallBack.onSuccess("");
                unityCallBack=null;
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.w(TAG, "onLoggingImpression: RewardVideoAd");
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.w(TAG, "onRewardedVideoClosed:RewardVideoAd ");
                // Starts the next load as soon as a video closes, so a later request finds one
                // ready.
                rewardedVideoAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.w(TAG, "onError: RewardVideoAd"+adError.getErrorCode()+adError.getErrorMessage() );
                // An error answers a pending request with onFail; the load is retried after a pause.
                if (unityCallBack!=null)unityCallBack.onFail("Failed to load Ad");
                unityCallBack=null;
                reloadLater(ad);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.w(TAG, "onAdLoaded: RewardVideoAd");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.w(TAG, "onAdClicked: ");
            }
        };

        rewardedVideoAd.setAdListener(listener);
        rewardedVideoAd.loadAd();
    }

    //激励性广告有条件控制，需要满足他的回调条件，才能给奖励
    public void InitRewardVideoAd(String model,String position){

        // An ad not loaded yet, or invalidated, answers onFail at once and starts a reload.
        if (rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated()){
            // The result of a shown video arrives later through the listener: onSuccess on
            // completion, onFail on error.
            rewardedVideoAd.show();
        }else {
            if (unityCallBack!=null)unityCallBack.onFail("Failed to load Ad");
            unityCallBack=null;
            rewardedVideoAd.loadAd();
        }

    }

    /**
     * Posts one loadAd call on the main-looper handler. The ad is captured, so the retry reloads
     * that same object even if the field has been replaced since.
     */
    private void reloadLater(final Ad ad) {
        reloads.postDelayed(new Runnable() {
            @Override
            public void run() {
                ad.loadAd();
            }
        }, RELOAD_DELAY_MS);
    }
    //-------------------------------------------------------------------------------------
    //显示底部原生横幅广告
    public void initNativeBanner(UnityPlayer unityPlayer) {
        // Stored for inflateBannerAd, nativeAd and inflateAd, which inflate against this view and
        // add their ads to it.
        this.unityPlayer=unityPlayer;

        // Creates the banner for the current activity; the listener below inflates it and adds it
        // as soon as it loads.
        nativeBannerAd = new NativeBannerAd(UnityPlayer.currentActivity, Parmas.FB_AD_NATIVE_BANNER_ID);
        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.w(TAG, "onMediaDownloaded:NativeBanner ");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.w(TAG, "onError:NativeBanner "+adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.w(TAG, "onAdLoaded:NativeBanner ");

                // Native Banner广告已从服务器加载，请显示
                if (nativeBannerAd.isAdInvalidated()) {
                    // An invalidated ad is dropped without adding any view.
                    return;
                }

                // attachToRoot is false: inflateBannerAd fills the view first and then adds it
                // with its own layout params.
                bannerView = LayoutInflater.from(UnityPlayer.currentActivity).inflate(R.layout.native_banner_ad_layout, unityPlayer, false);

                // 添加Native Banner到您的活动
                inflateBannerAd(nativeBannerAd, bannerView);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.w(TAG, "onLoggingImpression:NativeBanner ");
            }
        });

        // 请求广告
        nativeBannerAd.loadAd();
    }

    // Native Banner广告的构造函数和注册
    private void inflateBannerAd(NativeBannerAd ad, View adView) {

        NativeAdLayout adChoicesContainer= adView.findViewById(R.id.native_banner_ad_container);
        AdOptionsView adOptionsView = new AdOptionsView(UnityPlayer.currentActivity, ad, adChoicesContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // 检索其他本机广告要素
        TextView adTitle =adView.findViewById(R.id.native_banner_ad_title);
        TextView adSocialContext = adView.findViewById(R.id.native_banner_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_banner_ad_sponsored_label);
        MediaView adIconView = adView.findViewById(R.id.native_banner_icon_view);
        Button adCallToAction =adView.findViewById(R.id.native_banner_ad_call_to_action);

        adCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action,
        // so the banner layout does not shift.
        adCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adTitle.setText(ad.getAdvertiserName());
        adSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // 创建一个包含所有可点击视图的列表
        List<View> clickableViews = new ArrayList<>();
        // Only the call-to-action button takes clicks; the icon is passed to
        // registerViewForInteraction separately.
        clickableViews.add(adCallToAction);

        //注册查看容器
        ad.registerViewForInteraction(adChoicesContainer, adIconView, clickableViews);

        // Wrap-content params with CENTER_HORIZONTAL | BOTTOM gravity pin the banner to the bottom
        // middle of the player view, drawn over the game.
        FrameLayout.LayoutParams layoutParams= new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity= Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        unityPlayer.addView(adView,layoutParams);

    }


    //-------------------------------------------------------------------------------------
    //显示原生广告
    public void nativeAd() {

        // Each call builds a new NativeAd into the field. The check in onAdLoaded then ignores a
        // load that is still running for the previous one.
        nativeAd = new NativeAd(UnityPlayer.currentActivity, Parmas.FB_AD_NATIVE_ID);

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.w(TAG, "onMediaDownloaded: ");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.w(TAG, "onError: "+adError.getErrorCode()+adError.getErrorMessage() );
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.w(TAG, "onAdLoaded: ");
                // Race condition, load() called again before last ad was displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }

                // 将本机广告添加到您的活动
                view = LayoutInflater.from(UnityPlayer.currentActivity).inflate(R.layout.native_ad_layout, unityPlayer, false);
                // Inflated without attaching; inflateAd fills it, sizes it and adds it to the
                // player view.
                inflateAd(nativeAd, view);


            }

            @Override
            public void onAdClicked(Ad ad) {

                Log.w(TAG, "onAdClicked: ");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.w(TAG, "onLoggingImpression: ");
            }
        };

        // 附加监听器并请求广告
        nativeAd.setAdListener(nativeAdListener);
        nativeAd.loadAd();


    }


    /**
     * Fills the native layout from the ad, registers its clickable parts and adds it to the player
     * view, sized from the screen. unityPlayer must already be set by initNativeBanner.
     */
    private void inflateAd(NativeAd nativeAd, View view) {


        NativeAdLayout nativeAdLayout=view.findViewById(R.id.native_ad_container);
        RelativeLayout adChoicesContainer=view.findViewById(R.id.ad_choices_container);

        // The AdChoices view is tied to the NativeAdLayout but placed in its own
        // ad_choices_container, which is emptied first so the view sits alone there.
        AdOptionsView adOptionsView = new AdOptionsView(UnityPlayer.currentActivity, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // 检索其他本机广告要素
        MediaView nativeAdIcon = view.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = view.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = view.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = view.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdSocial = view.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = view.findViewById(R.id.native_ad_call_to_action);

        nativeAdMedia = view.findViewById(R.id.native_ad_media);
        // Stored in the field so removeNativeAd can destroy it; the listener only logs playback
        // events.
        nativeAdMedia.setListener(mediaViewListener);

        nativeAdSocial.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        // Unlike the banner, this sponsored label comes from a string resource, not from the ad.
        sponsoredLabel.setText(R.string.sponsored);

        // 创建一个包含所有可点击视图的列表
        List<View> clickableViews = new ArrayList<>();
        // The icon, the media and the call-to-action button all take clicks here, while the banner
        // registers only its button.
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);

        // 用您的容器注册本机广告视图，以便准备点击事件
        nativeAd.registerViewForInteraction(nativeAdLayout, nativeAdMedia, nativeAdIcon, clickableViews);

        Display display = UnityPlayer.currentActivity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height= display.getHeight();

        // The view takes half the screen width and four fifths of its height, and (int) truncates.
        // For example, 1080 x 2340 gives 540 x 1872.
        FrameLayout.LayoutParams frameLayoutParams
                = new FrameLayout.LayoutParams((int)(width*0.5),(int)(0.8*height));

        // The top and left margins are both a twentieth of the width, 1080 / 20 = 54 px in that
        // example, which places the ad near the top-left corner.
        frameLayoutParams.topMargin=frameLayoutParams.leftMargin=width/20;
        unityPlayer.addView(view,frameLayoutParams);

    }

    public void removeNativeAd(){

        // View changes must run on the UI thread, so the removal is posted there and this method
        // can be called from another thread.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (view!=null) unityPlayer.removeView(view);
                // 清理旧的NativeAd
                if (nativeAd != null) {
                    // unregisterView undoes the registerViewForInteraction call from inflateAd
                    // before the ad is destroyed.
                    nativeAd.unregisterView();
                    nativeAd.destroy();
                }
                // The media view goes once its view is removed.
                if (nativeAdMedia!=null) nativeAdMedia.destroy();

            }
        });

    }

    /**
     * Logs each media event by name; onVolumeChange also logs the new volume.
     */
    private MediaViewListener mediaViewListener = new MediaViewListener() {
        @Override
        public void onPlay(MediaView mediaView) {
            Log.w(TAG, "onPlay: ");
        }

        @Override
        public void onVolumeChange(MediaView mediaView, float v) {
            Log.w(TAG, "onVolumeChange: "+v);
        }

        @Override
        public void onPause(MediaView mediaView) {
            Log.w(TAG, "onPause: ");
        }

        @Override
        public void onComplete(MediaView mediaView) {
            Log.w(TAG, "onComplete: ");
        }

        @Override
        public void onEnterFullscreen(MediaView mediaView) {
            Log.w(TAG, "onEnterFullscreen: ");
        }

        @Override
        public void onExitFullscreen(MediaView mediaView) {
            Log.w(TAG, "onExitFullscreen: ");
        }

        @Override
        public void onFullscreenBackground(MediaView mediaView) {
            Log.w(TAG, "onFullscreenBackground: ");
        }

        @Override
        public void onFullscreenForeground(MediaView mediaView) {
            Log.w(TAG, "onFullscreenForeground: ");
        }
    };


}
