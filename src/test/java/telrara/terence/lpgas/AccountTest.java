/*
 * Robolectric tests for the sign-up screen and its sign-in dialog. Each test drives the real UI:
 * it fills the EditTexts, performs clicks, lets pending work run with idle, then checks the latest
 * toast, the next started activity, whether the activity is finishing and the record written under
 * "Users/<uid>". The read and idle helpers come from AppTest.
 */
package telrara.terence.lpgas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class AccountTest extends AppTest {

    private static void fill(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Each call sets up a fresh SignupActivity, so earlier calls in the same test leave no UI
     * state behind.
     */
    private static SignupActivity signUp(String email, String username, String password) {
        SignupActivity signup = Robolectric.setupActivity(SignupActivity.class);
        View root = signup.getWindow().getDecorView();
        fill(root, R.id.emaileditt, email);
        fill(root, R.id.usernameeditt, username);
        fill(root, R.id.passeditt, password);
        signup.findViewById(R.id.butonregister).performClick();
        idle();
        return signup;
    }

    @Test
    public void formNamesFirstEmptyField() {
        // Each call fills one more field, so each message names the next empty field in the order
        // email, username, password.
        signUp("", "", "");
        assertEquals("email is empty", ShadowToast.getTextOfLatestToast());
        signUp("a@example.com", "", "");
        assertEquals("username  is empty", ShadowToast.getTextOfLatestToast());
        signUp("a@example.com", "ann", "");
        assertEquals("password  is empty", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void newAccountWritesUserAndOpensHomeOnClearedTask() {
        SignupActivity signup = signUp("ann@example.com", "ann", "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> user = read("Users/" + uid);
        assertEquals("ann@example.com", user.get("email"));
        assertEquals(uid, user.get("uid"));
        assertEquals("ann", user.get("username"));
        // A new account starts with status "trial", next to the email, username and uid it was
        // created with.
        assertEquals("trial", user.get("status"));

        Intent home = shadowOf(signup).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The flags are masked, so the intent may carry other flags too; only these two must be
        // set.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, home.getFlags() & flags);
        assertTrue(signup.isFinishing());
    }

    @Test
    public void takenEmailShowsFailure() {
        // Creating the account first makes the second sign-up with the same email fail, so no
        // activity may start.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
        SignupActivity signup = signUp("ann@example.com", "ann2", "secret2");
        assertEquals("it seems you already have an account", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signup).getNextStartedActivity());
    }

    private static Activity signIn(String email, String password) {
        SignupActivity signup = Robolectric.setupActivity(SignupActivity.class);
        signup.findViewById(R.id.SigninBtn).performClick();
        idle();
        // The dialog is found by the tag "signup" that SignupActivity uses when it shows it, and
        // its view is filled only after idle has run.
        View dialog = ((DialogFragment) signup.getSupportFragmentManager().findFragmentByTag("signup")).requireView();
        fill(dialog, R.id.signInEmail, email);
        fill(dialog, R.id.signInPass, password);
        dialog.findViewById(R.id.signInBtn).performClick();
        idle();
        return signup;
    }

    @Test
    public void dialogSignsInOrRefuses() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
        // Each signIn builds a new activity, so the three cases below don't share a dialog or a
        // started intent.
        signIn("", "secret1");
        assertEquals("email is empty", ShadowToast.getTextOfLatestToast());

        Activity refused = signIn("ann@example.com", "wrong");
        assertEquals("wrong email or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(refused).getNextStartedActivity());

        Activity signup = signIn("ann@example.com", "secret1");
        assertEquals(HomeActivity.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(signup.isFinishing());
    }
}
