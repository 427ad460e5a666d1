/*
 * Lists one category of products from product/<type> in Firebase Realtime Database in a vertical
 * list; type comes from the "type" intent extra. A Lottie animation shows while productAsyncTask
 * builds the FirebaseRecyclerAdapter. Its onPostExecute then attaches the adapter, starts
 * listening and swaps the animation for the list. Tapping a card's image opens a shared
 * showImageFragment dialog; the call button opens the dialer with the listing's contact number.
 */
package telrara.terence.lpgas;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import telrara.terence.lpgas.models.gasModel;
import telrara.terence.lpgas.models.productViewHolder;

public class ProductActivity extends AppCompatActivity {

    RecyclerView productList;
    FirebaseRecyclerAdapter<gasModel, productViewHolder> adapter;
    LottieAnimationView lottie;
    showImageFragment showImageFragment;
    DatabaseReference productsRef;
    /**
     * Set from the "type" extra. It is the path segment under product and is also passed to the
     * image dialog.
     */
    String type = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_product);

        type = getIntent().getStringExtra("type");

        productList = findViewById(R.id.productrecy);
        productList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        lottie = findViewById(R.id.lottieproductt);
        productsRef = FirebaseDatabase.getInstance().getReference().child("product").child(type);
        // One dialog instance is reused for every image tap, and its arguments are replaced on
        // each tap.
        showImageFragment = new showImageFragment();

        // The argument 1 makes the loop in doInBackground run once, building the adapter on its i
        // == 0 pass.
        new productAsyncTask().execute(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter stays null until the task builds it, and these options set no lifecycle owner,
        // so listening is stopped here by hand.
        if (adapter != null){
            adapter.stopListening();
        }
    }

    public class productAsyncTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground: it shows the loading animation and
            // hides the list.
            lottie.setVisibility(View.VISIBLE);
            productList.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(Integer... integers) {
            // The loop count comes from the execute argument. Only the first pass builds the
            // adapter, so any count of 1 or more yields one adapter, and 0 leaves it null.
            for (int i=0; i < integers[0]; i++) {
                if (i == 0) {
                    FirebaseRecyclerOptions<gasModel> options = new FirebaseRecyclerOptions.Builder<gasModel>().setQuery(productsRef, gasModel.class).build();

                    adapter = new FirebaseRecyclerAdapter<gasModel, productViewHolder>(options) {
                        @Override
                        protected void onBindViewHolder(@NonNull productViewHolder holder, int position, @NonNull gasModel model) {
                            holder.price.setText(model.getPprice());
                            holder.title.setText(model.getPname());
                            holder.weight.setText(model.getPquantity());
                            // Public product cards show the call button and hide the edit button;
                            // this bind does not touch the chat button.
                            holder.callBtn.setVisibility(View.VISIBLE);
                            holder.changeBtn.setVisibility(View.GONE);

                            holder.image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    // The "image" key carries the listing's puid rather than its
                                    // image URL, together with the category under "type".
                                    bundle.putString("image", model.getPuid());
                                    bundle.putString("type", type);
                                    showImageFragment.setArguments(bundle);
                                    // Arguments are replaced before the check. showNow is skipped
                                    // if the dialog is already added, so a second tap while it is
                                    // open does not add it twice.
                                    if (!showImageFragment.isAdded()){
                                        showImageFragment.showNow(getSupportFragmentManager(), "show image");
                                    }
                                }
                            });

                            holder.callBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    // ACTION_DIAL only fills the number into the dialer; no call
                                    // is placed until the user presses call.
                                    intent.setData(Uri.parse("tel:" + model.getPcontact()));
                                    startActivity(intent);
                                }
                            });

                            Picasso.get().load(model.getPimage()).into(holder.image);
                        }

                        @NonNull
                        @Override
                        public productViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_layout, parent, false);
                            return new productViewHolder(view);
                        }

                    };
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Runs on the UI thread after doInBackground, so the adapter is attached and started
            // here. The list becomes visible right away, while items arrive as the database
            // responds.
            productList.setAdapter(adapter);
            adapter.startListening();
            lottie.setVisibility(View.GONE);
            productList.setVisibility(View.VISIBLE);
        }
    }
}
