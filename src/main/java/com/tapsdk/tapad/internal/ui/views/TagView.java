/*
 * Shows up to five short text tags in a horizontal row and, after the first layout, hides tags
 * that do not fit. setTagDetails keeps tag texts of 2 to 30 characters and passes them to
 * addTagViews. addTagViews inflates one item per tag and registers a one-shot global layout
 * listener that calls hideOverflowTags with the caller's pixel width. If either of the first two
 * children cannot be shown, the whole view is hidden instead.
 */
package com.tapsdk.tapad.internal.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapsdk.tapad.LayoutIds;
import com.tapsdk.tapad.ResourceIds;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.TagDetail;

import java.util.ArrayList;
import java.util.List;

import util.DensityUtils;

public class TagView extends LinearLayout {

    /**
     * Cap on inflated tags; list entries beyond it are dropped.
     */
    private int maxTagCount = 5;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Room for text inside a tag's TextView; it is 0 before that view has been laid out.
     */
    private int getAvailableTextWidth(TextView textView) {
        return textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
    }

    /**
     * A child is hidden if it is not shown, extends past this view's right edge, or its text is
     * wider than its TextView's inner width. Hiding child 0 or 1 hides this whole view and stops.
     * With a positive width, a running total starting at 16dp, plus each text width and 6dp, hides
     * every tag past that budget.
     */
    public void hideOverflowTags(final int width) {
        float finalSize = DensityUtils.dpToPx(getContext(), 16.0f);

        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            TextView txt = childView.findViewById(ResourceIds.tagText);
            // Children without a tagText view are skipped and do not count toward the width
            // budget.
            if (txt != null) {
                String str = txt.getText().toString();
                float textWidth = txt.getPaint().measureText(str);
                if (!childView.isShown() || (childView.getRight()) > getWidth() || textWidth > getAvailableTextWidth(txt)) {
                    childView.setVisibility(View.GONE);
                    if (i <= 1) {
                        setVisibility(View.GONE);
                        return;
                    }
                }
                // Example at one pixel per dp, width 300 and text widths 80, 90, 100: the total
                // grows 16, 102, 198, 304, so only the third tag is hidden. Hidden tags still add
                // to the total, so any later tag is hidden too.
                if (width > 0) {
                    finalSize += textWidth + DensityUtils.dpToPx(getContext(), 6.0f);
                    TapADLogger.d("finalSize:" + finalSize + "   :width:" + width + " " + txt.getText().toString());
                    if (finalSize > width) {
                        TapADLogger.d("finalSize:" + finalSize + "  " + txt.getText().toString());
                        childView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * A null or empty list hides the view. The first tag goes, centered and without margin, into
     * the tagContainer view, which the layout must provide. Later tags are added directly to this
     * row with a 6dp left margin and a 20dp height.
     */
    public void addTagViews(List<String> list, int size, int gravity, final int width) {
        TapADLogger.d("width:" + DensityUtils.dpToPx(getContext(), 320.0f));
        if (list == null || list.size() == 0) {
            setVisibility(View.GONE);
            return;
        }

        int margin = DensityUtils.dpToPx(getContext(), 6.0f);
        setGravity(gravity);
        setOrientation(LinearLayout.HORIZONTAL);
        View tagItem;

        int tagCount = list.size();
        if (list.size() > maxTagCount) {
            tagCount = maxTagCount;
        }

        for (int n = 0; n < tagCount; n++) {
            tagItem = LayoutInflater.from(this.getContext()).inflate(LayoutIds.tagItem, null);
            TextView textView = tagItem.findViewById(ResourceIds.tagText);
            textView.setText(list.get(n));
            textView.setTextSize(size);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (n == 0) {
                ViewGroup viewGroup = findViewById(ResourceIds.tagContainer);
                layoutParams.setMargins(0,0,0,0);
                layoutParams.gravity = Gravity.CENTER;
                viewGroup.addView(tagItem, layoutParams);
            } else {
                layoutParams.setMargins(margin, 0, 0, 0);
                addView(tagItem, layoutParams);
                // These params are changed after addView, but the child keeps the same object, so
                // the gravity and height still apply at the next layout.
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.height = DensityUtils.dpToPx(getContext(), 20.0f);
            }
        }

        // The listener removes itself on its first call, so overflow is checked once per
        // addTagViews call, after the row has been measured.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                hideOverflowTags(width);
            }
        });
    }

    public void setTagDetails(List<TagDetail> tagDetails, int size, int gravity, int width) {
        List<String> textList = new ArrayList<>();
        // A null or empty detail list hides the view right away.
        if (tagDetails == null || tagDetails.size() < 1) {
            setVisibility(View.GONE);
            return;
        }

        for (TagDetail tagDetail : tagDetails) {
            String content = tagDetail.getTagText();
            // Texts must have 2 to 30 characters; others are dropped, and if none remain,
            // addTagViews hides the view.
            if (!TextUtils.isEmpty(content) && content.length() > 1 && content.length() <= 30) {
                textList.add(tagDetail.getTagText());
            }
        }

        addTagViews(textList, size, gravity, width);
    }
}
