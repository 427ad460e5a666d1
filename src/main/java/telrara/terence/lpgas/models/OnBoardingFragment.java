/*
 * Declares an empty Fragment subclass that adds nothing to androidx Fragment behaviour.
 */
package telrara.terence.lpgas.models;

import androidx.fragment.app.Fragment;

public class OnBoardingFragment extends Fragment {
}
