/*
 * Handles taps in the editor's effect list. Each tap marks the tapped position in effectAdapter
 * and refreshes it, stores the position in selectedEffect, and, for positions 1 to 16, replaces
 * the activity's photoFilter with the matching PhotoEffects filter. Position 0 sets filterApplied
 * instead and leaves photoFilter as it was. Finally, it posts an EffectDelayRunnable built from
 * this listener, which reaches the activity through the activity field.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import unnamed.PhotoEffects;

class EffectClickListener implements AdapterView.OnItemClickListener {
    /**
     * The activity whose fields this listener writes: effectAdapter, selectedEffect, photoFilter
     * and filterApplied.
     */
    final ImageEditingActivity activity;

    EffectClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The adapter is told the new selection before notifyDataSetChanged, so the redraw shows
        // the new highlight.
        activity.effectAdapter.setSelectedPosition(position);
        activity.effectAdapter.notifyDataSetChanged();
        activity.selectedEffect = position;

        // Positions above 16 match no case: selectedEffect still changes, but photoFilter and
        // filterApplied stay as they were. For example, position 3 sets photoFilter from
        // filterForPosition3, passing the application context.
        switch (activity.selectedEffect) {
            case 0:
                activity.filterApplied = true;
                Log.i("", "onItemClick: " + activity.selectedEffect);
                break;
            case 1:
                activity.photoFilter = PhotoEffects.filterForPosition1(activity.getApplicationContext());
                Log.i("", "onItemClick: " + activity.selectedEffect);
                break;
            case 2:
                activity.photoFilter = PhotoEffects.filterForPosition2(activity.getApplicationContext());
                Log.i("", "onItemClick: " + activity.selectedEffect);
                break;
            case 3:
                activity.photoFilter = PhotoEffects.filterForPosition3(activity.getApplicationContext());
                Log.i("", "onItemClick: " + activity.selectedEffect);
                break;
            case 4:
                activity.photoFilter = PhotoEffects.filterForPosition4(activity.getApplicationContext());
                Log.i("", "onItemClick: " + activity.selectedEffect);
                break;
            case 5:
                activity.photoFilter = PhotoEffects.filterForPosition5(activity.getApplicationContext());
                Log.i("", "onItemClick: " + activity.selectedEffect);
                break;
            case 6:
                activity.photoFilter = PhotoEffects.filterForPosition6(activity.getApplicationContext());
                Log.i("", "onItemClick: " + activity.selectedEffect);
                break;
            case 7:
                activity.photoFilter = PhotoEffects.filterForPosition7(activity.getApplicationContext());
                Log.i("", "onItemClick: " + activity.selectedEffect);
                break;
            case 8:
                activity.photoFilter = PhotoEffects.filterForPosition8(activity.getApplicationContext());
                Log.i("", "onItemClick: " + activity.selectedEffect);
                break;
            case 9:
                activity.photoFilter = PhotoEffects.filterForPosition9(activity.getApplicationContext());
                Log.i("", "onItemClick: " + activity.selectedEffect);
                break;
            case 10:
                activity.photoFilter = PhotoEffects.filterForPosition10(activity.getApplicationContext());
                Log.i("", "onItemClick: " + activity.selectedEffect);
                break;
            case 11:
                activity.photoFilter = PhotoEffects.filterForPosition11(activity.getApplicationContext());
                Log.i("", "onItemClick: " + activity.selectedEffect);
                break;
            case 12:
                activity.photoFilter = PhotoEffects.filterForPosition12(activity.getApplicationContext());
                Log.i("", "onItemClick: " + activity.selectedEffect);
                break;
            case 13:
                activity.photoFilter = PhotoEffects.filterForPosition13(activity.getApplicationContext());
                Log.i("", "onItemClick: " + activity.selectedEffect);
                break;
            case 14:
                activity.photoFilter = PhotoEffects.filterForPosition14(activity.getApplicationContext());
                Log.i("", "onItemClick: " + activity.selectedEffect);
                break;
            case 15:
                activity.photoFilter = PhotoEffects.filterForPosition15(activity.getApplicationContext());
                Log.i("", "onItemClick: " + activity.selectedEffect);
                break;
            case 16:
                activity.photoFilter = PhotoEffects.filterForPosition16(activity.getApplicationContext());
                Log.i("", "onItemClick: " + activity.selectedEffect);
                break;
        }

        // A zero delay still defers the work. The runnable goes onto the queue of the thread that
        // built the Handler, here the UI thread handling the click, and it runs only after this
        // method returns.
        new Handler().postDelayed(new EffectDelayRunnable(this), 0);

    }
}
