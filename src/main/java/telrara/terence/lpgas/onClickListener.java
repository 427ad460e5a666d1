package telrara.terence.lpgas;

/**
 * Receives the adapter position of a tapped card from the view holders.
 */
public interface onClickListener {

    void onClick(int position);
}
