package photo.editor.effect.naturephotoeditor.Activities;

/**
 * Overrides a() only to call super, so behaviour is unchanged.
 */
final class DefaultAdCallback extends com.google.android.gms.ads.q.a {
    @Override
    public void a() {
        super.a();
    }
}
