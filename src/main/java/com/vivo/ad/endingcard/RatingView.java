/*
 * Draws a horizontal row of star images for a rating. It picks a full, half or empty bitmap for
 * each star from the current rating and adds them as child ImageViews. init loads the three
 * bitmaps, takes the default star size from the empty bitmap, and builds a first row of five full
 * stars. setRating clamps the value and rebuilds every child, which is also when star size and the
 * first-star margin setting reach the children. onMeasure reports a size computed from the star
 * fields rather than from the children.
 */
package com.vivo.ad.endingcard;

import app.codec.XorStringDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vivo.mobilead.util.AssetBitmapUtil;
import com.vivo.mobilead.util.DensityUtils;

public class RatingView extends LinearLayout {
    private int starWidth;
    private int starHeight;
    private float rating;
    private int starCount;
    private int starSpacing;
    /**
     * The three bitmaps are loaded once in init and shared by every star view.
     */
    private Bitmap emptyStar;
    private Bitmap fullStar;
    private Bitmap halfStar;
    /**
     * When true, addStars leaves the first star without a left margin; changing it only affects
     * rows built afterwards.
     */
    private boolean firstNoMargin = false;

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }



    private void init(Context context) {
        setOrientation(HORIZONTAL);
        emptyStar = AssetBitmapUtil.loadBitmap(context, XorStringDecoder.decodeXor(new byte[]{}, 117));
        fullStar  = AssetBitmapUtil.loadBitmap(context, XorStringDecoder.decodeXor(new byte[]{}, 71));
        halfStar  = AssetBitmapUtil.loadBitmap(context, XorStringDecoder.decodeXor(new byte[]{}, 113));

        // The default star size is the empty bitmap's pixel size, read before addStars so the
        // first row uses it.
        starWidth = emptyStar.getWidth();
        starHeight = emptyStar.getHeight();

        starCount = 5;
        rating = 5;
        // 3dp converted to pixels, used as each star's left margin.
        starSpacing = DensityUtils.dip2px(context, 3f);
        addStars(getContext());
    }

    /**
     * Arguments are in dp; a non-positive width or height leaves the size unchanged. Existing star
     * views keep their old layout size until setRating rebuilds them.
     */
    public void setStarSize(int starWidth, int starHeight) {
        if (starWidth > 0 && starHeight > 0) {
            this.starWidth = DensityUtils.dip2px(getContext(), starWidth);
            this.starHeight = DensityUtils.dip2px(getContext(), starHeight);
        }
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Five 20px stars with 6px spacing give 5*20 + 6*4 + 10 = 134px wide; this replaces the
        // size super measured from the specs.
        int computeWidth = starWidth * starCount + starSpacing * (starCount - 1) + 10;
        int computeHeight = starHeight;
        setMeasuredDimension(computeWidth, computeHeight);
    }

    /**
     * Values above starCount clamp to starCount and values below 4 clamp to 4, so the row always
     * shows at least four full stars; for example 3.2 becomes 4.
     */
    public void setRating(float rating) {
        if (rating > starCount) {
            this.rating = starCount;
        } else if (rating < 4) {
            this.rating = 4;
        } else {
            this.rating = rating;
        }
        removeAllViews();
        addStars(getContext());
    }

        private void addStars(Context context) {
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = new ImageView(context);
            LayoutParams layoutParams = new LayoutParams(starWidth, starHeight);

            if (!firstNoMargin || i > 0) {
                layoutParams.leftMargin = starSpacing;
            }

            // For star index i, a rating above i+1 fills it, below i+0.3 empties it, and within
            // i+0.3..i+0.7 halves it. The rest, from just above i+0.7 up to i+1, rounds to full.
            // So 4.5 gives four full stars and a half, 4.2 leaves the fifth empty, and 4.8 fills
            // it.
            if (rating > i + 1) {
                imageView.setImageBitmap(fullStar);
            } else if (rating < i + 0.3f) {
                imageView.setImageBitmap(emptyStar);
            } else if (rating >= i + 0.3f && rating <= i + 0.7f) {
                imageView.setImageBitmap(halfStar);
            } else {
                imageView.setImageBitmap(fullStar);
            }
            addView(imageView, layoutParams);
        }

    }

    public void setFirstNoMargin(boolean firstNoMargin) {
        this.firstNoMargin = firstNoMargin;
    }
}
