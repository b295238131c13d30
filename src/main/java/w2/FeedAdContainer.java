/*
 * Decides, just before each frame of one activity draws, which registered feed views show at least
 * half their area. addItem keeps at most one item per view. onPreDraw stores a priority on each
 * visible item. Only when the visible set differs from the previous one does it hand the listener
 * that set plus every other item. Sets compare items by identity, since FeedItem keeps Object's
 * equals.
 */
package w2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The feed items of one activity. Before each frame is drawn it checks which items are on screen
 * (at least half of the view); when that set changes, the listener gets the visible and the
 * hidden items.
 */
public class FeedAdContainer<T> implements ViewTreeObserver.OnPreDrawListener {

    public interface ViewChangeListener {
        void onVisibilityChanged(Set<FeedItem<?>> visibleItems, Set<FeedItem<?>> invisibleItems);
    }

    public static class FeedItem<T> {
        public final View view;
        public final T ad;
        /**
         * Set while the item is visible.
         */
        public ItemPriority priority;

        FeedItem(View view, T ad) {
            this.view = view;
            this.ad = ad;
        }
    }

    /**
     * Higher weight first, then lower row and column: the share of the view on screen in percent,
     * and the top and left of that part on screen.
     */
    public static class ItemPriority {
        public final int weight;
        public final int row;
        public final int column;

        ItemPriority(int weight, int row, int column) {
            this.weight = weight;
            this.row = row;
            this.column = column;
        }
    }

    private final List<FeedItem<T>> items = new ArrayList<>();
    private Set<FeedItem<?>> visibleItems = new HashSet<>();
    private ViewChangeListener viewChangeListener;
    /**
     * Scratch rectangle reused for every item's check; its contents hold only within one onPreDraw
     * pass.
     */
    private final Rect rect = new Rect();

    public FeedAdContainer(Activity activity) {
        activity.getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(this);
    }

    public void setViewChangeListener(ViewChangeListener viewChangeListener) {
        this.viewChangeListener = viewChangeListener;
    }

    /**
     * A view added again (a recycled card bound to another ad) replaces its earlier item, so it
     * counts as newly visible for the new ad.
     */
    public void addItem(View view, T ad) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).view == view) {
                items.remove(i);
                break;
            }
        }
        items.add(new FeedItem<>(view, ad));
    }

    @Override
    public boolean onPreDraw() {
        Set<FeedItem<?>> visible = new HashSet<>();
        Set<FeedItem<?>> hidden = new HashSet<>();
        for (FeedItem<T> item : items) {
            // Long math keeps width times height, and the doubled product below, from overflowing
            // int.
            long area = (long) item.view.getWidth() * item.view.getHeight();
            // Exactly half counts. For a 100 by 100 view, 50 by 100 on screen gives 10000 >=
            // 10000, so it is visible. 49 by 100 gives 9800, so it is hidden.
            if (item.view.isShown() && item.view.getGlobalVisibleRect(rect)
                    && 2L * rect.width() * rect.height() >= area) {
                // Weight is the visible share rounded down: 60 by 100 of 100 by 100 gives 60. Row
                // and column are the top and left of the visible part in global coordinates.
                item.priority = new ItemPriority((int) (100L * rect.width() * rect.height() / area), rect.top, rect.left);
                visible.add(item);
            } else {
                hidden.add(item);
            }
        }
        if (!visible.equals(visibleItems)) {
            visibleItems = visible;
            if (viewChangeListener != null) {
                viewChangeListener.onVisibilityChanged(visible, hidden);
            }
        }
        return true;
    }
}
