/*
 * Shows every listing under product/<click> in a vertical list for editing; the category comes
 * from the "click" extra sent by MyAdsActivity's buttons. Each card hides its call and chat
 * buttons and shows a change button. That button opens MaintainProductActivity with the same
 * category and the listing's puid.
 */
package telrara.terence.lpgas;

import android.content.Intent;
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
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import telrara.terence.lpgas.models.gasModel;
import telrara.terence.lpgas.models.productViewHolder;

public class ProductAdActivity extends AppCompatActivity {

    RecyclerView productList;
    FirebaseRecyclerAdapter<gasModel, productViewHolder> adapter;
    DatabaseReference productsRef;
    String type = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_product_ad);

        // Read from the "click" extra, not "type". It becomes both the database path segment and
        // the type extra sent to the editor.
        type = getIntent().getStringExtra("click");

        productList = findViewById(R.id.productrecyad);
        productList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        productsRef = FirebaseDatabase.getInstance().getReference().child("product").child(type);

        loadDataOne();
    }

    private void loadDataOne() {
        // setLifecycleOwner ties this adapter's listening to the activity's lifecycle.
        FirebaseRecyclerOptions<gasModel> options = new FirebaseRecyclerOptions.Builder<gasModel>().setQuery(productsRef, gasModel.class).setLifecycleOwner(this).build();

        adapter = new FirebaseRecyclerAdapter<gasModel, productViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull productViewHolder holder, int position, @NonNull final gasModel model) {
                holder.price.setText(model.getPprice());
                holder.title.setText(model.getPname());
                holder.weight.setText(model.getPquantity());
                holder.callBtn.setVisibility(View.GONE);
                holder.chatBtn.setVisibility(View.GONE);
                holder.changeBtn.setVisibility(View.VISIBLE);
                holder.changeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // type is the activity field, so every card forwards the same category as
                        // the list it came from.
                        startActivity(new Intent(getApplicationContext(),MaintainProductActivity.class).putExtra("type", type).putExtra("uid", model.getPuid()));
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

        // Listening starts right away; the activity stops it when it stops.
        productList.setAdapter(adapter);
        adapter.startListening();
    }
}
