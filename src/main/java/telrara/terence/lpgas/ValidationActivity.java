/*
 * Looks up a typed serial number in the list from gases.getGas() and reports whether it is known.
 * validate refuses an empty field, stops at the first cylinder whose serial matches and shows that
 * cylinder's picture with the "valid" text. When no cylinder matches, it clears the picture and
 * shows "not found".
 */
package telrara.terence.lpgas;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import telrara.terence.lpgas.models.gas;
import telrara.terence.lpgas.resources.gases;

/**
 * Checks a cylinder's serial number against the known cylinders and shows the match's picture.
 */
public class ValidationActivity extends AppCompatActivity {

    EditText serialEdit;
    RelativeLayout validateBtn;
    ImageView validImage;
    TextView validTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_validation);

        serialEdit = findViewById(R.id.serialEdit);
        validateBtn = findViewById(R.id.validateBtn);
        validImage = findViewById(R.id.validImage);
        validTxt = findViewById(R.id.validTxt);

        validateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validate();
            }
        });
    }

    private void validate() {
        String serial = serialEdit.getText().toString();

        // Returning here leaves the previous result on screen.
        if (serial.isEmpty()) {
            Toast.makeText(this, "serial number is empty", Toast.LENGTH_SHORT).show();
            return;
        }

        for (gas cylinder : gases.getGas()) {
            // Both sides are compared as text with equals, so the input must match exactly, with
            // no extra spaces and the same leading zeros.
            if (String.valueOf(cylinder.getSerialNumber()).equals(serial)) {
                validImage.setImageResource(cylinder.getImage());
                validTxt.setText(R.string.valid);
                return;
            }
        }

        // The image is cleared so that an earlier match's picture doesn't stay next to the "not
        // found" text.
        validImage.setImageDrawable(null);
        validTxt.setText(R.string.not_found);
    }
}
