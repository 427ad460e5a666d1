/*
 * Holds one product row's image, texts and buttons, each looked up once by id. Taps on the call
 * and change buttons reach one handler that reports only the row's adapter position to the
 * listener.
 */
package telrara.terence.lpgas.models;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import telrara.terence.lpgas.R;
import telrara.terence.lpgas.onClickListener;

public class productViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView image;
    public TextView title,price, weight;
    public RelativeLayout callBtn, chatBtn, changeBtn;
    onClickListener listener;

    public productViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.mylptit);
        price = itemView.findViewById(R.id.pricecy);
        weight = itemView.findViewById(R.id.nametitt);
        callBtn = itemView.findViewById(R.id.trendCallBtnpro);
        chatBtn = itemView.findViewById(R.id.trendChatBtnpro);

        changeBtn = itemView.findViewById(R.id.changeBtnpro);

        // Both buttons share this handler, and onClick ignores v, so the listener gets the same
        // position whichever of the two was tapped.
        callBtn.setOnClickListener(this);
        changeBtn.setOnClickListener(this);

        image = itemView.findViewById(R.id.imagee);

    }

    @Override
    public void onClick(View v) {
        listener.onClick(getAdapterPosition());
    }
}
