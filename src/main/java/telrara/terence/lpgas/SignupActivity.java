/*
 * Registers a new account with Firebase email and password sign-in, then stores a profile record
 * for it. The register button runs ValidateData, which reads the three form fields into the email,
 * pass and userName fields and, when none is empty, calls registerUser. On a successful sign-up,
 * registerUser's callback calls updateUI, which writes those same stored fields under Users/<uid>
 * and opens HomeActivity. The sign-in text instead shows a SignUpFragment dialog.
 */
package telrara.terence.lpgas;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

public class SignupActivity extends AppCompatActivity {


    TextView signUpTxt;
    EditText usernameedit;
    EditText emailedit;
    EditText passEdit;
    EditText phoneEdit;
    /**
     * ValidateData fills these fields and updateUI reads them again later, so they must still hold
     * the submitted values when the sign-up task completes.
     */
    String userName,email,pass,phone;
    private FirebaseAuth mAuth;
    private FirebaseUser currentUser;
    RelativeLayout registerBtn;
    SignUpFragment signUpFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_signup);

        usernameedit = findViewById(R.id.usernameeditt);
        emailedit = findViewById(R.id.emaileditt);
        passEdit = findViewById(R.id.passeditt);

        signUpTxt = findViewById(R.id.SigninBtn);

        mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();

        registerBtn = findViewById(R.id.butonregister);

        // One dialog instance is created here and reused for every tap on the sign-in text.
        signUpFragment = new SignUpFragment();

        signUpTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                signUpFragment.show(getSupportFragmentManager(), "signup");




            }
        });

        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ValidateData();
            }
        });



    }

    /**
     * The checks run in the order email, username, password, and only the first empty field is
     * reported. isEmpty does not trim, so a field holding only a space counts as filled. For
     * example, an empty email and an empty password give only the email toast.
     */
    private void ValidateData() {

        email = emailedit.getText().toString();
        pass = passEdit.getText().toString();
        userName = usernameedit.getText().toString();

        if(email.isEmpty()){

            Toast.makeText(this, "email is empty",Toast.LENGTH_SHORT).show();

        }else if(userName.isEmpty()){

            Toast.makeText(this, "username  is empty",Toast.LENGTH_SHORT).show();

        }else if(pass.isEmpty()){

            Toast.makeText(this, "password  is empty",Toast.LENGTH_SHORT).show();

        }else
        {

        // Only the email and password go to Firebase Auth; updateUI picks up the username from the
        // field later.
        registerUser(email,pass);

        }



    }

    private void registerUser(String email, String pass) {


        // The call is asynchronous. Passing the activity to addOnCompleteListener ties the
        // listener to it, so the callback is dropped once the activity stops.
        mAuth.createUserWithEmailAndPassword(email, pass)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Registration success, update UI with the new user's information
                            Log.w("RegisterUser", "createUserWithEmail:success");
                            // A successful create leaves the new account signed in, so
                            // getCurrentUser returns that account here.
                            FirebaseUser user = mAuth.getCurrentUser();
                            updateUI(user);
                        } else {
                            // If registration fails, display a message to the user.
                            Log.w("registerUser", "createUserWithEmail:failure", task.getException());
                            // The cause from task.getException is only logged, and the toast text
                            // is the same whatever made the task fail.
                            Toast.makeText(SignupActivity.this, "it seems you already have an account"
                                    ,
                                    Toast.LENGTH_SHORT).show();

                        }
                    }
                });



    }

    // write the user's data node in firebase
    private void updateUI(FirebaseUser user) {

         // These keys go under Users/<uid>. The uid is stored both as the node key and as a value,
         // and every new account starts with status trial.
         HashMap<String,Object> hashMap = new HashMap<>();
         hashMap.put("email",email);
         hashMap.put("uid",user.getUid());
         hashMap.put("username",userName);
         hashMap.put("status","trial");

        // updateChildren sets only these four keys and leaves any other children of the node as
        // they are.
        FirebaseDatabase.getInstance().getReference().child("Users")
                .child(user.getUid()).updateChildren(hashMap).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {

                // On a failed write the user stays on this screen and a toast says so.
                if (task.isSuccessful()){

                    // FLAG_ACTIVITY_CLEAR_TASK clears the task only with FLAG_ACTIVITY_NEW_TASK, so
                    // both are set and no earlier screen stays behind home.
                    startActivity(new Intent(SignupActivity.this,HomeActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    // finish closes the signup screen right after home is started.
                    finish();

                }else {

                    Toast.makeText(SignupActivity.this, "could not save your details", Toast.LENGTH_SHORT).show();

                }

            }
        });

    }
}
