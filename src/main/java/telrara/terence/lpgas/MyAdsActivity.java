/*
 * Shows the signed-in user's own listings in two live two-column grids: one reads the cylinder
 * child and one reads the accessories child under myads/<uid> in Firebase Realtime Database. Two
 * header buttons open ProductAdActivity with a "click" extra that names the category. On each
 * card, a change button opens MaintainProductActivity with that category and the listing's puid.
 * Both adapters bind the same card layout and hide its chat and call buttons, so these cards only
 * offer editing.
 */
package telrara.terence.lpgas;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import telrara.terence.lpgas.models.gasModel;

public class MyAdsActivity extends AppCompatActivity {

    RelativeLayout cylinderBtn, accessoriesBtn;
    RecyclerView cylinderList, accessoriesList;
    /**
     * adapter backs cylinderList and accessadapter backs accessoriesList; both build
     * TrendingViewHolder cards from the same layout.
     */
    FirebaseRecyclerAdapter<gasModel, TrendingViewHolder> adapter, accessadapter;
    DatabaseReference myadsRef, accessoryRef;
    FirebaseUser user;
    FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_my_ads);

        cylinderBtn = findViewById(R.id.adcylinderBtn);
        accessoriesBtn = findViewById(R.id.adaccessBtn);

        // The "click" value becomes a path segment under product in ProductAdActivity, so it must
        // match a child name there.
        cylinderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ProductAdActivity.class).putExtra("click", "cylinder"));
            }
        });

        accessoriesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ProductAdActivity.class).putExtra("click", "accessories"));
            }
        });

        mAuth = FirebaseAuth.getInstance();
        // getCurrentUser returns null when no one is signed in, and the getUid calls below would
        // then throw a NullPointerException.
        user = mAuth.getCurrentUser();
        cylinderList = findViewById(R.id.adrecypro);
        cylinderList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        accessoriesList = findViewById(R.id.adaccessrecypro);
        accessoriesList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        myadsRef = FirebaseDatabase.getInstance().getReference().child("myads").child(user.getUid()).child("cylinder");
        accessoryRef = FirebaseDatabase.getInstance().getReference().child("myads").child(user.getUid()).child("accessories");
        // Each child of myadsRef is parsed into a gasModel, and setLifecycleOwner ties this
        // adapter's listening to the activity's lifecycle.
        FirebaseRecyclerOptions<gasModel> options = new FirebaseRecyclerOptions.Builder<gasModel>().setQuery(myadsRef, gasModel.class).setLifecycleOwner(this).build();

        adapter = new FirebaseRecyclerAdapter<gasModel, TrendingViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull TrendingViewHolder holder, int position, @NonNull final gasModel model) {
                holder.price.setText(model.getPprice());
                holder.title.setText(model.getPname());
                holder.weight.setText(model.getPquantity());
                // Cards are recycled between rows, so visibility is set on every bind rather than
                // once; own listings show only the edit button.
                holder.chatBtn.setVisibility(View.GONE);
                holder.callBtn.setVisibility(View.GONE);
                holder.changeBtn.setVisibility(View.VISIBLE);

                holder.changeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // model is declared final so this listener can capture it. The uid extra
                        // is the listing's puid, and the type extra tells the editor which
                        // category it is in.
                        startActivity(new Intent(getApplicationContext(), MaintainProductActivity.class).putExtra("type", "cylinder").putExtra("uid", model.getPuid()));
                    }
                });

                // Picasso loads the image URL asynchronously into the card's image view.
                Picasso.get().load(model.getPimage()).into(holder.image);
            }

            @NonNull
            @Override
            public TrendingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trending_card_layout, parent, false);
                return new TrendingViewHolder(view);
            }

        };


        // Same setup as the cylinder list, but pointed at the accessories child of the same user
        // node.
        FirebaseRecyclerOptions<gasModel> options1 = new FirebaseRecyclerOptions.Builder<gasModel>().setQuery(accessoryRef, gasModel.class).setLifecycleOwner(this).build();

        accessadapter = new FirebaseRecyclerAdapter<gasModel, TrendingViewHolder>(options1) {
            @Override
            protected void onBindViewHolder(@NonNull TrendingViewHolder holder, int position, @NonNull final gasModel model) {
                holder.price.setText(model.getPprice());
                holder.title.setText(model.getPname());
                holder.weight.setText(model.getPquantity());
                holder.chatBtn.setVisibility(View.GONE);
                holder.callBtn.setVisibility(View.GONE);
                holder.changeBtn.setVisibility(View.VISIBLE);

                holder.changeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Differs from the cylinder adapter only in the type extra sent to the
                        // editor.
                        startActivity(new Intent(getApplicationContext(), MaintainProductActivity.class).putExtra("type", "accessories").putExtra("uid", model.getPuid()));
                    }
                });

                Picasso.get().load(model.getPimage()).into(holder.image);
            }

            @NonNull
            @Override
            public TrendingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trending_card_layout, parent, false);
                return new TrendingViewHolder(view);
            }

        };


        cylinderList.setAdapter(adapter);
        // Listening starts here; the activity stops it when it stops.
        adapter.startListening();

        accessoriesList.setAdapter(accessadapter);
        accessadapter.startListening();
    }
}
