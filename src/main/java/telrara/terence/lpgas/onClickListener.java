package telrara.terence.lpgas;

import android.view.View;

/**
 * Receives the adapter position of a tapped card, and the tapped view where it has several.
 */
public interface onClickListener {

    void onClick(int position);

    /**
     * The default ignores the view and forwards the position, so implementers need only
     * onClick(int).
     */
    default void onClick(View view, int position) {
        onClick(position);
    }
}
