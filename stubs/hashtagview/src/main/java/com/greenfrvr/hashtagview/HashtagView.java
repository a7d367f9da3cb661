// Stand-in for the HashtagView library's view: the strings given to setData as tags, wrapped into rows aligned by setRowGravity.
package com.greenfrvr.hashtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class HashtagView extends ViewGroup {
    private int rowGravity = Gravity.CENTER;
    private final int spacing;

    public HashtagView(Context context) {
        this(context, null);
    }

    public HashtagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes only reach ViewGroup: the library's own XML attributes (tag colours, padding,
     * drawables, row gravity and so on) are ignored here, and every tag gets the fixed look built
     * in createTag.
     */
    public HashtagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.spacing = this.dp(4);
    }

    /** Replaces the tags, one per string, in list order. */
    public void setData(List<String> list) {
        this.removeAllViews();
        if (list == null) {
            return;
        }
        for (String item : list) {
            this.addView(this.createTag(item));
        }
    }

    /** Horizontal placement of each row: Gravity.LEFT, RIGHT, CENTER (or START/END). */
    public void setRowGravity(int rowGravity) {
        this.rowGravity = rowGravity;
        this.requestLayout();
    }

    private TextView createTag(String text) {
        TextView tag = new TextView(this.getContext());
        tag.setText(text);
        tag.setSingleLine(true);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tag.setPadding(this.dp(8), this.dp(2), this.dp(8), this.dp(2));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(this.dp(12));
        background.setColor(0x1F000000);
        tag.setBackground(background);
        tag.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tag;
    }

    private int dp(int value) {
        return Math.round(value * this.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
        int childWidthSpec = widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth), MeasureSpec.AT_MOST);
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childWidth = child.getMeasuredWidth();
            if (rowWidth > 0 && rowWidth + this.spacing + childWidth > maxWidth) {
                height += rowHeight + this.spacing;
                usedWidth = Math.max(usedWidth, rowWidth);
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? this.spacing : 0) + childWidth;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        usedWidth = Math.max(usedWidth, rowWidth);
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : usedWidth + this.getPaddingLeft() + this.getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        }
        this.setMeasuredDimension(width,
                resolveSize(height + this.getPaddingTop() + this.getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int innerWidth = right - left - this.getPaddingLeft() - this.getPaddingRight();
        int horizontal = Gravity.getAbsoluteGravity(this.rowGravity, this.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int y = this.getPaddingTop();
        int first = 0;
        int count = this.getChildCount();
        while (first < count) {
            // One row: as many visible children as fit in the inner width (at least one).
            int rowWidth = 0;
            int rowHeight = 0;
            int end = first;
            while (end < count) {
                View child = this.getChildAt(end);
                if (child.getVisibility() != GONE) {
                    int childWidth = child.getMeasuredWidth();
                    if (rowWidth > 0 && rowWidth + this.spacing + childWidth > innerWidth) {
                        break;
                    }
                    rowWidth += (rowWidth > 0 ? this.spacing : 0) + childWidth;
                    rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                }
                end++;
            }
            int x = this.getPaddingLeft();
            if (horizontal == Gravity.RIGHT) {
                x += innerWidth - rowWidth;
            } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
                x += (innerWidth - rowWidth) / 2;
            }
            for (int i = first; i < end; i++) {
                View child = this.getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + this.spacing;
            }
            y += rowHeight + this.spacing;
            first = end;
        }
    }
}
