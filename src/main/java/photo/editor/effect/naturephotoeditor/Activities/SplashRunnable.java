/*
 * Runnable that calls openMainHome on the SplashScreen passed to its constructor.
 */
package photo.editor.effect.naturephotoeditor.Activities;

class SplashRunnable implements Runnable {
    final SplashScreen splashScreen;

    SplashRunnable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        splashScreen.openMainHome();
    }
}
