/*
 * Shows the saved edit as a bitmap scaled for preview and embeds a share fragment that is given
 * the same file path. The toolbar's navigation button finishes the page. onCreateImpl decodes the
 * bitmap, and onDestroyImpl detaches it from the view and then recycles it.
 */
package us.renbenix.bestie.edit.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import us.renbenix.bestie.appbase.BestieActivity;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.util.EditUtil;
import us.renbenix.bestie.share.ShareForResultFragment;
import us.renbenix.bestie.share.ShareFragmentBase;
import us.renbenix.bestie.utils.BitmapUtil;
import us.renbenix.edit.sdk.core.utils.BitmapUtils;

/**
 * The page after an edit was saved: the saved photo and the panel that shares it. Extras:
 * "share_picture_path_key", the saved photo, and "from", where the editor was opened from.
 */
public class EditShareActivity extends BestieActivity {

    /**
     * Intent extra holding the saved picture's file path; getSharePicturePath reads it.
     */
    public static final String SHARE_PICTURE_PATH_KEY = "share_picture_path_key";

    ImageView mSharePicture;
    Bitmap mShareBitmap;
    ShareForResultFragment mShareFragment;

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_share);
        mSharePicture = (ImageView) findViewById(R.id.edit_share_picture);
        String path = getSharePicturePath();
        // The preview length limit scales this display copy; the share panel gets the file path,
        // not this bitmap.
        mShareBitmap = BitmapUtils.scalePicture(path, EditUtil.getMaxPreviewPictureLength(this), true);
        mSharePicture.setImageBitmap(mShareBitmap);

        Bundle args = new Bundle();
        args.putString(ShareFragmentBase.KEY_SHARED_TYPE, ShareFragmentBase.TYPE_IMAGE);
        args.putString(ShareFragmentBase.KEY_SHARED_IMAGE_URI, path);
        // Tells the share fragment that the image comes from the edit flow, alongside its type and
        // path.
        args.putInt(ShareFragmentBase.KEY_SHARED_FROM_WHICH_PAGE, ShareFragmentBase.FROM_EDIT);
        mShareFragment = ShareForResultFragment.newInstance();
        mShareFragment.setArguments(args);
        mShareFragment.setSnackBarParent((ViewGroup) findViewById(R.id.edit_share_root));
        // commitAllowingStateLoss lets the replace go through even after the activity's state was
        // saved, at the cost of the change being lost if that state is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.edit_share_container, mShareFragment).commitAllowingStateLoss();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    public String getSharePicturePath() {
        return getIntent().getStringExtra(SHARE_PICTURE_PATH_KEY);
    }

    @Override
    protected void onDestroyImpl() {
        // The view drops the bitmap before it is recycled, so the view never draws a recycled
        // bitmap.
        mSharePicture.setImageBitmap(null);
        BitmapUtil.recyle(mShareBitmap);
    }
}
