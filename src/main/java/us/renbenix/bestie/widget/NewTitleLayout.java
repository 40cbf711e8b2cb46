/*
 * Title bar that inflates layout_new_title into itself and sets up its left and right image
 * buttons from the NewTitleLayout attributes: one drawable and one visibility for each. Clicks on
 * either button go to the IOnTitleListener. The listener is read at click time, so it can be set
 * after construction, and clicks are ignored while it is null.
 */
package us.renbenix.bestie.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class NewTitleLayout extends RelativeLayout {

    private ImageView mImageLeft;
    private ImageView mImageRight;
    IOnTitleListener mOnTitleListener;


    public NewTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ButterKnife.inject(this, View.inflate(context, R.layout.layout_new_title, this));
        mImageLeft = (ImageView) findViewById(R.id.title_left);
        mImageRight = (ImageView) findViewById(R.id.title_right);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NewTitleLayout, defStyleAttr, 0);
        final int size = typedArray.getIndexCount();


        // Without the attributes both buttons stay hidden with GONE and have no image.
        Drawable leftDrawable = null;
        Drawable rightDrawable = null;
        int leftVisibility = View.GONE;
        int rightVisibility = View.GONE;

        for (int index = 0; index < size; index++) {
            final int attr = typedArray.getIndex(index);
            if (attr == R.styleable.NewTitleLayout_left_drawable) {
                leftDrawable =  typedArray.getDrawable(attr);
            } else if (attr == R.styleable.NewTitleLayout_right_drawable) {
                rightDrawable = typedArray.getDrawable(attr);
            } else if (attr == R.styleable.NewTitleLayout_left_visibility) {
                // The integer is passed straight to setVisibility, so the attribute's values have
                // to match View.VISIBLE, View.INVISIBLE or View.GONE.
                leftVisibility = typedArray.getInt(attr, View.GONE);
            } else if (attr == R.styleable.NewTitleLayout_right_visibility) {
                rightVisibility = typedArray.getInt(attr, View.GONE);
            }
        }

        setViewVisibility(mImageRight, rightVisibility);
        // A null drawable, as when the attribute is absent, clears the image.
        mImageRight.setImageDrawable(rightDrawable);
        mImageRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is checked on each click, so a listener set or replaced later
                // takes effect without rebinding.
                if (mOnTitleListener != null) {
                    mOnTitleListener.rightClick(v);
                }
            }
        });

        setViewVisibility(mImageLeft, leftVisibility);
        mImageLeft.setImageDrawable(leftDrawable);
        mImageLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTitleListener != null) {
                    mOnTitleListener.leftClick(v);
                }
            }
        });


        // Recycled only after every attribute has been read and applied to the buttons.
        typedArray.recycle();

    }

    /**
     * Public so callers can show or hide either button after construction.
     */
    public void setViewVisibility(View v, int visibility) {
        v.setVisibility(visibility);
    }

    public void setOnTitleListener(IOnTitleListener onTitleListener) {
        mOnTitleListener = onTitleListener;
    }

    public interface IOnTitleListener{
        void leftClick(View v);
        void rightClick(View v);
    }

}
