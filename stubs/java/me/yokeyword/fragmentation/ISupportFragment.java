// Stand-in for Fragmentation 1.3 (me.yokeyword.fragmentation): not served here. Implemented by support
// Fragments the delegate loads; isSupportVisible tells whether the user sees the fragment now.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

public interface ISupportFragment {
    int STANDARD = 0;
    int SINGLETOP = 1;
    int SINGLETASK = 2;

    /** Visible when it and every parent fragment is resumed, not hidden and marked visible to the user. */
    default boolean isSupportVisible() {
        for (Fragment f = (Fragment) this; f != null; f = f.getParentFragment()) {
            if (!f.isResumed() || f.isHidden() || !f.getUserVisibleHint()) {
                return false;
            }
        }
        return true;
    }
}
