/*
 * Stand-in for the swipe-reveal-layout library (not served by any registry here): keeps each
 * recycled row's open or closed state by its id and, when asked, lets only one row be open.
 */
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {

    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private final Set<String> openIds = new HashSet<>();
    private boolean openOnlyOne;

    public void bind(SwipeRevealLayout layout, String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.helper = this;
        if (openIds.contains(id)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    void onStateChanged(SwipeRevealLayout changed, boolean open) {
        for (Map.Entry<String, SwipeRevealLayout> entry : layouts.entrySet()) {
            if (entry.getValue() == changed) {
                if (open) {
                    openIds.add(entry.getKey());
                } else {
                    openIds.remove(entry.getKey());
                }
            } else if (open && openOnlyOne && entry.getValue().isOpened()) {
                entry.getValue().close(true);
            }
        }
    }
}
