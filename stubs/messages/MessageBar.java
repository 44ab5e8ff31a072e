// Stand-in for the material library's snackbar: a bar at the bottom of the screen for a while.
package messages;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class MessageBar {
    /** The bar; child 0 is its SnackbarContentLayout. */
    public final ViewGroup view;
    public boolean hasAction;

    private final ViewGroup parent;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable remover = this::remove;

    private MessageBar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        SnackbarContentLayout content = new SnackbarContentLayout(parent.getContext());
        content.getMessageView().setText(text);
        view = new FrameLayout(parent.getContext());
        view.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** duration: -1 short, 0 long, -2 until dismissed. */
    public static MessageBar make(View anyViewInTheActivity, CharSequence text, int duration) {
        return new MessageBar(contentOf(anyViewInTheActivity), text, duration);
    }

    /** The activity's content frame around (or at) the view, else the view's root. */
    private static ViewGroup contentOf(View v) {
        for (View at = v; at != null; ) {
            if (at instanceof FrameLayout && at.getId() == android.R.id.content) {
                return (ViewGroup) at;
            }
            ViewParent p = at.getParent();
            at = p instanceof View ? (View) p : null;
        }
        View root = v.getRootView();
        if (root instanceof ViewGroup) {
            return (ViewGroup) root;
        }
        throw new IllegalArgumentException("No view group to show the bar in");
    }

    public void show() {
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM));
        }
        handler.removeCallbacks(remover);
        // Only -1 and 0 start a timer, so other durations stay until dismissed; the library reads
        // positive durations as milliseconds.
        if (duration == -1) {
            handler.postDelayed(remover, 1500);
        } else if (duration == 0) {
            handler.postDelayed(remover, 2750);
        }
    }

    /**
     * The event is ignored and the bar goes at once; the library animates out and hands the event
     * to callbacks.
     */
    public void dismissWith(int event) {
        handler.removeCallbacks(remover);
        remove();
    }

    private void remove() {
        ViewParent p = view.getParent();
        if (p instanceof ViewGroup) {
            ((ViewGroup) p).removeView(view);
        }
    }
}
