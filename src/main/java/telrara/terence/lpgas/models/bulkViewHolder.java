/*
 * Looks up one list row's views once, then forwards taps on the call area to a listener as the
 * row's adapter position.
 */
package telrara.terence.lpgas.models;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import telrara.terence.lpgas.R;
import telrara.terence.lpgas.onClickListener;

public class bulkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public RelativeLayout callBtn;
    public TextView name, county;
    public TextView callTxt;
    onClickListener listener;

    public bulkViewHolder(@NonNull View itemView) {
        super(itemView);

        callBtn = itemView.findViewById(R.id.bulkCallBtn);

        name = itemView.findViewById(R.id.name_bulk);
        county = itemView.findViewById(R.id.countyBulk);

        callTxt = itemView.findViewById(R.id.callTxt);

        // Only the call button is wired to this handler, so onClick needs no check of v.
        callBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // The position is read at tap time, so it reflects moves since binding; listener must be
        // assigned before the first tap.
        listener.onClick(getAdapterPosition());
    }
}
