package photo.editor.effect.naturephotoeditor.Activities;

/**
 * Overrides a() only to defer to the superclass and adds no behaviour.
 */
final class AdMobCallbackAdapter extends com.google.android.gms.ads.q.a {
    @Override
    public void a() {
        super.a();
    }
}
