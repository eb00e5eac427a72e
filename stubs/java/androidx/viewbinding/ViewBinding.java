// Stand-in for androidx.viewbinding (androidx.databinding:viewbinding, not served here): the
// interface that the app's hand-kept binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
