/*
 * Shows the cylinders under "product/cylinder" whose pname begins with the text passed in the
 * "search" extra. A Firebase range query ordered by pname feeds a FirebaseRecyclerAdapter that
 * follows this activity's lifecycle. Each card shows the price, name, quantity and picture, hides
 * the change button and dials the ad's contact when its call button is tapped.
 */
package telrara.terence.lpgas;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.squareup.picasso.Picasso;

import telrara.terence.lpgas.models.gasModel;
import telrara.terence.lpgas.models.productViewHolder;

/**
 * Lists the cylinders whose name starts with the "search" extra.
 */
public class SearchActivity extends AppCompatActivity {

    RecyclerView searchList;
    FirebaseRecyclerAdapter<gasModel, productViewHolder> adapter;
    Query searchQuery;
    String search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_search);

        // Only the "cylinder" type is searched. Matching is case-sensitive and from the start of
        // the name, so "6k" finds "6kg" but not "6KG" or "Steel 6kg".
        search = getIntent().getStringExtra("search");

        searchList = findViewById(R.id.searchrecy);
        searchList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // "\uf8ff" sorts after every other character, so this range holds each name that starts
        // with the search text.
        searchQuery = FirebaseDatabase.getInstance().getReference().child("product").child("cylinder")
                .orderByChild("pname").startAt(search).endAt(search + "\uf8ff");

        // Lifecycle-bound options start the query when the activity starts and stop it when the
        // activity stops.
        FirebaseRecyclerOptions<gasModel> options = new FirebaseRecyclerOptions.Builder<gasModel>().setQuery(searchQuery, gasModel.class).setLifecycleOwner(this).build();

        adapter = new FirebaseRecyclerAdapter<gasModel, productViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull productViewHolder holder, int position, @NonNull final gasModel model) {
                holder.price.setText(model.getPprice());
                holder.title.setText(model.getPname());
                holder.weight.setText(model.getPquantity());
                // Both visibilities are set on every bind so that a recycled holder never keeps a
                // state from an earlier row.
                holder.callBtn.setVisibility(View.VISIBLE);
                holder.changeBtn.setVisibility(View.GONE);

                holder.callBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL only fills in the number in the dialer, so no call
                        // permission is needed.
                        intent.setData(Uri.parse("tel:" + model.getPcontact()));
                        startActivity(intent);
                    }
                });

                // Picasso loads the image off the main thread and, when the holder is reused,
                // cancels the earlier load into the same view.
                Picasso.get().load(model.getPimage()).into(holder.image);
            }

            @NonNull
            @Override
            public productViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_layout, parent, false);
                return new productViewHolder(view);
            }
        };

        searchList.setAdapter(adapter);
    }
}
