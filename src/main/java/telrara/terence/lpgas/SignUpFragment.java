/*
 * Sign-in dialog that the sign-up screen shows. A tap on the button calls signIn, which refuses an
 * empty email or password with a toast and otherwise asks FirebaseAuth to sign in. On success it
 * opens HomeActivity and finishes the host activity; on any failure it shows one message, whatever
 * the cause.
 */
package telrara.terence.lpgas;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Sign-in dialog shown from the sign-up screen: signs an existing user in with email and password
 * and opens the home screen.
 */
public class SignUpFragment extends DialogFragment {

    EditText emailEdit, passEdit;
    RelativeLayout signInBtn;
    FirebaseAuth mAuth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emailEdit = view.findViewById(R.id.signInEmail);
        passEdit = view.findViewById(R.id.signInPass);
        signInBtn = view.findViewById(R.id.signInBtn);
        mAuth = FirebaseAuth.getInstance();

        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn();
            }
        });
    }

    private void signIn() {
        String email = emailEdit.getText().toString();
        String pass = passEdit.getText().toString();

        // Email is checked before password, so a form with both empty reports only the email.
        // AccountTest matches these messages exactly, double space included.
        if (email.isEmpty()) {
            Toast.makeText(getActivity(), "email is empty", Toast.LENGTH_SHORT).show();
        } else if (pass.isEmpty()) {
            Toast.makeText(getActivity(), "password  is empty", Toast.LENGTH_SHORT).show();
        } else {
            mAuth.signInWithEmailAndPassword(email, pass)
                    .addOnCompleteListener(requireActivity(), new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                // Finishing the host removes the sign-up screen from the back
                                // stack, so pressing back on the home screen doesn't return to it.
                                startActivity(new Intent(getActivity(), HomeActivity.class));
                                requireActivity().finish();
                            } else {
                                Toast.makeText(getActivity(), "wrong email or password", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }
}
