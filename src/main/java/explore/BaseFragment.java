/*
 * Declares an empty Fragment subclass that adds no members or behavior.
 */
package explore;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
