/*
 * Dialog that shows one product's picture full size. onViewCreated reads "product/<type>/<puid>"
 * once, using the "type" and "image" arguments, maps the node to a gasModel and hands its pimage
 * URL to Picasso. A missing node or a cancelled read leaves the image view empty with no message.
 */
package telrara.terence.lpgas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import telrara.terence.lpgas.models.gasModel;

/**
 * Shows a product's picture large. Its arguments are the product's puid under "image" and its
 * type, so the picture is read from "product/<type>/<puid>".
 */
public class showImageFragment extends DialogFragment {

    ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imageView = view.findViewById(R.id.showImage);

        // Both arguments are required; without them getArguments or child fails before any read
        // starts.
        FirebaseDatabase.getInstance().getReference().child("product").child(getArguments().getString("type"))
                .child(getArguments().getString("image")).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                gasModel model = snapshot.getValue(gasModel.class);
                // A node that doesn't exist gives a null model, so this check stops Picasso from
                // being called at all.
                if (model != null) {
                    Picasso.get().load(model.getPimage()).into(imageView);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }
}
