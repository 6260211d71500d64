/*
 * Static, stateless helpers that inspect an Android view hierarchy to report visibility, alpha
 * percentages and overlapping views, plus a show-delay limit check on ad items. Most methods walk
 * upward from a view through its ViewGroup parents until the parent is no longer a ViewGroup.
 * getOverlapInfo and collectSiblingDescriptions share one walk: at each level they test the
 * siblings that come after the current node against the original view's absolute global visible
 * rectangle. Bounds are reported from getLocationOnScreen plus width and height, joined by
 * separators decoded at call time.
 */
package com.vivo.mobilead.util.view;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.AdRequestInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewUtils {
    public ViewUtils() {
    }

    /**
     * Returns false only when both arguments are non-null, showDelayLimit is not -1 and the space
     * exists, is not enabled and has a show delay at least the limit. For example, limit 3 with a
     * disabled space of delay 5 gives false, while an enabled space always passes.
     */
    public static boolean isWithinLimit(AdItem adItem, AdRequestInfo requestInfo) {
        boolean isWithinLimit = true;
        if (adItem != null && requestInfo != null && requestInfo.showDelayLimit != -1) {
            AdConfig space = adItem.getSpace();
            if (space != null && !space.isEnabled() && space.getShowDelay() >= requestInfo.showDelayLimit) {
                isWithinLimit = false;
            }
        }

        return isWithinLimit;
    }

    /**
     * Starts with the view's own class and alpha, then appends each ViewGroup ancestor after a
     * decoded separator. Ancestor visibility is not checked. The result is empty when the view is
     * null or not VISIBLE.
     */
    public static String getViewPath(View view) {
        StringBuilder sb = new StringBuilder();
        if (view != null && view.getVisibility() == View.VISIBLE) {
            sb.append(describeViewAlpha(view));
            View viewGroup = view;

            while (viewGroup.getParent() instanceof ViewGroup) {
                viewGroup = (ViewGroup) viewGroup.getParent();
                sb.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 59));
                // The cast truncates, so alpha 0.555 becomes 55, and alpha 0 is reported as 100.
                sb.append(viewGroup.getClass().getSimpleName() + XorStringDecoder.decodeXor(new byte[]{13}, 55) + (int) ((viewGroup.getAlpha() == 0.0F ? 1.0F : viewGroup.getAlpha()) * 100.0F));
            }
        }

        return sb.toString();
    }

    /**
     * Returns -1 for a null view or any exception during the walk. Visibility is ignored. Only the
     * view's own alpha maps 0 to 1.0; an ancestor with alpha 0 gives 0. Example: view 0.8, parent
     * 0.9, grandparent 0.5 gives 50.
     */
    public static int getAncestorAlphaPercent(View view) {
        if (view == null) {
            return -1;
        } else {
            float selfAlpha;
            try {
                selfAlpha = view.getAlpha() == 0.0F ? 1.0F : view.getAlpha();
                View viewGroup = view;

                // Walks up until an ancestor is more transparent than the view itself; that alpha is the one seen.
                while (viewGroup.getParent() instanceof ViewGroup) {
                    viewGroup = (ViewGroup) viewGroup.getParent();
                    if (viewGroup.getAlpha() < selfAlpha) {
                        selfAlpha = viewGroup.getAlpha();
                        break;
                    }
                }
            } catch (Exception e) {
                return -1;
            }

            return (int) (selfAlpha * 100.0F);
        }
    }

    /**
     * Reads only the view's own alpha; parents are ignored. Alpha 0 is treated as opaque and
     * returns 100, and 0.42 returns 42.
     */
    public static int getAlphaPercent(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            float alpha = view.getAlpha() == 0.0F ? 1.0F : view.getAlpha();
            return (int) (alpha * 100.0F);
        } else {
            return -1;
        }
    }

    // Collects the bounds of later siblings of the view and of its ancestors that overlap its visible area.
    public static JSONArray getOverlapInfo(View view) {
        // Returns null for a null view, a view that is not VISIBLE, or one with no visible area on
        // screen.
        if (view == null) {
            return null;
        } else if (view.getVisibility() != View.VISIBLE) {
            return null;
        } else if (!view.getGlobalVisibleRect(new Rect())) {
            return null;
        } else {
            Rect rect = new Rect();
            // This rectangle stays fixed while view is reassigned to each ancestor, so every
            // level's siblings are tested against the original view's area.
            view.getGlobalVisibleRect(rect);
            absRect(rect);
            JSONArray jsonArray = new JSONArray();
            ViewGroup vParent;

            while (view.getParent() instanceof ViewGroup) {
                vParent = (ViewGroup) view.getParent();
                // Any non-visible ancestor discards everything gathered so far and yields null.
                if (vParent.getVisibility() != View.VISIBLE) {
                    return null;
                }

                // Starting one past the current node selects only children later in child order,
                // which ViewGroup draws on top by default; if the node is not found, indexOfChild
                // returns the count and the loop is skipped.
                for (int i = indexOfChild(view, vParent) + 1; i < vParent.getChildCount(); ++i) {
                    View child = vParent.getChildAt(i);
                    Rect rectChild = new Rect();
                    child.getGlobalVisibleRect(rectChild);
                    absRect(rectChild);
                    if (Rect.intersects(rect, rectChild)) {
                        JSONObject jsonObject = buildViewBoundsJson(child);
                        // Intersecting siblings that are not VISIBLE give null here and are left
                        // out.
                        if (jsonObject != null) {
                            jsonArray.put(jsonObject);
                        }
                    }
                }

                view = vParent;
            }

            return jsonArray;
        }
    }

    /**
     * Builds a one-key object that maps the simple class name to the left, top, right and bottom
     * screen coordinates; location (10,20) with size 100x50 gives 10, 20, 110, 70. Returns null if
     * the view is not VISIBLE or the put fails.
     */
    private static JSONObject buildViewBoundsJson(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            StringBuilder sb = new StringBuilder();
            sb.append(x).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 17)).append(y).append(XorStringDecoder.decodeXor(new byte[]{-84}, 128)).append(x + view.getWidth()).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 251)).append(y + view.getHeight());

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(view.getClass().getSimpleName(), sb.toString());
                return jsonObject;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Gives the same four screen coordinates as buildViewBoundsJson, but as a plain string without
     * the class name; empty for a null view or one that is not VISIBLE.
     */
    public static String getViewBoundsString(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            return x + XorStringDecoder.decodeXor(new byte[]{88}, 116) + y + XorStringDecoder.decodeXor(new byte[]{-55}, 229) + (x + view.getWidth()) + StringDecryptor.decodeAndDecrypt(new byte[]{}, 205) + (y + view.getHeight());
        } else {
            return "";
        }
    }

    /**
     * validAdded counts only non-empty entries, so a separator goes only between appended items
     * and skipped empty descriptions never leave doubled or leading separators. A null list from
     * collection gives an empty string.
     */
    public static String getSiblingDescriptions(View view) {
        List<String> siblingDescriptions = collectSiblingDescriptions(view);
        if (siblingDescriptions == null) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            int validAdded = 0;

            for (String desc : siblingDescriptions) {
                if (!TextUtils.isEmpty(desc)) {
                    if (validAdded > 0) {
                        sb.append(XorStringDecoder.decodeXor(new byte[]{111}, 84));
                    }

                    sb.append(desc);
                    validAdded++;
                }
            }

            return sb.toString();
        }
    }

    /**
     * Empty for a null view or one that is not VISIBLE, which is why getSiblingDescriptions
     * filters empty entries.
     */
    private static String describeView(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            return view.getClass().getSimpleName() + XorStringDecoder.decodeXor(new byte[]{67}, 121) + x + StringDecryptor.decodeAndDecrypt(new byte[]{}, 155) + y + XorStringDecoder.decodeXor(new byte[]{51}, 31) + (x + view.getWidth()) + XorStringDecoder.decodeXor(new byte[]{-121}, 171) + (y + view.getHeight());
        } else {
            return "";
        }
    }

    /**
     * Uses the same walk and null rules as getOverlapInfo, but collects describeView strings,
     * including empty ones for hidden siblings, instead of JSON objects.
     */
    private static List<String> collectSiblingDescriptions(View view) {
        if (view == null) {
            return null;
        } else if (view.getVisibility() != View.VISIBLE) {
            return null;
        } else if (!view.getGlobalVisibleRect(new Rect())) {
            return null;
        } else {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            absRect(rect);
            ArrayList<String> result = new ArrayList<>();
            ViewGroup vParent;

            while (view.getParent() instanceof ViewGroup) {
                vParent = (ViewGroup) view.getParent();
                if (vParent.getVisibility() != View.VISIBLE) {
                    return null;
                }

                for (int i = indexOfChild(view, vParent) + 1; i < vParent.getChildCount(); ++i) {
                    View child = vParent.getChildAt(i);
                    Rect rectChild = new Rect();
                    child.getGlobalVisibleRect(rectChild);
                    absRect(rectChild);
                    if (Rect.intersects(rect, rectChild)) {
                        String desc = describeView(child);
                        result.add(desc);
                    }
                }

                view = vParent;
            }

            return result;
        }
    }

    /**
     * Returns 8 (View.GONE) for null and the view's own value when it is not 0 (VISIBLE).
     * Otherwise it returns the visibility of the nearest ancestor that is not VISIBLE, or 0 if
     * every ViewGroup ancestor is visible. A visible view inside an INVISIBLE parent gives 4.
     */
    public static int getEffectiveVisibility(View view) {
        if (view == null) {
            return 8;
        } else {
            int visibility = view.getVisibility();
            View viewGroup = view;
            if (visibility != 0) {
                return view.getVisibility();
            } else {
                do {
                    if (!(viewGroup.getParent() instanceof ViewGroup)) {
                        return 0;
                    }

                    viewGroup = (ViewGroup) viewGroup.getParent();
                } while (viewGroup.getVisibility() == 0);

                return viewGroup.getVisibility();
            }
        }
    }

    /**
     * True only when the view and every ViewGroup ancestor are VISIBLE. The walk ends at the first
     * parent that is not a ViewGroup, including a null parent, so a visible detached view returns
     * true.
     */
    public static boolean isVisibleInHierarchy(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            View viewGroup = view;

            do {
                if (!(viewGroup.getParent() instanceof ViewGroup)) {
                    return true;
                }

                viewGroup = (ViewGroup) viewGroup.getParent();
            } while (viewGroup.getVisibility() == View.VISIBLE);

            return false;
        } else {
            return false;
        }
    }

    /**
     * Used for the first segment of getViewPath; alpha 0 maps to 100 as it does for ancestors
     * there.
     */
    private static String describeViewAlpha(View view) {
        return view == null ? "" : view.getClass().getSimpleName() + XorStringDecoder.decodeXor(new byte[]{60}, 6) + (int) ((view.getAlpha() == 0.0F ? 1.0F : view.getAlpha()) * 100.0F);
    }

    // Replaces every coordinate of the rectangle with its absolute value.
    private static void absRect(Rect rect) {
        // A null rectangle is ignored rather than failing.
        if (rect != null) {
            rect.set(Math.abs(rect.left), Math.abs(rect.top), Math.abs(rect.right), Math.abs(rect.bottom));
        }
    }

    // Returns the child's index in the parent, or the child count if it is not found.
    private static int indexOfChild(View child, ViewGroup vParent) {
        int i;
        // Children are matched by reference, not by equals.
        for (i = 0; i < vParent.getChildCount() && vParent.getChildAt(i) != child; ++i) {
        }

        return i;
    }
}
