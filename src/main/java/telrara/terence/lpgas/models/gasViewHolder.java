/*
 * Holds one gas row's title, weight, price and count views plus three tappable controls. Order,
 * plus and minus share one onClick, which hands the listener the tapped view with the row's
 * adapter position, so the listener tells the actions apart by view.
 */
package telrara.terence.lpgas.models;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import telrara.terence.lpgas.R;
import telrara.terence.lpgas.onClickListener;

public class gasViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    onClickListener listener;
    /**
     * Package-private, so code in this package can set count and price text on them directly.
     */
    TextView gasPrice, orderBtn, countTxt, plusCount, minusCount, gasTitle, gasWeight;

    public gasViewHolder(@NonNull View itemView) {
        super(itemView);

        gasTitle = itemView.findViewById(R.id.mylptit);
        gasWeight = itemView.findViewById(R.id.nametitt);
        countTxt = itemView.findViewById(R.id.countText);

        plusCount = itemView.findViewById(R.id.plusCount);
        minusCount = itemView.findViewById(R.id.minusCount);
        gasPrice = itemView.findViewById(R.id.pricecy);
        orderBtn = itemView.findViewById(R.id.orderBtn);

        // Order, plus and minus pass the tapped view with the adapter position to the listener.
        orderBtn.setOnClickListener(this);
        plusCount.setOnClickListener(this);
        minusCount.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        // The position is read when tapped, not when bound, so it stays right after rows move; it
        // can be RecyclerView.NO_POSITION during a layout change.
        listener.onClick(v, getAdapterPosition());

    }
}
