// Stand-in for view binding's ViewBindings: finds a child view by id.
package c;

import android.view.View;
import android.view.ViewGroup;

public class e_2 {
    /** The first view with the id below root's children, searching each child's subtree; else null. */
    public static View d(View root, int id) {
        if (!(root instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) return found;
        }
        return null;
    }
}
