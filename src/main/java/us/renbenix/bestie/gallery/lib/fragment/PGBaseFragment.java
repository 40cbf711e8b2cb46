package us.renbenix.bestie.gallery.lib.fragment;

import android.support.v4.app.Fragment;

/**
 * The base of the album's fragments.
 */
public class PGBaseFragment extends Fragment {
}
