package us.renbenix.bestie.gallery.lib.activities;

import us.renbenix.bestie.appbase.BestieActivity;

/**
 * The base of the album's activities.
 */
public abstract class BaseActivity extends BestieActivity {
}
