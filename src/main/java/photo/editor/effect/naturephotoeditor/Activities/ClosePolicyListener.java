/*
 * Finishes the PPolicy activity it was built with when the bound view is tapped.
 */
package photo.editor.effect.naturephotoeditor.Activities;

import android.view.View;

class ClosePolicyListener implements View.OnClickListener {
    private final PPolicy policy;

    ClosePolicyListener(PPolicy policy) {
        this.policy = policy;
    }

    @Override
    public void onClick(View view) {
        policy.finish();
    }
}
