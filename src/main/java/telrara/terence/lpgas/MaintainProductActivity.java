/*
 * Edits one ad stored at "product/<type>/<uid>", with type and uid taken from the intent extras.
 * onCreate reads the ad once to prefill the three fields and wires the save button to saveProduct.
 * saveProduct stops at the first empty field; otherwise it overwrites only pname, pprice and
 * pquantity and closes the screen once the write succeeds. Only this path is written, so any other
 * copy of the ad keeps its old values.
 */
package telrara.terence.lpgas;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

import telrara.terence.lpgas.models.gasModel;

/**
 * Edits an ad's name, price and quantity in "product/<type>/<uid>", where uid is the ad's puid.
 */
public class MaintainProductActivity extends AppCompatActivity {

    EditText nameEdit, priceEdit, quantityEdit;
    RelativeLayout saveBtn;
    DatabaseReference productRef;
    String type, uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_maintain_product);

        // Both extras are required, because the database reference below is built from them.
        type = getIntent().getStringExtra("type");
        uid = getIntent().getStringExtra("uid");

        nameEdit = findViewById(R.id.maintainName);
        priceEdit = findViewById(R.id.maintainPrice);
        quantityEdit = findViewById(R.id.maintainQuantity);
        saveBtn = findViewById(R.id.maintainSaveBtn);

        productRef = FirebaseDatabase.getInstance().getReference().child("product").child(type).child(uid);
        // A single read fills the fields once; later changes in the database don't reach an open
        // form.
        productRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A missing node gives a null model, and the fields then stay empty.
                gasModel model = snapshot.getValue(gasModel.class);
                if (model != null) {
                    nameEdit.setText(model.getPname());
                    priceEdit.setText(model.getPprice());
                    quantityEdit.setText(model.getPquantity());
                }
            }

            // A cancelled read is ignored, which leaves the form empty with no message.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveProduct();
            }
        });
    }

    private void saveProduct() {
        String name = nameEdit.getText().toString();
        String price = priceEdit.getText().toString();
        String quantity = quantityEdit.getText().toString();

        // Fields are checked in the order name, price, quantity, and only the first empty one is
        // reported.
        if (name.isEmpty()) {
            Toast.makeText(this, "name is empty", Toast.LENGTH_SHORT).show();
        } else if (price.isEmpty()) {
            Toast.makeText(this, "price is empty", Toast.LENGTH_SHORT).show();
        } else if (quantity.isEmpty()) {
            Toast.makeText(this, "quantity is empty", Toast.LENGTH_SHORT).show();
        } else {
            // updateChildren changes only these keys, so puid, pcontact and pimage stay as they
            // were. The price and quantity are stored as text, exactly as typed.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("pname", name);
            hashMap.put("pprice", price);
            hashMap.put("pquantity", quantity);

            productRef.updateChildren(hashMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    // On failure there is no message and the screen stays open with the edits in
                    // place.
                    if (task.isSuccessful()) {
                        Toast.makeText(MaintainProductActivity.this, "product updated", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
        }
    }
}
