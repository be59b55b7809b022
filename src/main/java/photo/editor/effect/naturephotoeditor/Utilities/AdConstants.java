package photo.editor.effect.naturephotoeditor.Utilities;

/**
 * The ad unit ids of every screen, in one place. The AdMob ids are AdMob's published test units.
 */
public class AdConstants {
    public static final String admobInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static final String admobNativeId = "ca-app-pub-3940256099942544/2247696110";
    public static final String facebookInterstitialId = "INTERSTITIAL_PLACEMENT_ID";
    public static final String fbNativeId = "NATIVE_PLACEMENT_ID";
    public static final String fbNativeBannerId = "NATIVE_BANNER_PLACEMENT_ID";
}
