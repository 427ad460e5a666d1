/*
 * Shows every child of the "bulk" node as a card in a vertical list and lets the user dial a
 * supplier from its card. onCreate builds a FirebaseRecyclerAdapter over that node. FirebaseUI
 * maps each child to a bulkModel, onCreateViewHolder inflates a bulk_layout card, and
 * onBindViewHolder fills in the name, county and contact and wires the call button. The options
 * name this activity as lifecycle owner, so the adapter starts and stops listening with it and the
 * list follows database changes while the activity is started.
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
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import telrara.terence.lpgas.models.bulkModel;
import telrara.terence.lpgas.models.bulkViewHolder;

/**
 * Lists the bulk suppliers under "bulk", each with a button that dials its contact.
 */
public class BulkActivity extends AppCompatActivity {

    RecyclerView bulkList;
    FirebaseRecyclerAdapter<bulkModel, bulkViewHolder> adapter;
    DatabaseReference bulkRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_bulk);

        bulkList = findViewById(R.id.bulkrecy);
        bulkList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        bulkRef = FirebaseDatabase.getInstance().getReference().child("bulk");

        // The reference has no ordering applied, so cards follow the node's child key order.
        // setLifecycleOwner takes the place of calling startListening and stopListening by hand.
        FirebaseRecyclerOptions<bulkModel> options = new FirebaseRecyclerOptions.Builder<bulkModel>().setQuery(bulkRef, bulkModel.class).setLifecycleOwner(this).build();

        adapter = new FirebaseRecyclerAdapter<bulkModel, bulkViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull bulkViewHolder holder, int position, @NonNull final bulkModel model) {
                // A holder is reused for other rows as the list scrolls, so every text and the
                // listener are set again on each bind rather than only once.
                holder.name.setText(model.getName());
                holder.county.setText(model.getCounty());
                holder.callTxt.setText(model.getContact());

                // Replaces the holder's own listener, whose onClickListener is never set.
                holder.callBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL only opens the dialer with the number filled in, so the app
                        // needs no call permission and the user still presses call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + model.getContact()));
                        startActivity(intent);
                    }
                });
            }

            @NonNull
            @Override
            public bulkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // attachToRoot is false because RecyclerView attaches the card itself; passing
                // parent still lets the card's own layout parameters apply.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bulk_layout, parent, false);
                return new bulkViewHolder(view);
            }
        };

        bulkList.setAdapter(adapter);
    }
}
