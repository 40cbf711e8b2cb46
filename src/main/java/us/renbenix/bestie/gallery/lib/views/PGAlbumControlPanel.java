/*
 * Keeps the FragmentManager its creator passes in for the panel's lifetime.
 */
package us.renbenix.bestie.gallery.lib.views;

import android.app.FragmentManager;

public class PGAlbumControlPanel {

    private FragmentManager mFragmentManager;



    public PGAlbumControlPanel(FragmentManager fragmentManager) {



        mFragmentManager = fragmentManager;

    }

}
