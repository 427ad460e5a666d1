/*
 * Holds one product card's views and passes taps on its call, change and image views to a position
 * listener.
 */
package telrara.terence.lpgas;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TrendingViewHolder  extends RecyclerView.ViewHolder implements  View.OnClickListener {

    public TextView title;
    public ImageView image;
    public RelativeLayout callBtn;
    public RelativeLayout chatBtn;
    public RelativeLayout changeBtn;
    public TextView price;
    public TextView weight;
    /**
     * Receives the adapter position of any tap that reaches onClick.
     */
    onClickListener listener;


    public TrendingViewHolder(View itemView)
    {


        super(itemView);

        title = itemView.findViewById(R.id.trendttt);
        image = itemView.findViewById(R.id.trending_imageview);
        price = itemView.findViewById(R.id.trendtpp);
        weight = itemView.findViewById(R.id.trendtw);
        callBtn = itemView.findViewById(R.id.trendCallBtn);
        chatBtn = itemView.findViewById(R.id.trendChatBtn);

        callBtn.setOnClickListener(this);

        changeBtn = itemView.findViewById(R.id.trendChangeBtn);

        changeBtn.setOnClickListener(this);



        image.setOnClickListener(this);





    }


    @Override
    public void onClick(View view)
    {
        // One handler serves all three views, so the listener learns which card was tapped but not
        // which view. Listeners set later on image or callBtn, as TrendingFragment's adapter does,
        // replace this one.
        listener.onClick(getAdapterPosition());
    }

}
